/*
 * Opens the app's home page (MainActivity) against StubServer and checks what its rows show and
 * where each entry leads. home() is package-visible and returns only once the three list rows and
 * the title bar are in place. clickBanner selects a banner page and taps the view actually on
 * screen. Tests either edit server data before calling home() or sign in midway to change what
 * entries do. The tall-screen qualifier gives the RecyclerView room to lay out all three rows,
 * since it only creates views for rows that fit.
 */
package com.peldenia.pt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.leley.android.consultation.pt.ui.main.service.ConsultationServiceActivity;
import com.leley.live.ui.VideoPlayActivity;
import com.peldenia.pt.R;
import com.peldenia.pt.Screens;
import com.peldenia.pt.new_virus.InternetOfThingsActivity;
import com.peldenia.pt.ui.MainActivity;
import com.peldenia.pt.ui.healthy_file.HealthListActivity;
import com.peldenia.pt.ui.login2.LoginActivity;
import com.peldenia.pt.ui.phone.DoctorPhoneListActivity;
import com.peldenia.pt.ui.quick_diagnosis.quick_inquiry.QuickInquiryActivity;
import com.peldenia.pt.ui.search.DepartmentSelect1Activity;
import com.peldenia.pt.widget.banner.BannerView;

import dt.peldenia.com.basemodule.base.web.ShareWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The home page from the app's start against the server stand-in: its rows and every entry on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Used to build expected URLs and to edit home data before the page loads.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Screens.server();
    }

    /** The home screen once the stand-in's home data are shown. */
    static MainActivity home() throws Exception {
        final MainActivity main = Screens.home();
        Screens.shown(main);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.home_list);
        // Three children in home_list and a visible title bar mark the home data as applied.
        // Reading texts any earlier would race the load.
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 3 && main.findViewById(R.id.layout_title).getVisibility() == View.VISIBLE));
        return main;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bar_title)).getText().toString();
    }

    @Test
    public void homeShowsBannerEntriesAndAreasFromTheServer() throws Exception {
        MainActivity main = home();
        List<String> texts = Screens.texts(main);
        // Checked by membership, so the order and duplicates of the shown texts do not matter.
        for (String text : new String[]{"快速问诊", "找医生", "电话咨询", "图文咨询", "健康档案", "儿科专区", "男性专区",
                "内科", "20元/次", "妇科", "免费咨询", "优质会诊", "会诊服务", "健康讲堂"}) {
            assertTrue(text, texts.contains(text));
        }
        // 图文会诊的列表不在首页显示
        assertFalse(texts.contains("多学科会诊"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_new_virus).getVisibility());
        ViewPager pager = ((BannerView) main.findViewById(R.id.viewBanner)).getViewPager();
        // Four banner pages; bannersOpen… taps each one in turn.
        assertEquals(4, pager.getAdapter().getCount());
        final SimpleDraweeView netHospital = (SimpleDraweeView) main.findViewById(R.id.iv_net_hospital_image);
        assertTrue(Screens.waitFor(() -> netHospital.getHierarchy().hasImage()));
        assertEquals(3f, netHospital.getAspectRatio(), 0.01f);
    }

    @Test
    public void newVirusIconAsksThePermissionsThenOpensTheDetectionHome() throws Exception {
        MainActivity main = home();
        Screens.click(main, R.id.img_new_virus);
        // The icon first requests permissions, the camera among them, and starts only the system's
        // permission screen.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // the system's permission screen, and nothing else yet
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(main).getNextStartedActivity().getAction());
        // Nothing more was started; the detection home waits for the permission result.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // new int[n] is all zeros, that is PERMISSION_GRANTED for every permission, which lets the
        // icon go on to InternetOfThingsActivity.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(InternetOfThingsActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inquiryAndHealthFileOpenSignInUntilSignedIn() throws Exception {
        MainActivity main = home();
        Screens.click(main, R.id.ll_quick_medicine);
        // Signed out, both entries open LoginActivity instead of their own screens.
        assertTrue(Screens.next(main) instanceof LoginActivity);
        Screens.click(main, R.id.rl_healthy_file);
        assertTrue(Screens.next(main) instanceof LoginActivity);

        Screens.signIn("13800000003");
        Screens.click(main, R.id.ll_quick_medicine);
        assertEquals("快速问诊", title(Screens.<QuickInquiryActivity>next(main)));
        Screens.click(main, R.id.rl_healthy_file);
        assertEquals("健康档案", title(Screens.<HealthListActivity>next(main)));
    }

    @Test
    public void entriesOpenTheirListsAndEachAreaItsOwn() throws Exception {
        MainActivity main = home();
        Screens.click(main, R.id.ll_find_doctor);
        assertEquals("找医生", title(Screens.<DepartmentSelect1Activity>next(main)));
        Screens.click(main, R.id.ll_quick_phone);
        assertEquals("电话咨询", title(Screens.<DoctorPhoneListActivity>next(main)));
        Screens.click(main, R.id.ll_quick_text);
        // Phone and text consultation open the same DoctorPhoneListActivity and differ only in
        // title.
        assertEquals("图文咨询", title(Screens.<DoctorPhoneListActivity>next(main)));

        // Areas and expected rows match by index. Each area opens DoctorPhoneListActivity with its
        // own title, area number and the start of its description.
        int[] areas = {R.id.home_child_ly, R.id.home_women_ly, R.id.home_older_ly, R.id.home_men_ly};
        String[][] shown = {{"儿科专区", "专区编号：3466", "季节性感冒"}, {"女性专区", "专区编号：3465", "女性健康"},
                {"慢病专区", "专区编号：3467", "针对老年人慢性病"}, {"男性专区", "专区编号：3464", "男性健康"}};
        for (int i = 0; i < areas.length; i++) {
            Screens.click(main, areas[i]);
            DoctorPhoneListActivity list = Screens.next(main);
            assertEquals(shown[i][0], title(list));
            assertEquals(shown[i][1], ((TextView) list.findViewById(R.id.doctor_list_id)).getText().toString());
            assertTrue(((TextView) list.findViewById(R.id.doctor_list_description)).getText().toString().startsWith(shown[i][2]));
        }
    }

    @Test
    public void bannersOpenTheirPageVideoOrLiveAndTheNetHospitalItsPage() throws Exception {
        MainActivity main = home();
        clickBanner(main, 0);
        ShareWebViewActivity web = Screens.next(main);
        // The banner's link is resolved against the server URL, and this web page shows its menu
        // button.
        assertEquals(server.url() + "pages/lecture.html", Shadows.shadowOf((WebView) web.findViewById(R.id.share_web)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.bar_menu).getVisibility());

        clickBanner(main, 1);
        VideoPlayActivity video = Screens.next(main);
        VideoView videoView = (VideoView) video.findViewById(R.id.video_view);
        // The video banner gets the server's video URL and is already playing on open.
        assertEquals(server.url() + "video/1.mp4", Shadows.shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());

        // live: MainActivity.setToLive opens the live page
        clickBanner(main, 2);
        ShareWebViewActivity live = Screens.next(main);
        assertEquals(server.url() + "live/1", Shadows.shadowOf((WebView) live.findViewById(R.id.share_web)).getLastLoadedUrl());

        clickBanner(main, 3);
        // The fourth banner opens nothing.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        Screens.click(main, R.id.iv_net_hospital_image);
        ShareWebViewActivity netHospital = Screens.next(main);
        assertEquals(server.url() + "pages/nethospital.html", Shadows.shadowOf((WebView) netHospital.findViewById(R.id.share_web)).getLastLoadedUrl());
        // The net-hospital image opens the same web screen as banner 0, but with the menu hidden.
        assertEquals(View.GONE, netHospital.findViewById(R.id.bar_menu).getVisibility());
    }

    @Test
    public void netHospitalIsHiddenWithoutAPage() throws Exception {
        // An empty htmlurl hides the whole net-hospital row. The edit is made before home() so the
        // page loads with it.
        server.object("home").getAsJsonObject("htmlimage").addProperty("htmlurl", "");
        assertEquals(View.GONE, home().findViewById(R.id.ll_net_hospital).getVisibility());
    }

    @Test
    public void consultationAreaOpensItsServiceAndFreeConsultReachesTheHome() throws Exception {
        MainActivity main = home();
        Screens.click(main, R.id.consult_special);
        assertEquals("会诊服务", title(Screens.<ConsultationServiceActivity>next(main)));
        Screens.click(main, R.id.home_free_ry);
        // The free-consult area starts no screen; its tap only shows this toast.
        assertEquals("免费咨询", ShadowToast.getTextOfLatestToast());
    }

    /** Shows the banner's page and taps it. */
    private static void clickBanner(MainActivity main, int position) {
        ViewPager pager = ((BannerView) main.findViewById(R.id.viewBanner)).getViewPager();
        // Passing false switches pages at once. Idling the looper lets the pager lay out the new
        // page before the page positions are read.
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children. The shown one is the child
            // whose left edge equals the scroll offset; for example, with scrollX at 720, the page
            // laid out at left 720 is tapped.
            if (page.getLeft() == pager.getScrollX()) {
                Screens.click(page);
                return;
            }
        }
        // No child lines up with the scroll offset, so the requested page was never laid out.
        throw new AssertionError("no banner page " + position);
    }
}
