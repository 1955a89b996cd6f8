/*
 * Error callbacks a view receives: a message string or the whole response model.
 */
package com.peldenia.pt.base;

public interface BaseView {

    void showError(String errMsg);

    void onErrorCode(BaseModel model);

}
