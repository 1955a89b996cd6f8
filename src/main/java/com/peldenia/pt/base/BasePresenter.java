/*
 * Base for presenters: holds the view and an API service taken from ApiRetrofit, and runs each
 * request through addDisposable, which subscribes it with a BaseObserver and keeps the
 * subscription in one composite.
 */
package com.peldenia.pt.base;

import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.ApiServerNew;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {

    protected V baseView;
    protected ApiServerNew apiServerNew = ApiRetrofit.getInstance().getApiServiceNew();
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * 请求在 io 线程，结果回到主线程
     */
    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // The composite is created on the first request, so a presenter that never makes a request
        // allocates none.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, and that observer is a DisposableObserver, so
        // it is what the composite holds.
        compositeDisposable.add(((Observable<BaseModel>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((BaseObserver<BaseModel>) observer));
    }
}
