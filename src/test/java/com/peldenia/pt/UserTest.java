package com.peldenia.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldenia.pt.api.ApiRetrofit;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.ui.login.LoginHelper;
import com.peldenia.pt.ui.login2.LoginActivity;

import dt.peldenia.com.basemodule.manager.TokenMannger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in, the signed-in user's info and registration, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Before
    public void start() throws Exception {
        Screens.server();
        Screens.home();
    }

    @Test
    public void signInKeepsTheTokenOfAKnownPhoneOnly() throws Exception {
        // An empty phone is refused with a toast, and the screen stays open.
        LoginActivity empty = Screens.signIn("");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        LoginActivity unknown = Screens.signIn("13900000000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
        assertFalse(LoginHelper.isLogin());

        // A phone the data holds finishes the screen and stores that phone with its token.
        LoginActivity known = Screens.signIn("13800000001");
        assertTrue(known.isFinishing());
        assertTrue(LoginHelper.isLogin());
        assertEquals("13800000001", TokenMannger.getInstance(known).getPhone());
        // the answer that carried the token is not written to the device log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every captured log message is checked for the stored token string.
            assertFalse(item.msg.contains(TokenMannger.getInstance(known).getToken()));
        }
    }

    @Test
    public void userInfoNeedsASignedInUser() throws Exception {
        // Single-element arrays let the anonymous listener and the wait lambdas share results,
        // since captured locals must be effectively final.
        final boolean[] failed = {false};
        final GetLoginUserInfo.UserInfo[] delivered = {null};
        GetLoginUserInfo.getUserInfolisten listener = new GetLoginUserInfo.getUserInfolisten() {
            @Override
            public void onComplete(GetLoginUserInfo.UserInfo userInfo) {
                delivered[0] = userInfo;
            }

            @Override
            public void onErr() {
                failed[0] = true;
            }
        };
        // With no one signed in, the request ends in onErr and delivers no info.
        GetLoginUserInfo.requestLoginUserInfo(listener);
        assertTrue(Screens.waitFor(() -> failed[0]));
        assertNull(delivered[0]);

        // After signing in, the same listener gets that user's info; the two flags come back as
        // the strings "1" and "0", and the info is also cached for getUserInfo.
        Screens.signIn("13800000002");
        GetLoginUserInfo.requestLoginUserInfo(listener);
        assertTrue(Screens.waitFor(() -> delivered[0] != null));
        assertEquals(2, delivered[0].getUserId());
        assertEquals("1", delivered[0].getIsLaboratoryUser());
        assertEquals("0", delivered[0].getIsCDCUser());
        assertEquals(2, GetLoginUserInfo.getUserInfo().getUserId());

        // Signing another user in and using the overload without a listener replaces the cached
        // info, so the wait polls for id 3.
        Screens.signIn("13800000003");
        GetLoginUserInfo.requestLoginUserInfo();
        assertTrue(Screens.waitFor(() -> GetLoginUserInfo.getUserInfo().getUserId() == 3));
    }

    @Test
    public void aRegisteredUserCanSignIn() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("phone", "13900000009");
        map.put("name", "新用户");
        // blockingFirst waits for the call's first answer on this thread, so no looper idling is
        // needed.
        BaseModel result = ApiRetrofit.getInstance().getApiServiceOld().register(map).blockingFirst();
        assertTrue(result.isSuccess());
        // Registering the same phone twice fails the second time.
        assertFalse(ApiRetrofit.getInstance().getApiServiceOld().register(map).blockingFirst().isSuccess());

        // The newly registered phone signs in like a known one.
        assertTrue(Screens.signIn("13900000009").isFinishing());
        assertTrue(LoginHelper.isLogin());
    }
}
