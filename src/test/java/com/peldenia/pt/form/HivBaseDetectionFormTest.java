/*
 * Drives the on-site detection form (HivBaseDetectionActivity) for the serial user 13800000001
 * against the fake `server` inherited from Forms. Each test starts from the form opened in
 * openTheForm. Some tests feed the form a place, a card or a typed ID, then read the fields back.
 * Others press the scan-and-submit button and read the detection the server received. The tests
 * check how a stored person's data, a missing place or failed dictionaries change what is filled
 * and pushed, and the order in which submit refuses empty or wrong fields.
 */
package com.peldenia.pt.form;

import static com.peldenia.pt.form.Forms.NO;
import static com.peldenia.pt.form.Forms.text;
import static com.peldenia.pt.form.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.new_virus.HivBaseDetectionActivity;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The on-site detection form (HivBaseDetectionActivity), opened from the detection home's entry
 * of a serial-number user.
 */
public class HivBaseDetectionFormTest extends Forms {

    /**
     * Kept so that tests can open a second form from the same home, after changing the server or
     * the place.
     */
    private InternetOfThingsActivity home;
    private HivBaseDetectionActivity form;

    /**
     * Runs before every test, so `form` is already open for the serial user; tests that need
     * another setup reassign it or open their own form.
     */
    @Before
    public void openTheForm() throws Exception {
        home = Forms.home("13800000001");
        form = Forms.open(home, R.id.tv_hiv_base_detection);
    }

    /**
     * Presses the scan-and-submit button and expects the given refusal message.
     */
    private void submitSays(String message) {
        Forms.submitSays(form, R.id.hiv_base_detection_scan_qr, message);
    }

    @Test
    public void thePlaceSerialListsAndCardFillTheForm() throws Exception {
        // The address is prefilled from the located place before anything is typed.
        assertEquals(Forms.PLACE, text(form, R.id.hiv_base_detection_address));
        // The serial number appears only after a later answer, so the test waits for it instead of
        // reading it once.
        assertTrue(Screens.waitFor(() -> "WH0001".equals(text(form, R.id.hiv_base_detection_seri_status))));
        Screens.click(form, R.id.hiv_base_detection_marry_layout);
        // Index 2 of the marriage list is the one shown as "离异或丧偶"; the card scan below must clear
        // it.
        Forms.chooseItem(2);
        assertEquals("离异或丧偶", text(form, R.id.hiv_base_detection_marry_status));

        Forms.scanCard(form, R.id.hiv_base_detection_scan,
                "郑六", "女", "藏", "四川省甘孜州康定市炉城镇1号", "510107200006060044");
        // The card gives the nation as "藏", and the form shows it as "藏族" only once the ID lookup
        // has run, so the test waits on that field.
        assertTrue(Forms.settle(() -> "藏族".equals(text(form, R.id.hiv_base_detection_nation_status))));
        assertEquals("510107200006060044", text(form, R.id.hiv_base_detection_id));
        assertEquals("郑六", text(form, R.id.hiv_base_detection_name));
        assertEquals("女", text(form, R.id.hiv_base_detection_sex_status));
        // nobody stored with this ID: the earlier choice is cleared
        assertEquals("", text(form, R.id.hiv_base_detection_marry_status));
        // Both the household and the current address take the card's single address.
        assertEquals("四川省甘孜州康定市炉城镇1号", text(form, R.id.hiv_base_detection_house_address));
        assertEquals("四川省甘孜州康定市炉城镇1号", text(form, R.id.hiv_base_detection_curr_address));
    }

    @Test
    public void theStoredPersonPrefillsTheFormAndItsPhoneIsPushed() throws Exception {
        // This ID already has detection D901, so typing it raises a dialog quoting the earlier
        // detection; NO dismisses it before the next ID is tried.
        type(form, R.id.hiv_base_detection_id, "110101199003070011");
        assertTrue(Forms.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(Forms.message().startsWith("该身份证号已有1次检测：2026-12-01 09:30:00（D901）。"));
        Forms.press(NO);

        type(form, R.id.hiv_base_detection_id, "510107198805120023");
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_base_detection_name))));
        // A stored person's phone goes into the hint, not the text: the field stays empty yet
        // shows "13700000004".
        EditText phone = form.findViewById(R.id.hiv_base_detection_phone);
        assertEquals("", phone.getText().toString());
        assertEquals("13700000004", phone.getHint().toString());
        assertEquals("女", text(form, R.id.hiv_base_detection_sex_status));
        assertEquals("教师", text(form, R.id.hiv_base_detection_profession_status));
        assertEquals("四川省成都市武侯区科华北路2号", text(form, R.id.hiv_base_detection_curr_address));

        // A sample source must be chosen before submit will scan.
        Screens.click(form, R.id.hiv_base_detection_sample_layout);
        Forms.chooseItem(0);
        // The next QR scan returns this patient number, and submit finishes the form once the push
        // is done.
        Screens.cameraShows("P20261210", true);
        Screens.click(form, R.id.hiv_base_detection_scan_qr);
        assertTrue(Screens.waitFor(form::isFinishing));
        JsonObject pushed = Forms.lastDetection(server);
        // The phone that was only a hint is still the one pushed, alongside the stored name in
        // userBasicInfo.
        assertEquals("13700000004", pushed.get("phone").getAsString());
        assertEquals("周四", pushed.getAsJsonObject("userBasicInfo").get("name").getAsString());
    }

    @Test
    public void aNewIdWithoutARecordDropsTheEarlierPersonsPhone() throws Exception {
        // The first ID loads 周四 and puts her phone in the hint. The second ID has no record, so
        // the name empties. Submit then asks for a phone, which shows the hinted phone was dropped
        // too.
        type(form, R.id.hiv_base_detection_id, "510107198805120023");
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_base_detection_name))));
        type(form, R.id.hiv_base_detection_id, "510107197501010015");
        assertTrue(Forms.settle(() -> text(form, R.id.hiv_base_detection_name).isEmpty()));
        type(form, R.id.hiv_base_detection_name, "吴五");
        submitSays("请输入正确的手机号码");
    }

    @Test
    public void aStoredPersonFillsTheFormWhenTheDictionariesFailed() throws Exception {
        server.table("dictionaries").add(JsonNull.INSTANCE);   // the dictionaries' call answers an error
        // The form from openTheForm was opened before the error was queued, so a fresh form is
        // opened to meet the failing dictionaries.
        Screens.click(home, R.id.tv_hiv_base_detection);
        HivBaseDetectionActivity failed = Screens.next(home);
        type(failed, R.id.hiv_base_detection_id, "510107198805120023");
        assertTrue(Forms.settle(() -> "周四".equals(text(failed, R.id.hiv_base_detection_name))));
        assertEquals("四川省成都市武侯区科华北路2号", text(failed, R.id.hiv_base_detection_curr_address));
    }

    @Test
    public void withoutThePlaceTheTypedAddressIsPushed() throws Exception {
        // Location must be off before the form opens; the reopened form then shows the failure
        // toast and leaves the address for typing.
        Forms.noPlace();
        form = Forms.open(home, R.id.tv_hiv_base_detection);
        assertTrue(ShadowToast.showedToast("定位获取失败，请重新打开应用"));
        type(form, R.id.hiv_base_detection_address, "四川省成都市武侯区人民南路4号");
        type(form, R.id.hiv_base_detection_id, "510107198805120023");
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_base_detection_name))));
        Screens.click(form, R.id.hiv_base_detection_sample_layout);
        Forms.chooseItem(0);
        Screens.cameraShows("P20261212", true);
        Screens.click(form, R.id.hiv_base_detection_scan_qr);
        assertTrue(Screens.waitFor(form::isFinishing));
        // The typed address, not a located place, is pushed as detectionAddr.
        assertEquals("四川省成都市武侯区人民南路4号", Forms.lastDetection(server).get("detectionAddr").getAsString());
    }

    @Test
    public void scanSubmitChecksEachFieldThenPushesTheScannedNumber() throws Exception {
        // the clock stands still here: the ID's delayed lookup does not run
        submitSays("请输入姓名");
        // Submit checks in this order: name, phone, ID, then address; each step fixes one field to
        // reach the next message.
        type(form, R.id.hiv_base_detection_name, "吴五");
        submitSays("请输入正确的手机号码");
        type(form, R.id.hiv_base_detection_phone, "13700000005");
        submitSays("请填写正确的身份证号码");
        type(form, R.id.hiv_base_detection_id, "510107197501010015");
        // The address was prefilled from the place, so it is emptied to reach the address message,
        // then restored.
        type(form, R.id.hiv_base_detection_address, "");
        submitSays("请填写地址");
        type(form, R.id.hiv_base_detection_address, Forms.PLACE);
        // Picks index 0 in every list submit asks about, then fills the two addresses and scans.
        Forms.chooseWhenAsked(form, R.id.hiv_base_detection_scan_qr, new int[]{R.id.hiv_base_detection_sex_layout,
                R.id.hiv_base_detection_educational_layout, R.id.hiv_base_detection_marry_layout,
                R.id.hiv_base_detection_profession_layout, R.id.hiv_base_detection_nation_layout,
                R.id.hiv_base_detection_sample_layout}, 0);
        Forms.addressesWhenAskedThenScan(form, R.id.hiv_base_detection_scan_qr, R.id.hiv_base_detection_house_address,
                R.id.hiv_base_detection_curr_address, "P20261211");
        JsonObject pushed = Forms.lastDetection(server);
        assertEquals("P20261211", pushed.get("patientNo").getAsString());
        // The serial number shown at opening, WH0001, is pushed with the scanned patient number.
        assertEquals("WH0001", pushed.get("serialNumber").getAsString());
        assertEquals("四川省成都市青羊区东城根街3号", pushed.get("householdAddr").getAsString());
        // Index 0 of the education list is pushed as code "1", and userId 1 matches the serial
        // user.
        assertEquals("1", pushed.get("detectionUserEducation").getAsString());
        assertEquals(1, pushed.get("userId").getAsInt());
    }
}
