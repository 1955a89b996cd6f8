/*
 * Exercises the health-file screens reached from the home page. HealthListActivity lists the
 * signed-in user's files. FileDetailsActivity shows a file's records and health-info rows and
 * opens further screens, including the quick inquiry, which receives its text and pictures through
 * ACache. The picture viewer is covered too. start() signs in and waits for both files before each
 * test, and open() waits for a file's data, so assertions read settled views. Server tables are
 * edited in place to show that returning to the details reloads everything. HealthFileDao is also
 * called directly to confirm another user's file is refused.
 */
package com.peldenia.pt.healthfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leley.android.consultation.pt.ui.patient.PatientHistoryModifyActivity;
import com.peldenia.pt.Calls;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.api.HealthFileDao;
import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.ui.healthy_file.BaseHealthInfoActivity;
import com.peldenia.pt.ui.healthy_file.FileDetailImgActivity;
import com.peldenia.pt.ui.healthy_file.FileDetailsActivity;
import com.peldenia.pt.ui.healthy_file.HealthListActivity;
import com.peldenia.pt.ui.quick_diagnosis.quick_inquiry.QuickInquiryActivity;
import com.peldenia.pt.util.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The health file from the home page, signed in as 13800000003 (files 王小明 with records and
 * health info, 王小红 with neither; 张三 is another user's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthFileTest {

    /**
     * Kept so tests can edit the server's patients, records and healthInfos tables in place.
     */
    private StubServer server;
    private HealthListActivity list;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        MainActivity main = Screens.home();
        // Signing in comes after the home is built and before the entry is tapped; signed out, the
        // entry opens LoginActivity instead (see HomeTest).
        Screens.signIn("13800000003");
        Screens.click(main, R.id.rl_healthy_file);
        list = Screens.next(main);
        final RecyclerView files = (RecyclerView) list.findViewById(R.id.health_list);
        // Two rows means only the signed-in user's files are listed; the file of another user must
        // not appear.
        assertTrue(Screens.waitFor(() -> files.getChildCount() == 2));
    }

    /** Taps the file and returns its details once records and health info have come. */
    private FileDetailsActivity open(int position, final boolean withHistory) throws Exception {
        Screens.click(((RecyclerView) list.findViewById(R.id.health_list)).getChildAt(position));
        final FileDetailsActivity details = Screens.next(list);
        // Pass withHistory false for a file without health info: its history row stays GONE, so
        // waiting for it would time out. A set adapter alone shows the records have arrived.
        assertTrue(Screens.waitFor(() -> ((RecyclerView) details.findViewById(R.id.file_details_recycler)).getAdapter() != null
                && (!withHistory || details.findViewById(R.id.file_detail_ry_one).getVisibility() == View.VISIBLE)));
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View record(FileDetailsActivity details, int position) {
        // getChildAt counts laid-out children. It matches the adapter position only while every
        // record is on screen, as it is for the two or three records here.
        return ((RecyclerView) details.findViewById(R.id.file_details_recycler)).getChildAt(position);
    }

    @Test
    public void listsTheUsersFilesAndATapOpensThatFile() throws Exception {
        List<String> texts = Screens.texts(list);
        assertTrue(texts.containsAll(Arrays.asList("王小明", "男  30岁", "王小红")));
        assertFalse(texts.contains("张三"));

        FileDetailsActivity details = open(0, true);
        // The details show sex and age as separate texts, while the list joins them with two
        // spaces.
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("王小明", "男", "30岁", "完成度80%",
                "2026-03-01", "咳嗽三天，夜间加重", "图片 2 张", "2026-04-12", "发热 38.5℃")));
        // checked items each followed by ",", then the other text
        assertEquals("青霉素,花粉,海鲜", text(details, R.id.file_details_one));
        // A row with checked items but no other text keeps the trailing comma, as here and in the
        // fourth row.
        assertEquals("高血压,", text(details, R.id.file_details_two));
        assertEquals("阑尾切除", text(details, R.id.file_details_three));
        assertEquals("糖尿病,", text(details, R.id.file_details_four));
    }

    @Test
    public void detailsOpenTheirScreensAndReloadAllOnReturn() throws Exception {
        FileDetailsActivity details = open(0, true);
        Screens.click(details, R.id.file_details_success);
        // The intent is peeked before Screens.next consumes it, so it can be handed back in
        // receiveResult below.
        Intent started = Shadows.shadowOf(details).peekNextStartedActivityForResult().intent;
        BaseHealthInfoActivity info = Screens.next(details);
        // The health-info screen puts the patient and the completion on one line, separated by two
        // spaces.
        assertEquals("王小明  完成度80%", text(info, R.id.base_health_patient));
        assertTrue(text(info, R.id.base_health_info).startsWith("过敏史：青霉素,花粉,海鲜\n既往病史：高血压,"));

        Screens.click(details, R.id.file_details_add);
        PatientHistoryModifyActivity add = Screens.next(details);
        assertEquals("添加病历", text(add, R.id.bar_title));
        assertEquals("就诊人：王小明", text(add, R.id.patient_history_patient));
        // Tapping a record opens the same modify screen as the add button. It has a different
        // title and is prefilled with that record's content.
        Screens.click(record(details, 1));
        PatientHistoryModifyActivity modify = Screens.next(details);
        assertEquals("病历", text(modify, R.id.bar_title));
        assertEquals("发热 38.5℃", text(modify, R.id.patient_history_content));

        // what the server holds changes; coming back (even cancelled) reloads patient, records, history
        server.find("patients", "rid", "p1").addProperty("name", "王大明");
        // Adds a third record for the first patient, which is why the reload below waits for a
        // count of 3.
        server.table("records").add(JsonParser.parseString("{\"rid\":\"r9\",\"patientrid\":\"p1\",\"content\":\"复查\",\"pictures\":[]}"));
        JsonObject allergy = server.find("healthInfos", "patientrid", "p1").getAsJsonObject("allergyhistory");
        // Before the edit, checked items 青霉素 and 花粉 each carry a trailing comma and the other text
        // 海鲜 follows. Setting other to 芒果 should therefore give 青霉素,花粉,芒果.
        allergy.addProperty("other", "芒果");
        Shadows.shadowOf(details).receiveResult(started, Activity.RESULT_CANCELED, null);
        final FileDetailsActivity reloaded = details;
        // All three must change: the name, the added record and the allergy text. This shows the
        // patient, the records and the history are all fetched again.
        assertTrue(Screens.waitFor(() -> ((RecyclerView) reloaded.findViewById(R.id.file_details_recycler)).getAdapter().getItemCount() == 3
                && text(reloaded, R.id.file_details_name).equals("王大明")
                && text(reloaded, R.id.file_details_one).equals("青霉素,花粉,芒果")));
    }

    @Test
    public void aRecordsInquiryLeavesItsTextAndPicturesForTheQuickInquiry() throws Exception {
        FileDetailsActivity details = open(0, true);
        // The first record's inquiry button writes its content and picture paths to ACache under
        // qi_content and qi_img, and QuickInquiryActivity reads them back.
        Screens.click(record(details, 0).findViewById(R.id.item_fd_btn));
        assertEquals("咳嗽三天，夜间加重", ACache.get(details).getAsString("qi_content"));
        assertEquals(Arrays.asList("img/rec1.png", "img/rec2.png"), ACache.get(details).getAsObject("qi_img"));

        QuickInquiryActivity inquiry = Screens.next(details);
        assertEquals("咳嗽三天，夜间加重", text(inquiry, R.id.quick_inquiry_content));
        final ViewGroup pictures = (ViewGroup) inquiry.findViewById(R.id.quick_inquiry_pictures);
        // There is one view per cached picture path. Waiting on the second view confirms the
        // images actually load.
        assertEquals(2, pictures.getChildCount());
        assertTrue(Screens.waitFor(() -> ((SimpleDraweeView) pictures.getChildAt(1)).getHierarchy().hasImage()));

        // Back finishes the details screen.
        Screens.click(details, R.id.file_details_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aFileWithoutHealthInfoKeepsItsRowsHiddenAndAnotherUsersFileIsRefused() throws Exception {
        // The second file has neither records nor health info, so open() must not wait for the
        // history row.
        FileDetailsActivity details = open(1, false);
        assertEquals("王小红", text(details, R.id.file_details_name));
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.file_details_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.file_detail_ry_one).getVisibility());

        // Asked directly for the other user's patient id, both DAO calls fail with the same
        // message instead of returning the file.
        assertEquals("健康档案不存在", Calls.failure(HealthFileDao.getpatientbyid("p3")));
        assertEquals("健康档案不存在", Calls.failure(HealthFileDao.medicalrecords("p3")));
    }

    @Test
    public void pictureViewerShowsTheNamedPictureFromTheImageHost() throws Exception {
        // Built directly with the extra the details screen passes. The relative path is loaded
        // from the image host, and the test waits until the drawable is set.
        final FileDetailImgActivity viewer = Robolectric.buildActivity(FileDetailImgActivity.class,
                new Intent().putExtra("file_detail_img", "img/rec1.png")).setup().get();
        assertTrue(Screens.waitFor(() -> ((ImageView) viewer.findViewById(R.id.fd_img)).getDrawable() != null));
        Screens.click(viewer, R.id.fd_img_back);
        assertTrue(viewer.isFinishing());
    }
}
