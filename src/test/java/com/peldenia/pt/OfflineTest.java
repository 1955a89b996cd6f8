/*
 * Robolectric tests of the offline detection screen opened from the detection home: its two pager
 * tabs, the form saved on the phone with its field checks and barcode scan, the LitePal cache list
 * and its upload, and the remark editor's result. Before each test DetectionHome.signedIn returns
 * the StubServer whose tables the upload test reads afterwards. record writes rows straight into
 * LitePal, bypassing the form, while scanAndSave plays the scan screen and feeds its result back
 * to the form, which is how a scanned code reaches a saved record.
 */
package com.peldenia.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldenia.pt.db.OfflineUserDao;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.new_virus.scan.TestScanActivity;
import com.peldenia.pt.ui.visit.OfflineDectectionModeActivity;
import com.peldenia.pt.ui.visit.UpdateTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The offline detection from the detection home: the two tabs, the form saved on the phone, the
 * cached records and their upload; and the remark editor.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /**
     * Server returned by the sign-in, kept so the upload test can read the rows it received.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = DetectionHome.signedIn();
    }

    @After
    public void clear() {
        // Removes the camera property that scanAndSave sets.
        System.clearProperty("stub.camera");
    }

    /** The offline screen, opened with the detection home's 离线检测. */
    private OfflineDectectionModeActivity offlineScreen() {
        // Opens the home, taps its menu, and builds whichever screen that tap started.
        InternetOfThingsActivity home = DetectionHome.open();
        Screens.click(home, R.id.bar_menu);
        return Screens.next(home);
    }

    /**
     * Phone, ID card and address are fixed, so only name and code vary; a false from save() fails
     * the test at once.
     */
    private static OfflineUserDao record(String name, String code) {
        OfflineUserDao user = new OfflineUserDao();
        user.setName(name);
        user.setPhone("13700000011");
        user.setIdCard("510107198805120031");
        user.setAddress("成都市武侯区");
        user.setCode(code);
        assertTrue(user.save());
        return user;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineScreenHasTwoTabsAndReturnsOk() throws Exception {
        OfflineDectectionModeActivity offline = offlineScreen();
        assertEquals("离线检测", text(offline, R.id.bar_title));
        // The first tab is shown, and the cache tab's title is among the screen's texts.
        assertTrue(Screens.texts(offline).contains("离线缓存"));

        // a record saved meanwhile shows once the cache tab is chosen
        record("钱七", "YG-0007");
        ((ViewPager) offline.findViewById(R.id.view_pager)).setCurrentItem(1);
        // A record saved after the screen opened must appear once tab 1 is selected, so the cache
        // tab has to read the database when shown, not only at open.
        ListView list = offline.findViewById(R.id.lv_offline_cache);
        assertEquals(1, list.getAdapter().getCount());

        // Back finishes with RESULT_OK rather than cancelled.
        Screens.click(offline, R.id.bar_back);
        assertTrue(offline.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
    }

    @Test
    public void cacheTabOpensAfterTheScreenIsRecreated() {
        InternetOfThingsActivity home = DetectionHome.open();
        Screens.click(home, R.id.bar_menu);
        // recreate() destroys and rebuilds the activity as on a configuration change; the cache
        // tab must still list records afterwards.
        OfflineDectectionModeActivity offline = Robolectric.buildActivity(OfflineDectectionModeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().recreate().get();
        record("钱七", "YG-0007");
        ((ViewPager) offline.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(1, ((ListView) offline.findViewById(R.id.lv_offline_cache)).getAdapter().getCount());
    }

    @Test
    public void offlineFormChecksScansAndSavesOnce() throws Exception {
        OfflineDectectionModeActivity offline = offlineScreen();
        // Each row holds the text typed before a save and the toast that save must give; the
        // fourth ID number differs from the valid fifth only in its last digit.
        String[][] steps = {
                {"", "请输入姓名"},
                {"孙八", "请输入电话号码"},
                {"13700000018", "请输入身份证号"},
                {"510107198805120032", "无效身份证号码，请确认"},
                {"510107198805120031", "请输入地址"},
        };
        // 0 marks the first step, a save with nothing typed; the last two steps both write the ID
        // field.
        int[] fields = {0, R.id.edit_user_name, R.id.edit_user_phone, R.id.edit_user_card, R.id.edit_user_card};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(offline, fields[i], steps[i][0]);
            }
            Screens.click(offline, R.id.tv_save_offline);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        type(offline, R.id.edit_user_address, "成都市武侯区");

        // without the camera the scan screen doesn't open; with it, the scanned code is saved
        Screens.click(offline, R.id.tv_save_offline);
        // With every field filled but no camera permission, save must not start the scan screen;
        // the started intent may carry no component, hence the null check.
        Intent asked = shadowOf(offline).getNextStartedActivity();
        assertFalse(TestScanActivity.class.getName().equals(asked.getComponent() == null ? null : asked.getComponent().getClassName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A successful save toasts, clears the name and barcode fields, and stores the scanned
        // code with the typed fields.
        scanAndSave(offline, "YG-0008");
        assertEquals("写入本地数据库成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(offline, R.id.edit_user_name));
        assertEquals("", text(offline, R.id.edit_user_barcode));
        OfflineUserDao saved = LitePal.where("code = ?", "YG-0008").find(OfflineUserDao.class).get(0);
        assertEquals("孙八", saved.getName());
        assertEquals("510107198805120031", saved.getIdCard());

        // the same chip again: refused, the form kept
        type(offline, R.id.edit_user_name, "周九");
        type(offline, R.id.edit_user_phone, "13700000019");
        type(offline, R.id.edit_user_card, "510107198805120031");
        type(offline, R.id.edit_user_address, "成都市");
        scanAndSave(offline, "YG-0008");
        // The same code with another person is refused: the form keeps its text and scanned code,
        // and the table still holds one row.
        assertEquals("该芯片已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals("周九", text(offline, R.id.edit_user_name));
        assertEquals("YG-0008", text(offline, R.id.edit_user_barcode));
        assertEquals(1, LitePal.findAll(OfflineUserDao.class).size());
    }

    /** 保存 with the chip's barcode in front of the camera: the scan screen runs and returns. */
    private static void scanAndSave(Activity offline, String code) throws Exception {
        // The barcode is set before the click, since save opens the scan screen, which reads the
        // camera at once.
        Screens.cameraShows(code, false);
        Screens.click(offline, R.id.tv_save_offline);
        Intent scan = shadowOf(offline).getNextStartedActivity();
        TestScanActivity scanner = Robolectric.buildActivity(TestScanActivity.class, scan).setup().get();
        // Lets the scan screen finish before its result is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Hands the scan result to the form's onActivityResult, which is where the save with the
        // scanned code happens.
        shadowOf(offline).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void cacheTabListsAndUploadsTheRecords() throws Exception {
        OfflineDectectionModeActivity offline = offlineScreen();
        ViewPager pager = offline.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Upload with an empty cache only toasts.
        Screens.click(offline, R.id.tv_upload);
        assertEquals("没有需要上传的记录", ShadowToast.getTextOfLatestToast());

        record("吴十", "YG-0010");
        record("郑十一", "YG-0011");
        // Switching away and back makes the cache tab show the two new records.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(Screens.texts(offline).containsAll(java.util.Arrays.asList("吴十", "郑十一")));
        Screens.click(offline, R.id.tv_upload);
        // The upload completes later, so success is awaited through its toast; the server then
        // holds both rows in insertion order, each with name, code and a userId of 1 for this
        // sign-in.
        assertTrue(Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, server.table("offlineRecords").size());
        JsonObject first = server.table("offlineRecords").get(0).getAsJsonObject();
        assertEquals("吴十", first.get("name").getAsString());
        assertEquals("YG-0010", first.get("code").getAsString());
        assertEquals(1, first.get("userId").getAsInt());
    }

    @Test
    public void remarkEditorReturnsAChangedRemarkOnly() throws Exception {
        UpdateTagActivity editor = Robolectric.buildActivity(UpdateTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateTagActivity.class).putExtra("arg_tag", "按时复查")).setup().get();
        assertEquals("备注信息", text(editor, R.id.bar_title));
        assertEquals("按时复查", text(editor, R.id.update_group_editText));

        // Whitespace-only text is refused as empty, and text equal to the original after trimming
        // counts as unchanged and keeps the editor open.
        type(editor, R.id.update_group_editText, "   ");
        Screens.click(editor, R.id.bar_menu);
        assertEquals("备注不能为空！", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.update_group_editText, "按时复查 ");
        Screens.click(editor, R.id.bar_menu);
        assertEquals("备注未修改！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // A real change finishes with RESULT_OK and the trimmed text under arg_tag.
        type(editor, R.id.update_group_editText, " 一周后复查");
        Screens.click(editor, R.id.bar_menu);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("一周后复查", shadowOf(editor).getResultIntent().getStringExtra("arg_tag"));

        // Opened without an arg_tag extra, back finishes as cancelled.
        UpdateTagActivity left = Robolectric.buildActivity(UpdateTagActivity.class).setup().get();
        Screens.click(left, R.id.bar_back);
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }
}
