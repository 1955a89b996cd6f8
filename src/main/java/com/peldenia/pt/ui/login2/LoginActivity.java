/*
 * Phone-number login screen. initView wires the button to login, which validates the trimmed
 * number, sends it through the old API service on an IO thread, and handles the reply on the main
 * thread. On success the returned data is saved as the token together with the phone number, user
 * info is requested, and the screen closes. A failed reply shows the server's message, and an
 * error in the request stream shows a fixed network message.
 */
package com.peldenia.pt.ui.login2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peldenia.pt.R;
import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;

import dt.peldenia.com.basemodule.manager.TokenMannger;
import dt.peldenia.com.basemodule.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录：登录成功保存 token 并关闭
 */
public class LoginActivity extends BaseActionBarActivity {

    private EditText phoneView;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_login, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("登录");
        phoneView = (EditText) findViewById(R.id.login_phone);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimming makes a number made only of spaces count as empty, so it is rejected before any
        // request is sent.
        final String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeText(this, "请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        ApiRetrofit.getInstance().getApiServiceOld().login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel<String>>() {
                    @Override
                    public void accept(BaseModel<String> result) {
                        if (result.isSuccess()) {
                            // The response data is stored as the token, paired with the phone
                            // number the user typed. This happens before the user-info request and
                            // before the screen closes.
                            TokenMannger.getInstance(LoginActivity.this).save(result.getData(), phone);
                            GetLoginUserInfo.requestLoginUserInfo();
                            finish();
                        } else {
                            ToastUtils.makeText(LoginActivity.this, result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error emitted by the request stream lands here and shows the same
                        // network message.
                        ToastUtils.makeText(LoginActivity.this, "登录失败，请检查网络");
                    }
                });
    }
}
