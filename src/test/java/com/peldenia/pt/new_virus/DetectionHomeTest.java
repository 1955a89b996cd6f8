/*
 * Drives the detection home (InternetOfThingsActivity) through Robolectric: its test tabs, and
 * which entries each kind of user sees. It also covers the network and Bluetooth checks before
 * each entry, and resuming or clearing an unfinished session stored in files when Bluetooth turns
 * on. The history list and both result screens are checked for each resultStatus. The user info
 * lives in a static field of GetLoginUserInfo that outlives activities, so start() resets it, as
 * do tests that change accounts. Homes register with EventBus, so openHome() records each one and
 * unsubscribe() unregisters them after the test. storeTestState writes the session files and
 * UseData entry, and assertCleared checks they are emptied.
 */
package com.peldenia.pt.new_virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.new_virus.bean.BluetoothBean;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.ui.login2.LoginActivity;
import com.peldenia.pt.ui.visit.OfflineDectectionModeActivity;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.FileUtils;

import dt.peldenia.com.basemodule.manager.TokenMannger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The detection home (InternetOfThingsActivity): tabs, who sees which entry, the start entries and
 * resuming an unfinished test once Bluetooth is on, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionHomeTest {

    /**
     * The application through which broadcasts, permission grants and popup windows are driven and
     * inspected.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every home opened by openHome in this test, kept so each one can be unregistered from
     * EventBus.
     */
    private final List<Activity> homes = new ArrayList<>();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        Screens.home();
        // The static user info survives from earlier tests in the same process. Clearing it makes
        // the home ask the server again.
        forgetUserInfo();
        // allowed on an earlier start, so opening the home asks nothing
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void unsubscribe() {
        // homes of this test would otherwise still take the Bluetooth messages of later tests
        for (Activity home : homes) {
            EventBus.getDefault().unregister(home);
        }
    }

    /** The user info the app keeps for the process, as a new start has it: none. */
    static void forgetUserInfo() throws Exception {
        // Reflection writes the private static userInfo; passing null as the target is how
        // Field.set writes a static field.
        Field field = GetLoginUserInfo.class.getDeclaredField("userInfo");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Opens the detection home and waits until the user info has been asked for and applied. */
    private InternetOfThingsActivity openHome() throws Exception {
        ShadowToast.reset();
        // setup() takes the activity through create, start and resume, so its user-info request is
        // under way.
        InternetOfThingsActivity home = Robolectric.buildActivity(InternetOfThingsActivity.class).setup().get();
        homes.add(home);
        // The home either receives the user info or, signed out, shows a toast. The reset above
        // makes sure the toast is this home's own; a toast left from before would end the wait at
        // once.
        assertTrue(Screens.waitFor(() -> GetLoginUserInfo.getUserInfo() != null || ShadowToast.getLatestToast() != null));
        return home;
    }

    private InternetOfThingsActivity signedInHome(String phone) throws Exception {
        Screens.signIn(phone);
        return openHome();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String nextClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was started. getNextStartedActivity consumes the intent, so each call
        // sees only the next start.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private int picture(Activity activity) {
        // Tells which tab picture is shown by the resource id it was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.test_img)).getDrawable()).getCreatedFromResId();
    }

    private PopupWindow latestPopup() {
        // The most recent popup shown in the app. Tests compare it by reference to tell a new
        // popup from an earlier one.
        return shadowOf(app).getLatestPopupWindow();
    }

    private static boolean shows(PopupWindow popup, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view in the popup whose text contains the given words, not only exact
        // matches.
        popup.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void clickInPopup(PopupWindow popup, int id) {
        Screens.click(popup.getContentView().findViewById(id));
    }

    /** The system's broadcast of the Bluetooth adapter's state. */
    private void bluetoothState(int state) {
        // Sent through the app so the home's registered receiver gets it. Idling the main looper
        // delivers it before the next assertion.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    private static void bluetoothOn(boolean on) {
        // Only sets the adapter's flag and sends no broadcast; bluetoothState does that
        // separately.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    @Test
    public void homeOpensOnTheHivTabAndSwitchesTabs() throws Exception {
        InternetOfThingsActivity home = signedInHome("13800000001");
        assertTrue(Screens.texts(home).contains("物联网检测"));
        // The tab is stored in ACache under test_status: "hiv" for the HIV tab and "xg" for the
        // virus tab. The picture follows the tab.
        assertEquals("hiv", ACache.get(home).getAsString("test_status"));
        assertEquals(R.mipmap.new_virus_test, picture(home));

        Screens.click(home, R.id.test_virus);
        assertEquals("xg", ACache.get(home).getAsString("test_status"));
        assertEquals(R.mipmap.virus_test_img, picture(home));
        Screens.click(home, R.id.test_hiv);
        assertEquals("hiv", ACache.get(home).getAsString("test_status"));
        assertEquals(R.mipmap.new_virus_test, picture(home));

        assertEquals("离线检测", ((TextView) home.findViewById(R.id.bar_menu)).getText().toString());
        Screens.click(home, R.id.bar_menu);
        // The menu opens offline detection, and back finishes the home.
        assertEquals(OfflineDectectionModeActivity.class.getName(), nextClass(home));
        Screens.click(home, R.id.bar_back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void entriesFollowTheKindOfUser() throws Exception {
        InternetOfThingsActivity signedOut = openHome();
        // Signed out, the home toasts and the user info stays null.
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertNull(GetLoginUserInfo.getUserInfo());

        // CDC and serial-number user: the info arrives after the screen opened, then comes from the cache
        InternetOfThingsActivity cdc = signedInHome("13800000001");
        // The second home opens without a reset, so it uses the cached info. Both homes must show
        // all four entries.
        for (InternetOfThingsActivity home : new InternetOfThingsActivity[]{cdc, openHome()}) {
            assertTrue(shown(home, R.id.tv_my_test));
            assertTrue(shown(home, R.id.tv_hiv_test));
            assertTrue(shown(home, R.id.tv_hiv_test_ex));
            assertTrue(shown(home, R.id.tv_hiv_base_detection));
        }

        Screens.signIn("13800000002");
        // Signing in fills the user info. The wait lets that finish before the info is cleared, so
        // the lab home loads its info afresh.
        assertTrue(Screens.waitFor(() -> GetLoginUserInfo.getUserInfo().getUserId() == 2));
        forgetUserInfo();
        InternetOfThingsActivity lab = openHome();
        // A lab user sees the HIV test entry but neither of the other two staff entries.
        assertTrue(shown(lab, R.id.tv_hiv_test));
        assertFalse(shown(lab, R.id.tv_hiv_test_ex));
        assertFalse(shown(lab, R.id.tv_hiv_base_detection));

        Screens.signIn("13800000003");
        // No reset follows here, so the home uses the info the sign-in left.
        assertTrue(Screens.waitFor(() -> GetLoginUserInfo.getUserInfo().getUserId() == 3));
        InternetOfThingsActivity plain = openHome();
        assertTrue(shown(plain, R.id.tv_my_test));
        assertFalse(shown(plain, R.id.tv_hiv_test));
        assertFalse(shown(plain, R.id.tv_hiv_test_ex));
        assertFalse(shown(plain, R.id.tv_hiv_base_detection));
    }

    @Test
    public void entriesCheckTheNetworkAndOpenTheirScreens() throws Exception {
        InternetOfThingsActivity home = signedInHome("13800000001");
        Screens.click(home, R.id.tv_look);
        assertEquals(HistoryTestActivity.class.getName(), nextClass(home));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every entry toasts and starts nothing. Bluetooth is on, so it is
        // not what blocks them.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bluetoothOn(true);
        for (int entry : new int[]{R.id.tv_my_test, R.id.tv_hiv_test, R.id.tv_hiv_base_detection, R.id.tv_hiv_test_ex}) {
            ShadowToast.reset();
            Screens.click(home, entry);
            assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
            assertNull(nextClass(home));
        }
        // A connected Wi-Fi network lets the entries open their screens again.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));

        Screens.click(home, R.id.tv_hiv_test);
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(HivInfoActivity.class.getName(), form.getComponent().getClassName());
        // The staff HIV entry opens the info form without isVideo; the user's own test below sets
        // it to true.
        assertFalse(form.hasExtra("isVideo"));
        Screens.click(home, R.id.tv_hiv_base_detection);
        assertEquals(HivBaseDetectionActivity.class.getName(), nextClass(home));
        Screens.click(home, R.id.tv_hiv_test_ex);
        assertEquals(HivInfoPlaceActivity.class.getName(), nextClass(home));

        // the user's own test: Bluetooth first, then the phone, then the info form with video
        bluetoothOn(false);
        // With Bluetooth off, the first tap only switches it on and starts nothing. The second tap
        // goes on to the form.
        Screens.click(home, R.id.tv_my_test);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(nextClass(home));
        Screens.click(home, R.id.tv_my_test);
        form = shadowOf(home).getNextStartedActivity();
        assertEquals(HivInfoActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isVideo", false));
        // With the saved phone replaced by a shorter one, the same entry opens LoginActivity
        // instead of the form.
        TokenMannger.getInstance(home).save(TokenMannger.getInstance(home).getToken(), "1380000");
        Screens.click(home, R.id.tv_my_test);
        assertEquals(LoginActivity.class.getName(), nextClass(home));

        // the device: asks to turn Bluetooth on when it is off
        bluetoothOn(false);
        // The device entry does not switch Bluetooth on by itself; it asks in a popup. OK turns
        // Bluetooth on and closes the popup, and the next tap opens ConnectBluetoothActivity.
        Screens.click(home, R.id.tv_test);
        assertNull(nextClass(home));
        PopupWindow ask = latestPopup();
        assertTrue(shows(ask, "连接检测设备需要打开蓝牙，是否打开？"));
        clickInPopup(ask, R.id.ok);
        assertFalse(ask.isShowing());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        Screens.click(home, R.id.tv_test);
        assertEquals(ConnectBluetoothActivity.class.getName(), nextClass(home));
    }

    @Test
    public void bluetoothComingOnResumesOrClearsTheStoredSession() throws Exception {
        InternetOfThingsActivity home = signedInHome("13800000001");
        // S902 waits for its pictures (status 0)
        storeTestState(home, "S902");
        bluetoothOn(false);
        Screens.click(home, R.id.tv_my_test);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // STATE_TURNING_ON shows a waiting popup. STATE_ON closes it and, with a stored session
        // still pending, offers to resume in a new popup.
        bluetoothState(BluetoothAdapter.STATE_TURNING_ON);
        PopupWindow opening = latestPopup();
        assertTrue(opening.isShowing());
        assertTrue(shows(opening, "正在打开蓝牙…"));
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertFalse(opening.isShowing());
        // Compared by reference: the resume popup is a new window, created only after the
        // session's status has been checked.
        assertTrue(Screens.waitFor(() -> latestPopup() != opening));
        PopupWindow resume = latestPopup();
        assertTrue(shows(resume, "您有一次未完成的检测，是否继续？"));
        assertEquals("继续", ((TextView) resume.getContentView().findViewById(R.id.ok)).getText().toString());
        assertEquals("放弃", ((TextView) resume.getContentView().findViewById(R.id.cancel)).getText().toString());
        clickInPopup(resume, R.id.ok);
        assertFalse(resume.isShowing());
        // With 按按钮 empty, resuming opens BloodTestActivity; with it set to "1" below, resuming
        // opens DoTestActivity.
        assertEquals(BloodTestActivity.class.getName(), nextClass(home));

        FileUtils.writeFileData(home, "按按钮", "1");
        bluetoothState(BluetoothAdapter.STATE_TURNING_ON);
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertTrue(Screens.waitFor(() -> latestPopup().getContentView().findViewById(R.id.ok) != null));
        clickInPopup(latestPopup(), R.id.ok);
        assertEquals(DoTestActivity.class.getName(), nextClass(home));

        bluetoothState(BluetoothAdapter.STATE_TURNING_ON);
        bluetoothState(BluetoothAdapter.STATE_ON);
        // Cancelling the resume popup clears every session file and the stored Bluetooth data.
        assertTrue(Screens.waitFor(() -> latestPopup().getContentView().findViewById(R.id.cancel) != null));
        clickInPopup(latestPopup(), R.id.cancel);
        assertCleared(home);

        // S901 has its pictures (status 1): cleared at once, nothing offered
        storeTestState(home, "S901");
        bluetoothState(BluetoothAdapter.STATE_TURNING_ON);
        PopupWindow opening2 = latestPopup();
        bluetoothState(BluetoothAdapter.STATE_ON);
        // Clearing happens once S901's status is known. The waiting popup is still the latest one,
        // so no resume popup was offered.
        assertTrue(Screens.waitFor(() -> FileUtils.readFileData(home, "sessionId").isEmpty()));
        assertCleared(home);
        assertTrue(latestPopup() == opening2);
        assertNull(nextClass(home));
    }

    private static void storeTestState(Activity home, String sessionId) {
        FileUtils.writeFileData(home, "sessionId", sessionId);
        FileUtils.writeFileData(home, "BluetoothName", "PT-READER");
        FileUtils.writeFileData(home, "按按钮", "");
        // Stores a BluetoothBean with a two-item list, which assertCleared later expects to find
        // empty.
        UseData.setData(home, new com.google.gson.Gson().fromJson("{\"list\":[\"a\",\"b\"]}", BluetoothBean.class), "bluetoothData");
    }

    private static void assertCleared(Activity home) {
        for (String file : new String[]{"sessionId", "BluetoothName", "按按钮", "img1.txt", "img1Path"}) {
            // The image files are checked too, although storeTestState never writes them; clearing
            // must leave every listed file empty.
            assertEquals(file, "", FileUtils.readFileData(home, file));
        }
        assertTrue(UseData.getData("bluetoothData", BluetoothBean.class).getList().isEmpty());
    }

    @Test
    public void historyListsTheUsersDetectionsOfEachTab() throws Exception {
        InternetOfThingsActivity home = signedInHome("13800000001");
        Screens.click(home, R.id.tv_look);
        final HistoryTestActivity history = Screens.next(home);
        // The HIV tab is the default. Its history shows the HIV detection but not the antigen one.
        assertTrue(Screens.waitFor(() -> Screens.texts(history).contains("赵一")));
        assertTrue(Screens.texts(history).contains("阴性"));
        assertFalse(Screens.texts(history).contains("钱二"));

        Screens.click(history, R.id.history_virus);
        assertTrue(Screens.waitFor(() -> Screens.texts(history).contains("钱二")));
        assertTrue(Screens.texts(history).contains("待审核"));
        assertFalse(Screens.texts(history).contains("赵一"));
        ListView list = (ListView) history.findViewById(R.id.listview);
        Screens.click(list.getChildAt(0));
        Intent antigen = shadowOf(history).getNextStartedActivity();
        assertEquals(ResultDetailsActivity.class.getName(), antigen.getComponent().getClassName());
        // An antigen row opens ResultDetailsActivity with that row's sessionId.
        assertEquals("S902", antigen.getStringExtra("sessionId"));

        ShadowToast.reset();
        Screens.click(history, R.id.history_tuberculosis);
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        // When the server has nothing for the tab, a toast is shown and the list is emptied rather
        // than keeping the previous tab's rows.
        assertEquals("服务器暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        Screens.click(history, R.id.history_hiv);
        assertTrue(Screens.waitFor(() -> Screens.texts(history).contains("赵一")));
        Screens.click(list.getChildAt(0));
        HivResultActivity result = Screens.next(history);
        assertTrue(Screens.waitFor(() -> Screens.texts(result).contains("赵一")));
        // Doctor names appear masked, as in the antigen test below.
        assertTrue(Screens.texts(result).containsAll(Arrays.asList("HIV抗体检测阴性", "已审核", "2026-12-01 09:30",
                "初审医生：陈*华", "复审医生：刘*国")));
        Screens.click(result, R.id.hiv_result_back);
        assertTrue(result.isFinishing());
    }

    @Test
    public void hivResultShowsEachResultStatus() throws Exception {
        Screens.signIn("13800000001");
        JsonObject detection = server.find("detections", "sessionId", "S901");
        // Each row holds: resultStatus, result text, its colour, review status and picture
        // resource.
        Object[][] expected = {
                {"-1", "审核中", Color.GRAY, "待审核", R.mipmap.hiv_null},
                {"0", "检测无效", Color.GRAY, "已审核", R.mipmap.hiv_null},
                {"1", "HIV抗体检测阴性", app.getResources().getColor(R.color.hiv_green), "已审核", R.mipmap.hiv_img_icon},
                {"4", "HIV抗体检测阳性", Color.RED, "已审核", R.mipmap.hiv_red}};
        for (Object[] row : expected) {
            detection.addProperty("resultStatus", (String) row[0]);
            // A new screen is opened for each row, because the status is read when the screen
            // loads.
            HivResultActivity result = result(HivResultActivity.class, "S901", R.id.hiv_result_name);
            assertResult(result, R.id.hiv_result_result, R.id.hiv_result_status, R.id.hiv_result_img, row);
        }
        // the second doctor disagrees: auditing, whatever the status says
        detection.getAsJsonArray("checkInfos").get(1).getAsJsonObject().addProperty("checkResult", 4);
        // Expects expected[0], the auditing row, even though resultStatus is still "4" from the
        // last loop pass.
        assertResult(result(HivResultActivity.class, "S901", R.id.hiv_result_name), R.id.hiv_result_result,
                R.id.hiv_result_status, R.id.hiv_result_img, expected[0]);
        // one review only: no doctors yet
        detection.getAsJsonArray("checkInfos").remove(1);
        HivResultActivity oneReview = result(HivResultActivity.class, "S901", R.id.hiv_result_name);
        assertTrue(Screens.texts(oneReview).containsAll(Arrays.asList("暂无审核医生信息", "检测结果正在审核，请耐心等待")));
        // no detail model: the views stay as they are
        oneReview.onDetails(null);
        // The views keep the last row's status-4 state, so onDetails(null) changed nothing.
        assertResult(oneReview, R.id.hiv_result_result, R.id.hiv_result_status, R.id.hiv_result_img, expected[3]);
    }

    @Test
    public void antigenResultShowsEachResultStatusAndTheDeclaration() throws Exception {
        Screens.signIn("13800000001");
        ResultDetailsActivity waiting = result(ResultDetailsActivity.class, "S902", R.id.tv_name);
        // S902 has no completed review yet, so the screen shows doctor review pending and the
        // default declaration.
        assertTrue(Screens.texts(waiting).containsAll(Arrays.asList("钱二", "2026-12-02 14:00", "医生审核中", "审核中",
                "暂无审核医生信息", "本结果仅供参考，如有疑问请到正规医疗机构复查")));
        waiting.onDetails(null);
        assertTrue(Screens.texts(waiting).containsAll(Arrays.asList("钱二", "医生审核中")));

        JsonObject detection = server.find("detections", "sessionId", "S902");
        // Two reviews, both with checkResult 1, agree, so the status decides what is shown.
        detection.add("checkInfos", new JsonParser().parse("[{doctorName:'欧阳明月',checkOrder:'1',checkResult:1},"
                + "{doctorName:'王五',checkOrder:'2',checkResult:1}]"));
        detection.addProperty("checkResultDeclare", "本结果由审核医生确认");
        Object[][] expected = {
                {"0", "检测结果无效", Color.RED, "已审核", R.mipmap.hiv_null},
                {"1", "新冠抗原检测阴性", Color.rgb(0x04, 0xa6, 0x61), "已审核", R.mipmap.hiv_img_icon},
                {"4", "新冠抗原检测阳性", Color.RED, "已审核", R.mipmap.hiv_red}};
        for (Object[] row : expected) {
            detection.addProperty("resultStatus", (String) row[0]);
            ResultDetailsActivity result = result(ResultDetailsActivity.class, "S902", R.id.tv_name);
            assertResult(result, R.id.tv_result_te, R.id.tv_type, R.id.result_img, row);
            // Names are masked from the reviews above: 欧阳明月 shows as 欧**月 and 王五 as 王*.
            assertTrue(Screens.texts(result).containsAll(Arrays.asList("初审医生：欧**月", "复审医生：王*", "本结果由审核医生确认")));
        }
        detection.getAsJsonArray("checkInfos").get(1).getAsJsonObject().addProperty("checkResult", 4);
        // When the reviews disagree, the antigen screen shows doctor review pending in red, with
        // the hiv_null picture, whatever resultStatus holds.
        assertResult(result(ResultDetailsActivity.class, "S902", R.id.tv_name), R.id.tv_result_te, R.id.tv_type,
                R.id.result_img, new Object[]{"4", "医生审核中", Color.RED, "审核中", R.mipmap.hiv_null});
    }

    /** A result screen opened for the session, once it shows the session's name. */
    private <T extends Activity> T result(Class<T> type, String sessionId, int nameId) throws Exception {
        // The session id travels as the sessionId extra, which the screen reads when it loads.
        final T result = Robolectric.buildActivity(type, new Intent(app, type).putExtra("sessionId", sessionId)).setup().get();
        final TextView name = (TextView) result.findViewById(nameId);
        // A non-empty name shows the session's details have been loaded and applied.
        assertTrue(Screens.waitFor(() -> name.length() > 0));
        return result;
    }

    /** expected: resultStatus, result text, its colour, the review status, the picture. */
    private static void assertResult(Activity result, int textId, int statusId, int pictureId, Object[] expected) {
        TextView text = (TextView) result.findViewById(textId);
        assertEquals(expected[1], text.getText().toString());
        assertEquals(expected[2], text.getCurrentTextColor());
        assertEquals(expected[3], ((TextView) result.findViewById(statusId)).getText().toString());
        // Identifies the shown picture by the resource it was created from.
        assertEquals(expected[4], shadowOf(((ImageView) result.findViewById(pictureId)).getDrawable()).getCreatedFromResId());
    }
}
