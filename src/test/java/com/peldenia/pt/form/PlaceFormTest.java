/*
 * Drives the public-place detection form (HivInfoPlaceActivity) through its career picker
 * (CareerDataActivity), the required-field checks on save, and the final push to the server held
 * by Forms. Every test starts from the form that openTheForm opens. career() is the shared step:
 * it picks a career and hands the picker's result back to the form, and later checks and pushes
 * depend on that choice. Save messages are checked in the order the form validates, so each field
 * is filled only after its own prompt has been seen.
 */
package com.peldenia.pt.form;

import static com.peldenia.pt.form.Forms.text;
import static com.peldenia.pt.form.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.location.LocationManager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.new_virus.CareerDataActivity;
import com.peldenia.pt.new_virus.HivInfoPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The public-place form (HivInfoPlaceActivity) from the detection home's lab entry, and its career
 * list (CareerDataActivity).
 */
public class PlaceFormTest extends Forms {

    /**
     * The form under test. Tests that need another starting condition (no place, no location
     * provider) set that condition first and then reopen the form into this field.
     */
    private HivInfoPlaceActivity form;

    @Before
    public void openTheForm() throws Exception {
        // Signs in on the detection home, then taps the place entry (tv_hiv_test_ex), which
        // DetectionHomeTest shows opens HivInfoPlaceActivity.
        form = Forms.open(Forms.home("13800000001"), R.id.tv_hiv_test_ex);
    }

    /** Opens the career list from the form, waits for the careers and taps one; the form gets it back. */
    private CareerDataActivity career(int index) throws Exception {
        Screens.click(form, R.id.edit_user_major);
        CareerDataActivity list = Screens.next(form);
        ListView careers = list.findViewById(R.id.lv_career_data);
        // The careers arrive asynchronously. Waiting for all three before tapping keeps
        // performItemClick off an empty adapter. The indexes 0, 1 and 2 used by the tests rely on
        // this list order.
        assertTrue(Screens.waitFor(() -> careers.getAdapter().getCount() == 3));
        careers.performItemClick(null, index, index);
        // Robolectric does not pass a finished activity's result back by itself. The picker's
        // result code and intent are fed to the form here; without this step the form's career
        // field would stay empty.
        shadowOf(form).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return list;
    }

    private void saveSays(String message) {
        // Every save check in these tests goes through the offline save button, tv_save_offline.
        Forms.submitSays(form, R.id.tv_save_offline, message);
    }

    @Test
    public void theCareerListLoadsTheCareersAndReturnsTheTappedOne() throws Exception {
        // The title confirms that openTheForm reached the place form rather than another detection
        // entry.
        assertTrue(Screens.texts(form).contains("公共场所检测"));
        CareerDataActivity list = career(1);
        assertTrue(Screens.texts(list).contains("选择职业"));
        assertTrue(Screens.texts(list).contains("服务业从业人员"));
        // Tapping an item finishes the picker with CAREER_SUCCESS. The form then shows the tapped
        // career, which is index 1 here.
        assertTrue(list.isFinishing());
        assertEquals(CareerDataActivity.CAREER_SUCCESS, shadowOf(list).getResultCode());
        assertEquals("服务业从业人员", text(form, R.id.edit_user_major));

        // The sex field opens a chooser: item 0 gives 男 and item 1 gives 女. Choosing again
        // replaces the earlier choice.
        Screens.click(form, R.id.edit_user_sex);
        Forms.chooseItem(0);
        assertEquals("男", text(form, R.id.edit_user_sex));
        Screens.click(form, R.id.edit_user_sex);
        Forms.chooseItem(1);
        assertEquals("女", text(form, R.id.edit_user_sex));
    }

    @Test
    public void theCareersReachTheListOnTheMainThreadAndItsAdapterIsTold() throws Exception {
        Screens.click(form, R.id.edit_user_major);
        // The picker is built with create() only, from the intent the form started. This lets the
        // observer be registered before the careers can arrive.
        CareerDataActivity list = Robolectric.buildActivity(CareerDataActivity.class, shadowOf(form).getNextStartedActivity()).create().get();
        ListView careers = list.findViewById(R.id.lv_career_data);
        final boolean[] told = {false};
        careers.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        Thread.sleep(1000);     // the answer is in, but the main thread has not run yet
        // If the careers were added off the main thread, the adapter would already count 3 here. A
        // count of 0 shows the update waits for the main looper.
        assertEquals(0, careers.getAdapter().getCount());
        // Both conditions are needed. The count alone would also pass if items were added without
        // notifying the adapter, which would leave the ListView stale.
        assertTrue(Screens.waitFor(() -> told[0] && careers.getAdapter().getCount() == 3));
    }

    @Test
    public void saveChecksTheCareerThenItsFieldsThenScansAndPushes() throws Exception {
        // With no career chosen, the career check comes first, even though the name is empty too.
        saveSays("请选择职业");
        career(1);      // 服务业从业人员: name, phone, ID card and sex
        saveSays("请填写姓名");
        type(form, R.id.edit_user_name, "冯七");
        type(form, R.id.edit_user_phone, "123");
        // A malformed phone number is rejected and cleared from the field, so a full number must
        // be typed again.
        saveSays("请输入正确的手机号码");
        assertEquals("", text(form, R.id.edit_user_phone));
        type(form, R.id.edit_user_phone, "13700000007");
        saveSays("请填写正确的身份证号码");
        type(form, R.id.edit_user_card, "510107199511110051");
        saveSays("请选择性别");
        Screens.click(form, R.id.edit_user_sex);
        Forms.chooseItem(1);

        // The scanned code becomes patientNo in the pushed record. The form finishes only after
        // the scan and the push.
        Screens.cameraShows("P20261220", true);
        Screens.click(form, R.id.tv_save_offline);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject pushed = Forms.lastDetection(server);
        assertEquals("publicPlace", pushed.get("source").getAsString());
        assertEquals("P20261220", pushed.get("patientNo").getAsString());
        assertEquals("冯七", pushed.get("name").getAsString());
        assertEquals("510107199511110051", pushed.get("idCardNo").getAsString());
        // Sex item 1, chosen above, is pushed as "1".
        assertEquals("1", pushed.get("sex").getAsString());
        // Forms.PLACE is the place the form had when it opened; the next test removes it.
        assertEquals(Forms.PLACE, pushed.get("detectionAddr").getAsString());
        // User id 1 is the account signed in by openTheForm.
        assertEquals(1, pushed.get("userId").getAsInt());
    }

    @Test
    public void withoutThePlaceTheFormStillPushes() throws Exception {
        // The place must be removed before reopening, because the form opened in openTheForm still
        // has its place.
        Forms.noPlace();
        form = Forms.open(Forms.home("13800000001"), R.id.tv_hiv_test_ex);
        // Career 2 requires only the phone, so the push goes through with name, ID card and sex
        // empty and no place.
        career(2);      // 其他: the phone only
        type(form, R.id.edit_user_phone, "13700000009");
        Screens.cameraShows("P20261222", true);
        Screens.click(form, R.id.tv_save_offline);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("P20261222", Forms.lastDetection(server).get("patientNo").getAsString());
    }

    @Test
    public void withNoLocationProviderTheFormSaysTheLocationFailed() throws Exception {
        // as without the location permission, which leaves the providers out of the list
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled, opening the form fails to locate. Resetting the toasts
        // makes the assertion see this opening's toast, not one left from openTheForm.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShadowToast.reset();
        form = Forms.open(Forms.home("13800000001"), R.id.tv_hiv_test_ex);
        assertTrue(Forms.toast("定位获取失败，请重新打开应用"));
    }

    @Test
    public void eachCareerAsksForExactlyItsFields() throws Exception {
        career(2);      // 其他: nothing required but the phone
        // An empty phone gets a different message from a malformed one (compare the save test
        // above).
        saveSays("请填写手机号码");

        // Choosing a new career replaces the earlier one and its required fields. 学生 asks for age
        // (the 出生年月 prompt) instead of ID card and sex, and the save succeeds without them.
        career(0);      // 学生: name, phone and age; no ID card, no sex
        type(form, R.id.edit_user_name, "陈八");
        type(form, R.id.edit_user_phone, "13700000008");
        saveSays("请选择出生年月");
        type(form, R.id.edit_user_age, "19");
        Screens.cameraShows("P20261221", true);
        Screens.click(form, R.id.tv_save_offline);
        assertTrue(Screens.waitFor(form::isFinishing));
        assertEquals("P20261221", Forms.lastDetection(server).get("patientNo").getAsString());
    }
}
