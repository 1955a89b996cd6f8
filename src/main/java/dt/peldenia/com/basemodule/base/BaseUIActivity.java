/*
 * Base activity providing a system alert prompt (only the latest one is tracked), toasts, and a
 * form-POST helper over one Volley queue shared across the process. httpPost calls its handler in
 * order: onStart, then either onSuccess or onFailure, then onFinish. The JSON reply is parsed into
 * a ResponseParams whose obj is deserialized by Gson to the caller's type. The
 * View.OnClickListener prompt overloads are left to subclasses; this class builds only the
 * DialogInterface variant.
 */
package dt.peldenia.com.basemodule.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 界面基类：提示框、Toast 和 Volley 的 httpPost
 */
public abstract class BaseUIActivity extends AppCompatActivity {

    /**
     * Static, so every activity shares one queue. It is built lazily by the first httpPost with no
     * response cache and the HttpURLConnection stack.
     */
    private static RequestQueue requestQueue;

    private AlertDialog promptDialog;

    public abstract void showPromptDialog(String title, String msg);

    public abstract void showPromptDialog(String title, String msg, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener);

    public abstract void showPromptDialog(String title, String msg, String positiveText, String negativeText, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener);

    public abstract void showPromptDialog(String title, String msg, String positiveText, String negativeText, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener, boolean cancelable);

    /**
     * 系统对话框形式的提示，按钮文字为空时不显示该按钮
     */
    public void showPromptDialog(String title, String msg, String positiveText, String negativeText, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener, boolean cancelable) {
        // Dismisses the previous prompt first, so promptDialog always refers to the one on screen.
        hidePromptDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable);
        // Only a null text leaves a button out. Any other text adds the button with its listener.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveOnClickListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeOnClickListener);
        }
        // show() builds and displays the dialog in one step and returns it, so hidePromptDialog
        // can dismiss it later.
        promptDialog = builder.show();
    }

    public void hidePromptDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        // Cleared even when the user already closed the dialog, so a stale reference is never
        // dismissed twice.
        promptDialog = null;
    }

    /**
     * 加载层等覆盖物所加入的根布局
     */
    public ViewGroup getMyRootView() {
        // The system content frame holding this activity's layout.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * 标题栏，没有时为 null
     */
    public View getMyActionBarView() {
        return null;
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * 以表单 POST 调用 url + method，返回的 obj 按 type 解析
     */
    public void httpPost(String url, String method, final Map<String, ?> params, final Type type, final HttpResponseHandler handler) {
        // Created and started on the first call only; later calls reuse the same running queue.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        // onStart runs synchronously before the request is queued. The other callbacks come later
        // from Volley's delivery.
        handler.onStart();
        // The address is url and method joined with no separator. For example, a url ending in a
        // slash plus a method name gives the full path.
        StringRequest request = new StringRequest(Request.Method.POST, url + method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResponseParams<Object> result;
                try {
                    result = parse(response, type);
                } catch (RuntimeException e) {
                    handler.onFailure(new VolleyError(e));
                    handler.onFinish();
                    return;
                }
                handler.onSuccess(result);
                handler.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.onFailure(error);
                handler.onFinish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body. Null values are sent as empty strings
                // and others through String.valueOf, so an Integer 3 becomes "3".
                Map<String, String> form = new HashMap<>();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    form.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
                return form;
            }
        };
        requestQueue.add(request);
    }

    private static ResponseParams<Object> parse(String response, Type type) {
        // Requires the reply to be a JSON object, which throws otherwise. Missing fields simply
        // leave their properties null.
        JsonObject json = new JsonParser().parse(response).getAsJsonObject();
        ResponseParams<Object> result = new ResponseParams<>();
        result.setCode(text(json.get("code")));
        result.setMsg(text(json.get("msg")));
        JsonElement obj = json.get("obj");
        // An absent or JSON-null obj leaves the result's obj null without calling Gson.
        if (obj != null && !obj.isJsonNull()) {
            result.setObj(new Gson().fromJson(obj, type));
        }
        // data is kept as text, so an object there arrives as its JSON string for the caller to
        // parse.
        result.setData(text(json.get("data")));
        return result;
    }

    /**
     * Primitives give their plain value (the number 0 becomes "0", a string loses its quotes).
     * Objects and arrays give their JSON text, so {"a":1} becomes the string {"a":1}. Absent or
     * null elements give null.
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
