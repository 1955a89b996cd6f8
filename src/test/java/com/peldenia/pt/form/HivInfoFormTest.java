/*
 * Drives the HIV info form (HivInfoActivity) for three users, opened from the detection home's
 * test or self-test entry. User 13800000001 gets extra serial, dictionary, sample and address
 * rows; user 13800000002 does not, and pushes with source "hospital". User 13800000003 comes
 * through the video path, pushes with source "questionnaire" and moves on to HivSuccessActivity.
 * Typing a valid ID looks the person up: a stored person fills the form, an unknown one takes the
 * sex from the ID, and an ID with a prior detection raises a dialog first. Submit validates fields
 * in a fixed order, then scans a patient number and pushes to the fake server.
 */
package com.peldenia.pt.form;

import static com.peldenia.pt.form.Forms.OK;
import static com.peldenia.pt.form.Forms.NO;
import static com.peldenia.pt.form.Forms.text;
import static com.peldenia.pt.form.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.new_virus.HistoryTestActivity;
import com.peldenia.pt.new_virus.HivInfoActivity;
import com.peldenia.pt.new_virus.HivSuccessActivity;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The HIV info form (HivInfoActivity), opened from the detection home as its entries open it.
 */
public class HivInfoFormTest extends Forms {

    /**
     * These three IDs cover the lookup outcomes the form tells apart: no record, a stored person,
     * and an ID with an earlier detection.
     */
    private static final String NEW_ID = "510107197501010015";     // 男, nobody stored
    private static final String STORED_ID = "510107198805120023";  // 周四, stored person
    private static final String SEEN_ID = "110101199003070011";    // 赵一, detection D901

    /**
     * The phone picks the logged-in user, and with it which rows and submit path the form has.
     */
    private HivInfoActivity form(String phone) throws Exception {
        InternetOfThingsActivity home = Forms.home(phone);
        return Forms.open(home, R.id.tv_hiv_test);
    }

    /**
     * Presses hiv_info_btn2, the scan-and-submit button, and expects the given refusal.
     */
    private static void submitSays(HivInfoActivity form, String message) {
        Forms.submitSays(form, R.id.hiv_info_btn2, message);
    }

    @Test
    public void thePlaceSexAgeAndCardFillTheForm() throws Exception {
        HivInfoActivity form = form("13800000002");
        assertEquals(Forms.PLACE, text(form, R.id.hiv_info_address));
        // User 13800000002 is not a serial user, so the serial and sample rows are hidden.
        assertEquals(View.GONE, form.findViewById(R.id.hiv_seri_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.hiv_sample_layout).getVisibility());

        Screens.click(form, R.id.hiv_info_sex);
        Forms.chooseItem(1);
        assertEquals("女", text(form, R.id.hiv_info_sex));

        Screens.click(form, R.id.hiv_info_age);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 2 is March. The form shows only the year
        // difference, e.g. 2026 − 1990 = 36, whatever the month and day.
        picker.updateDate(1990, 2, 5);
        Forms.press(OK);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990), text(form, R.id.hiv_info_age));

        Forms.scanCard(form, R.id.hiv_info_scan,
                "吴五", "男", "回族", "四川省成都市青羊区东城根街3号", NEW_ID);
        assertEquals(NEW_ID, text(form, R.id.hiv_info_id));
        assertEquals("吴五", text(form, R.id.hiv_info_name));
    }

    @Test
    public void theHisBarcodeFillsIdNameAndPhone() throws Exception {
        HivInfoActivity form = form("13800000002");
        // btn1 scans an HIS barcode whose record fills ID, name and phone; the phone arrives last,
        // so the test waits on it.
        Screens.cameraShows("HIS20261201", false);
        Screens.click(form, R.id.hiv_info_btn1);
        assertTrue(Screens.waitFor(() -> text(form, R.id.hiv_info_phone).length() > 0));
        assertEquals("510107199203180031", text(form, R.id.hiv_info_id));
        assertEquals("孙三", text(form, R.id.hiv_info_name));
        assertEquals("13700000003", text(form, R.id.hiv_info_phone));

        // A barcode with no record leaves the fields and shows a retry toast.
        Screens.cameraShows("HIS00000000", false);
        Screens.click(form, R.id.hiv_info_btn1);
        assertTrue(Forms.toast("数据获取失败，请重新尝试"));
    }

    @Test
    public void aSerialUserGetsTheExtraRowsTheirListsAndTheSerialNumber() throws Exception {
        HivInfoActivity form = form("13800000001");
        // For the serial user, every extra row is visible.
        int[] rows = {R.id.hiv_seri_layout, R.id.hiv_sex_layout, R.id.hiv_nation_layout, R.id.hiv_marry_layout,
                R.id.hiv_educational_layout, R.id.hiv_profession_layout, R.id.hiv_sample_layout,
                R.id.hiv_house_layout, R.id.hiv_curr_layout};
        for (int row : rows) {
            assertEquals(View.VISIBLE, form.findViewById(row).getVisibility());
        }
        assertTrue(Screens.waitFor(() -> "WH0001".equals(text(form, R.id.hiv_seri_status))));

        // each dictionary row opens its own list; the chosen name shows in the row
        int[][] lists = {{R.id.hiv_sex_layout, R.id.hiv_sex_status}, {R.id.hiv_nation_layout, R.id.hiv_nation_status},
                {R.id.hiv_marry_layout, R.id.hiv_marry_status}, {R.id.hiv_educational_layout, R.id.hiv_educational_status},
                {R.id.hiv_profession_layout, R.id.hiv_profession_status}};
        // The first entry expected in each list, in the same order as `lists`.
        String[] firsts = {"男", "汉族", "未婚", "小学", "学生"};
        for (int i = 0; i < lists.length; i++) {
            Screens.click(form, lists[i][0]);
            // The adapter is taken before choosing, because choosing closes the dialog that holds
            // it.
            ListAdapter list = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
            assertEquals(firsts[i], ((DictionaryDataEntity) list.getItem(0)).getName());
            Forms.chooseItem(1);
            // The row shows the name of the chosen entry, read from the same adapter.
            assertEquals(((DictionaryDataEntity) list.getItem(1)).getName(), text(form, lists[i][1]));
        }

        // "请注明" asks for the text, and refuses an empty one
        Screens.click(form, R.id.hiv_sample_layout);
        // Index 2 of the sample list opens a text dialog; OK with nothing typed is refused and
        // leaves the row empty.
        Forms.chooseItem(2);
        Forms.press(OK);
        assertTrue(ShadowToast.showedToast("填写信息不能为空哦！"));
        assertEquals("", text(form, R.id.hiv_sample_status));
        Screens.click(form, R.id.hiv_sample_layout);
        Forms.chooseItem(2);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_edit)).setText("社区筛查");
        Forms.press(OK);
        assertEquals("社区筛查", text(form, R.id.hiv_sample_status));

        // Setting the first serial group's next number to 7 makes a refresh show WH0007. The
        // toasts are reset so "正在获取" must come from this click.
        server.table("serialGroups").get(0).getAsJsonObject().addProperty("next", 7);
        ShadowToast.reset();
        Screens.click(form, R.id.hiv_seri_img);
        assertTrue(ShadowToast.showedToast("正在获取"));
        assertTrue(Forms.toast("刷新成功"));
        assertEquals("WH0007", text(form, R.id.hiv_seri_status));
    }

    @Test
    public void aValidIdFillsTheFormFromTheStoredPersonOrTakesTheSexFromTheId() throws Exception {
        HivInfoActivity form = form("13800000001");
        // The stored person fills the phone, every dictionary row and both addresses.
        type(form, R.id.hiv_info_id, STORED_ID);
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_info_name))));
        assertEquals("13700000004", text(form, R.id.hiv_info_phone));
        assertEquals("女", text(form, R.id.hiv_sex_status));
        assertEquals("汉族", text(form, R.id.hiv_nation_status));
        assertEquals("已婚", text(form, R.id.hiv_marry_status));
        assertEquals("大学本科", text(form, R.id.hiv_educational_status));
        assertEquals("教师", text(form, R.id.hiv_profession_status));
        assertEquals("四川省成都市武侯区人民南路1号", text(form, R.id.hiv_info_house_address));
        assertEquals("四川省成都市武侯区科华北路2号", text(form, R.id.hiv_info_curr_address));

        // nobody stored: the form is cleared, the sex comes from the ID and the place fills the addresses
        type(form, R.id.hiv_info_id, NEW_ID);
        assertTrue(Forms.settle(() -> text(form, R.id.hiv_info_name).isEmpty()));
        assertEquals("", text(form, R.id.hiv_info_phone));
        assertEquals("男", text(form, R.id.hiv_sex_status));
        assertEquals("", text(form, R.id.hiv_nation_status));
        // With nobody stored, the house address becomes the place joined as province-city-district
        // with dashes.
        assertEquals("四川省-成都市-武侯区", text(form, R.id.hiv_info_house_address));

        // a card: its name, nation and address fill the form after the lookup
        Forms.scanCard(form, R.id.hiv_info_scan,
                "郑六", "女", "藏", "四川省甘孜州康定市炉城镇1号", "510107200006060044");
        // The card's nation shows only after the lookup, so the test waits on it before reading
        // the other fields.
        assertTrue(Forms.settle(() -> "藏族".equals(text(form, R.id.hiv_nation_status))));
        assertEquals("郑六", text(form, R.id.hiv_info_name));
        assertEquals("女", text(form, R.id.hiv_sex_status));
        assertEquals("四川省甘孜州康定市炉城镇1号", text(form, R.id.hiv_info_curr_address));
    }

    @Test
    public void aSeenIdAsksWhetherToGoOn() throws Exception {
        HivInfoActivity form = form("13800000001");
        // The name is typed first to show that answering NO keeps it, while the house address
        // still takes the place.
        type(form, R.id.hiv_info_name, "赵一");
        type(form, R.id.hiv_info_id, SEEN_ID);
        assertTrue(Forms.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Forms.message().contains("D901")));
        assertEquals("该身份证号已有1次检测：2026-12-01 09:30:00（D901）。上次检测结果：阴性。请核对受检者信息。是否继续检测?",
                Forms.message());
        Forms.press(NO);
        assertEquals("赵一", text(form, R.id.hiv_info_name));
        assertEquals("四川省-成都市-武侯区", text(form, R.id.hiv_info_house_address));

        // The reset makes getLatestAlertDialog report only a new dialog. The field is emptied
        // before the next ID is typed.
        ShadowAlertDialog.reset();
        type(form, R.id.hiv_info_id, "");
        type(form, R.id.hiv_info_id, "110101198505050024");
        assertTrue(Forms.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Forms.message().contains("D902")));
        // This message has no sentence about an earlier result, unlike the one for D901.
        assertEquals("该身份证号已有1次检测：2026-12-02 14:00:00（D902）。是否继续检测?", Forms.message());
        // OK goes on with the lookup; with nobody stored, the sex comes from the ID as "女".
        Forms.press(OK);
        assertTrue(Forms.settle(() -> "女".equals(text(form, R.id.hiv_sex_status))));
        // nobody stored: the typed name stays
        assertEquals("赵一", text(form, R.id.hiv_info_name));
    }

    @Test
    public void aNewIdWithoutARecordKeepsTheTypedNameAndPhone() throws Exception {
        HivInfoActivity form = form("13800000001");
        type(form, R.id.hiv_info_name, "吴五");
        type(form, R.id.hiv_info_phone, "13700000005");
        type(form, R.id.hiv_info_id, NEW_ID);
        // Waiting on the ID-derived sex shows the lookup ran, and the typed name and phone survive
        // it.
        assertTrue(Forms.settle(() -> "男".equals(text(form, R.id.hiv_sex_status))));
        assertEquals("吴五", text(form, R.id.hiv_info_name));
        assertEquals("13700000005", text(form, R.id.hiv_info_phone));
    }

    @Test
    public void aStoredPersonFillsTheFormWhenTheDictionariesFailed() throws Exception {
        server.table("dictionaries").add(JsonNull.INSTANCE);   // the dictionaries' call answers an error
        InternetOfThingsActivity home = Forms.home("13800000001");
        Screens.click(home, R.id.tv_hiv_test);
        // Opens the form from the home so it meets the failed dictionaries.
        HivInfoActivity form = Screens.next(home);
        type(form, R.id.hiv_info_id, STORED_ID);
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_info_name))));
        assertEquals("四川省成都市武侯区科华北路2号", text(form, R.id.hiv_info_curr_address));
    }

    @Test
    public void aSerialUserSubmitsAfterEachCheckAndTheScan() throws Exception {
        InternetOfThingsActivity home = Forms.home("13800000001");
        HivInfoActivity form = Forms.open(home, R.id.tv_hiv_test);
        // the clock stands still here: the ID's delayed lookup does not run
        submitSays(form, "请输入姓名");
        type(form, R.id.hiv_info_name, "吴五");
        submitSays(form, "请填写手机号码");
        // A seven-digit phone is refused with the "correct number" message and the field is
        // emptied.
        type(form, R.id.hiv_info_phone, "1370000");
        submitSays(form, "请输入正确的手机号码");
        assertEquals("", text(form, R.id.hiv_info_phone));
        type(form, R.id.hiv_info_phone, "13700000005");
        // This ID differs from NEW_ID only in its last digit and is refused.
        type(form, R.id.hiv_info_id, "510107197501010016");
        submitSays(form, "请填写正确的身份证号码");
        type(form, R.id.hiv_info_id, NEW_ID);
        type(form, R.id.hiv_info_address, "");
        submitSays(form, "请填写地址");
        type(form, R.id.hiv_info_address, Forms.PLACE);
        // Index 1 is chosen in each list: the sex pushes as "2", and the sample pushes as code "2"
        // named "术前检测".
        Forms.chooseWhenAsked(form, R.id.hiv_info_btn2, new int[]{R.id.hiv_sex_layout, R.id.hiv_educational_layout,
                R.id.hiv_marry_layout, R.id.hiv_profession_layout, R.id.hiv_nation_layout, R.id.hiv_sample_layout}, 1);
        Forms.addressesWhenAskedThenScan(form, R.id.hiv_info_btn2, R.id.hiv_info_house_address,
                R.id.hiv_info_curr_address, "P20261201");

        JsonObject pushed = Forms.lastDetection(server);
        assertEquals("P20261201", pushed.get("patientNo").getAsString());
        assertEquals("WH0001", pushed.get("serialNumber").getAsString());
        assertEquals("吴五", pushed.get("name").getAsString());
        assertEquals(NEW_ID, pushed.get("idCardNo").getAsString());
        // The ID-derived sex is overwritten by the list choice, which pushes "2".
        assertEquals("2", pushed.get("sex").getAsString());
        assertEquals("2", pushed.getAsJsonObject("collectSourceInfo").get("code").getAsString());
        assertEquals("术前检测", pushed.getAsJsonObject("collectSourceInfo").get("name").getAsString());
        assertEquals(Forms.PLACE, pushed.get("detectionAddr").getAsString());
        assertEquals("成都市", pushed.getAsJsonObject("addr").get("city").getAsString());
        // the person is stored, and the detection shows, waiting, in the detection home's history
        assertEquals("回族", server.find("people", "idCardNo", NEW_ID).get("nation").getAsString());
        // The history opened from the home lists the new detection by name, with the waiting
        // status "待审核".
        Screens.click(home, R.id.tv_look);
        HistoryTestActivity history = Screens.next(home);
        assertTrue(Screens.waitFor(() -> Screens.texts(history).contains("吴五")));
        assertTrue(Screens.texts(history).contains("待审核"));

        // After a push, the next form for this user gets the following serial number, WH0002.
        HivInfoActivity again = Forms.open(home, R.id.tv_hiv_test);
        assertTrue(Screens.waitFor(() -> "WH0002".equals(text(again, R.id.hiv_seri_status))));
    }

    @Test
    public void withoutThePlaceTheTypedAddressIsPushed() throws Exception {
        // Location must be off before the form opens.
        Forms.noPlace();
        HivInfoActivity form = form("13800000002");
        assertTrue(ShadowToast.showedToast("定位获取失败，请重新打开应用"));
        type(form, R.id.hiv_info_name, "吴五");
        type(form, R.id.hiv_info_phone, "13700000005");
        type(form, R.id.hiv_info_id, NEW_ID);
        type(form, R.id.hiv_info_address, "四川省成都市武侯区人民南路4号");
        Screens.cameraShows("P20261204", true);
        // User 13800000002 has no extra rows, so submit goes straight to the scan once name,
        // phone, ID and address are filled.
        Screens.click(form, R.id.hiv_info_btn2);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("四川省成都市武侯区人民南路4号", Forms.lastDetection(server).get("detectionAddr").getAsString());
    }

    @Test
    public void anotherUserIsAskedAboutASeenIdAndPushesToTheHospital() throws Exception {
        // For this user, the seen-ID dialog appears at submit, not on typing.
        HivInfoActivity form = form("13800000002");
        type(form, R.id.hiv_info_name, "赵一");
        type(form, R.id.hiv_info_phone, "13700000001");
        type(form, R.id.hiv_info_id, SEEN_ID);
        Screens.cameraShows("P20261202", true);
        Screens.click(form, R.id.hiv_info_btn2);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Counts stored detections so the test can show that NO pushes nothing and leaves the form
        // open.
        int stored = server.table("detections").size();
        Forms.press(NO);
        assertFalse(form.isFinishing());
        assertEquals(stored, server.table("detections").size());

        // Submitting again asks again; OK then pushes and finishes the form with a success toast.
        Screens.click(form, R.id.hiv_info_btn2);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        Forms.press(OK);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject pushed = Forms.lastDetection(server);
        // The push is marked "hospital" under userId 2 and carries no serialNumber.
        assertEquals("hospital", pushed.get("source").getAsString());
        assertEquals("P20261202", pushed.get("patientNo").getAsString());
        assertEquals(2, pushed.get("userId").getAsInt());
        assertNull(pushed.get("serialNumber"));
    }

    @Test
    public void aUserStartedWithVideoGoesOnToSampling() throws Exception {
        InternetOfThingsActivity home = Forms.home("13800000003");
        Screens.click(home, R.id.tv_my_test);   // turns Bluetooth on
        // The second press of the self-test entry opens the form without the HIS barcode button.
        HivInfoActivity form = Forms.open(home, R.id.tv_my_test);
        assertEquals(View.GONE, form.findViewById(R.id.hiv_info_btn1).getVisibility());
        type(form, R.id.hiv_info_name, "吴五");
        type(form, R.id.hiv_info_phone, "13700000005");
        type(form, R.id.hiv_info_id, NEW_ID);
        Screens.cameraShows("P20261203", true);
        Screens.click(form, R.id.hiv_info_btn2);
        assertTrue(Screens.waitFor(form::isFinishing));

        // After the push, the form starts HivSuccessActivity with the scanned patient number, the
        // pushed detection's ID and isVideo set.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(HivSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject pushed = Forms.lastDetection(server);
        assertEquals("P20261203", next.getStringExtra("patientNo"));
        assertEquals(pushed.get("detectionId").getAsString(), next.getStringExtra("detectionId"));
        assertTrue(next.getBooleanExtra("isVideo", false));
        // The video path pushes with source "questionnaire" under userId 3.
        assertEquals("questionnaire", pushed.get("source").getAsString());
        assertEquals(3, pushed.get("userId").getAsInt());
    }

    @Test
    public void aSerialUserStartedWithVideoIsNotAskedTheHiddenRows() throws Exception {
        // Even the serial user, coming through the video path, submits with only name, phone and
        // ID and goes on to HivSuccessActivity.
        InternetOfThingsActivity home = Forms.home("13800000001");
        Screens.click(home, R.id.tv_my_test);   // turns Bluetooth on
        Screens.click(home, R.id.tv_my_test);
        HivInfoActivity form = Screens.next(home);
        type(form, R.id.hiv_info_name, "吴五");
        type(form, R.id.hiv_info_phone, "13700000005");
        type(form, R.id.hiv_info_id, NEW_ID);
        Screens.cameraShows("P20261205", true);
        Screens.click(form, R.id.hiv_info_btn2);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals(HivSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
