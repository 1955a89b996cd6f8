/*
 * Mutable holder whose fields all start null. BaseUIActivity.parse sets code, msg and data from
 * the JSON reply, and sets obj only when the reply has a non-null obj.
 */
package dt.peldenia.com.basemodule.pramas;

/**
 * 老接口的统一返回：code 为 "000" 时成功，obj 为解析后的对象，data 为原始 JSON 文本
 */
public class ResponseParams<T> {

    private String code;
    private String msg;
    private T obj;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
