/*
 * Tests three screens started directly with Robolectric, since no app screen starts them in these
 * tests. The person form (HivInfoPersonActivity) takes the place, a card and a scanned number,
 * then opens the HIV notice. For the serial user, the person form also looks a typed ID up. The
 * notice page (HivAgreeActivity) loads its page from the server and closes on either answer. The
 * demonstration (DemonstrationActivity) plays a video from the server and skips ahead to
 * HivSuccessActivity, forwarding the patient number and detection ID it was given.
 */
package com.peldenia.pt.form;

import static com.peldenia.pt.form.Forms.OK;
import static com.peldenia.pt.form.Forms.text;
import static com.peldenia.pt.form.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.new_virus.DemonstrationActivity;
import com.peldenia.pt.new_virus.HivAgreeActivity;
import com.peldenia.pt.new_virus.HivInfoPersonActivity;
import com.peldenia.pt.new_virus.HivSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The person form (HivInfoPersonActivity, started by nothing in the app, so started here), the
 * HIV notice page it opens and the demonstration video.
 */
public class PersonFormTest extends Forms {

    /**
     * The user must be set before the activity is built; the form is then created, started,
     * resumed and handed to Forms.loaded.
     */
    private HivInfoPersonActivity form(String phone) throws Exception {
        Forms.user(phone);
        return Forms.loaded(Robolectric.buildActivity(HivInfoPersonActivity.class).setup().get());
    }

    @Test
    public void thePersonFormTakesThePlaceTheCardAndTheScannedNumber() throws Exception {
        HivInfoPersonActivity form = form("13800000002");
        assertEquals(Forms.PLACE, text(form, R.id.hiv_info_address));
        Forms.scanCard(form, R.id.hiv_info_scan, "吴五", "男", "回族", "四川省成都市青羊区东城根街3号", "510107197501010015");
        assertEquals("510107197501010015", text(form, R.id.hiv_info_id));
        assertEquals("吴五", text(form, R.id.hiv_info_name));

        // scanText scans a patient number into scanEdit; btn_next then opens the notice page.
        Screens.cameraShows("P20261230", true);
        Screens.click(form, R.id.scanText);
        assertEquals("P20261230", text(form, R.id.scanEdit));

        Screens.click(form, R.id.btn_next);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(HivAgreeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSerialUserGetsTheIdCheckAndThePrefill() throws Exception {
        HivInfoPersonActivity form = form("13800000001");
        // For the serial user, a stored ID fills the name and the hivInfoPhone field.
        type(form, R.id.hiv_info_id, "510107198805120023");
        assertTrue(Forms.settle(() -> "周四".equals(text(form, R.id.hiv_info_name))));
        assertEquals("13700000004", text(form, R.id.hivInfoPhone));

        type(form, R.id.hiv_info_id, "110101199003070011");
        assertTrue(Forms.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(Forms.message().startsWith("该身份证号已有1次检测"));
        // Answering OK to the seen-ID dialog empties the name and the phone.
        Forms.press(OK);
        assertTrue(Forms.settle(() -> text(form, R.id.hiv_info_name).isEmpty()));
        assertEquals("", text(form, R.id.hivInfoPhone));
    }

    @Test
    public void anotherIdDropsTheScannedName() throws Exception {
        HivInfoPersonActivity form = form("13800000001");
        // A card fills the name; typing another ID with no record empties it again.
        Forms.scanCard(form, R.id.hiv_info_scan, "郑六", "女", "藏", "四川省甘孜州康定市炉城镇1号", "510107200006060044");
        assertEquals("郑六", text(form, R.id.hiv_info_name));
        type(form, R.id.hiv_info_id, "510107197501010015");
        assertTrue(Forms.settle(() -> text(form, R.id.hiv_info_name).isEmpty()));
    }

    @Test
    public void theNoticePageShowsTheNoticeAndEitherAnswerClosesIt() throws Exception {
        HivAgreeActivity notice = Robolectric.buildActivity(HivAgreeActivity.class).setup().get();
        WebView page = notice.findViewById(R.id.webView);
        // The page URL is the server's base URL followed by the notice path.
        assertEquals(server.url() + "privacy-policy/aids-know.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(Screens.texts(notice).contains("HIV检测告知书"));
        Screens.click(notice, R.id.dialog_yes);
        assertTrue(notice.isFinishing());

        // A second instance is built because the first one has already finished.
        HivAgreeActivity again = Robolectric.buildActivity(HivAgreeActivity.class).setup().get();
        Screens.click(again, R.id.dialog_no);
        assertTrue(again.isFinishing());
    }

    @Test
    public void theDemonstrationPlaysTheVideoAndSkipsToRecording() throws Exception {
        Intent intent = new Intent().putExtra("patientNo", "P20261231").putExtra("detectionId", "D1003");
        DemonstrationActivity demo = Robolectric.buildActivity(DemonstrationActivity.class,
                intent.setClassName("com.peldenia.pt", DemonstrationActivity.class.getName())).setup().get();
        VideoView video = demo.findViewById(R.id.videoView);
        ShadowVideoView player = shadowOf(video);
        assertEquals(server.url() + "video/operation-video/ncp-personal.mp4", player.getVideoURIString());
        // The media controller is read through reflection, because VideoView keeps it in a private
        // field.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));

        // Starting playback hides the info block and the start image; the completion callback
        // shows both again.
        Screens.click(demo, R.id.startImage);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, demo.findViewById(R.id.infoLL).getVisibility());
        assertEquals(View.GONE, demo.findViewById(R.id.startImage).getVisibility());
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, demo.findViewById(R.id.infoLL).getVisibility());
        assertEquals(View.VISIBLE, demo.findViewById(R.id.startImage).getVisibility());

        // Skipping finishes the demonstration and forwards both extras it was started with to
        // HivSuccessActivity.
        Screens.click(demo, R.id.skipText);
        assertTrue(demo.isFinishing());
        Intent next = shadowOf(demo).getNextStartedActivity();
        assertEquals(HivSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P20261231", next.getStringExtra("patientNo"));
        assertEquals("D1003", next.getStringExtra("detectionId"));
    }
}
