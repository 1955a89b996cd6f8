/*
 * Callbacks that do nothing by default, so subclasses override only the stages they need. In
 * httpPost, onFinish follows both the success and the failure path.
 */
package dt.peldenia.com.basemodule.request;

import com.android.volley.VolleyError;

/**
 * httpPost 的回调，均在主线程：onStart → onSuccess / onFailure → onFinish
 */
public class HttpResponseHandler<T> {

    public void onStart() {
    }

    public void onSuccess(T response) {
    }

    public void onFailure(VolleyError error) {
    }

    public void onFinish() {
    }
}
