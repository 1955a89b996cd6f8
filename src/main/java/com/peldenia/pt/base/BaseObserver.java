/*
 * Routes each response: success codes reach onSuccess, while failure codes and stream errors both
 * end in onFailure, which shows the message on the view when there is one and then calls the
 * subclass's onError(String).
 */
package com.peldenia.pt.base;

import io.reactivex.observers.DisposableObserver;

/**
 * 统一处理返回：成功码交给 onSuccess；失败码先交给 view 的 onErrorCode，再 showError；请求异常也走 showError
 */
public abstract class BaseObserver<T extends BaseModel> extends DisposableObserver<T> {

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T model) {
        if (model.isSuccess()) {
            onSuccess(model);
        } else {
            // Failure codes go to onErrorCode first, so the view sees the full model before the
            // message is shown.
            if (view != null) {
                view.onErrorCode(model);
            }
            onFailure(model.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A throwable with no message falls back to its toString, so this path never passes a null
        // text on.
        onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    private void onFailure(String msg) {
        if (view != null) {
            view.showError(msg);
        }
        onError(msg);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
