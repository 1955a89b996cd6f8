/*
 * Reports login state by checking whether the token manager, built from the application context,
 * holds a non-empty token.
 */
package com.peldenia.pt.ui.login;

import android.text.TextUtils;

import com.peldenia.pt.PTApplication;

import dt.peldenia.com.basemodule.manager.TokenMannger;

public class LoginHelper {

    /**
     * 保存了登录 token 即为已登录
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(TokenMannger.getInstance(PTApplication.getInstance()).getToken());
    }
}
