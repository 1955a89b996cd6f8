/*
 * Hosts the offline-detection screen: a ViewPager with two tabs, the entry form
 * (OfflineDectectionFragment) and the cached-records page (OfflineCacheFragment), linked to a
 * PagerSlidingTab styled by setTabsValue. ArrangeAdapter keeps references to both pages, so
 * selecting the second tab can call reloadData on the cache page and show records saved on the
 * first. The activity also hides the soft keyboard when a touch starts outside the focused
 * EditText. It passes activity results up to its base class, which is how the fragment's scan
 * result reaches the fragment.
 */
package com.peldenia.pt.ui.visit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.constant.InterfaceUrl;
import com.peldenia.pt.entities.VisitEntity;
import com.peldenia.pt.widgets.PagerSlidingTab;

import dt.peldenia.com.basemodule.pramas.ResponseParams;
import dt.peldenia.com.basemodule.request.HttpResponseHandler;
import dt.peldenia.com.basemodule.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OfflineDectectionModeActivity extends BaseActionBarActivity {

    public static final String ARG_ENTER_VALUE = "enter";
    public static final String FULLOWUP_DOING = "1";
    public static final String FULLOWUP_FINISH = "2";
    public static final String ARG_ENTER_PATIENT_MANAGER = "arg_enter_patient_manager";
    private ViewPager viewPager;
    private ArrangeAdapter arrangeAdapter;
    private PagerSlidingTab tabs;

    /**
     * Screen density metrics, set in setTabsValue and used there to turn dp and sp sizes into
     * pixels.
     */
    private DisplayMetrics dm;

    /**
     * -------------------------------------------------------------------------------------------
     * 页面生命周期
     * -------------------------------------------------------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * -------------------------------------------------------------------------------------------
     * 重写父类方法
     * -------------------------------------------------------------------------------------------
     */

    @Override
    protected void initView() {
        super.initView();
        // Sets the action-bar title before any page is selected; onPageSelected sets it again on
        // each page change.
        showTitle(true);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        arrangeAdapter = new ArrangeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(arrangeAdapter);
        tabs = (PagerSlidingTab) findViewById(R.id.pager_tab);
        tabs.setViewPager(viewPager);
        setTabsValue();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the entry form; any other position is the cache page, which is
                // reloaded on every selection so that rows saved on the form appear.
                if (position == 0) {
                    showTitle(true);
                } else {
                    showTitle(false);
                    // The adapter holds the cache fragment once the pager has instantiated page 1,
                    // whether getItem created it or it was restored with the saved state.
                    arrangeAdapter.getCacheFragment().reloadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * -------------------------------------------------------------------------------------------
     * 业务逻辑操作
     * -------------------------------------------------------------------------------------------
     */

    private void loadData() {
        // Posts an empty parameter map to the FOLLOWUP_V2 endpoint with the request tag
        // "pfollowuplist", and parses the body as ResponseParams<VisitEntity>.
        HashMap<String, String> paramHashMap = new HashMap<>();
        // An anonymous TypeToken subclass keeps the generic argument, so Gson gets the full
        // VisitEntity type rather than an erased one.
        Type typeEntity = new TypeToken<VisitEntity>() {
        }.getType();
        httpPost(InterfaceUrl.FOLLOWUP_V2, "pfollowuplist", paramHashMap, typeEntity,
                new HttpResponseHandler<ResponseParams<VisitEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view is shown here and hidden again in onFinish.
                        showLoadingView();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(ResponseParams<VisitEntity> data) {
                        super.onSuccess(data);
                        // A code of "000" is the success case; any other code shows the server's
                        // message as a toast, and nothing is passed to setContent.
                        if (data.getCode().equals("000")) {
                            setContent(data);
                        } else {
                            ToastUtils.makeText(getApplicationContext(), data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                    }
                });

    }

    private void setContent(ResponseParams<VisitEntity> data) {
    }

    /**
     * -------------------------------------------------------------------------------------------
     * 私有方法
     * -------------------------------------------------------------------------------------------
     */

    // tablayout
    private void setTabsValue() {
        // applyDimension multiplies by the density and the int cast truncates: at density 2.0 the
        // 0.5dp underline is 1 px and the 3dp indicator is 6 px, while at density 1.5 the
        // indicator is 4.5, truncated to 4 px.
        dm = getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // The value 18 is passed as it is, with no dp conversion, unlike the sizes below.
        tabs.setTabPaddingLeftRight(18);
        // 设置Tab的背景色
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab底部线的颜色
        tabs.setUnderlineColor(Color.parseColor("#DFDFDF"));
        //底部游标的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 底部游标的颜色 修改底部游标颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.theme_color));
        // 设置Tab文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab分割线的颜色
        tabs.setDividerColor(getResources().getColor(R.color.theme_color));
        // 设置分割线的上下的padding
        tabs.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, dm));
        // 设置Tab文字的颜色
        tabs.setTextColor(Color.parseColor("#999999"));
        // 选中Tab文字的颜色
        tabs.setSelectedTextColor(getResources().getColor(R.color.theme_color));
        // The indicator padding is 50dp converted to pixels, for example 100 px at density 2.0.
        tabs.setIndicatorPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
        tabs.setTabBackground(0);
    }

    // 设置界面title
    private void showTitle(boolean isDoing) {
        // The isDoing argument does not change the text, so both pages get the same title.
        setMyActionBarTitle("离线检测");
    }

    /**
     * -------------------------------------------------------------------------------------------
     * adapter
     * -------------------------------------------------------------------------------------------
     */

    /**
     * description:针对不同标签的适配器
     */
    class ArrangeAdapter extends FragmentPagerAdapter {

        // 选项卡的标题
        private String[] titles = {"离线检测", "离线缓存"};
        /**
         * These are set in instantiateItem (a restored fragment skips getItem) and stay null until
         * the pager has instantiated that page.
         */
        private OfflineDectectionFragment detectionFragment;
        private OfflineCacheFragment cacheFragment;

        public ArrangeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment retFragment = null;
            Bundle bundle;
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position; each call creates a new instance and records it.
            switch (position) {
                case 0:
                    bundle = new Bundle();
                    detectionFragment = new OfflineDectectionFragment();
                    retFragment = detectionFragment;
                    break;
                case 1:
                    cacheFragment = new OfflineCacheFragment();
                    retFragment = cacheFragment;
                    break;
            }
            // getCount returns 2, so the pager asks only for positions 0 and 1; any other position
            // has no page and is reported with an exception.
            if (retFragment == null) {
                throw new NullPointerException("Fragment not null");
            }
            return retFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                // Any position other than 0 is cast to OfflineCacheFragment, which holds because
                // getCount limits positions to 0 and 1.
                detectionFragment = (OfflineDectectionFragment) fragment;
            } else {
                cacheFragment = (OfflineCacheFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the two titles.
            return titles[position % titles.length].toUpperCase();
        }

        public OfflineDectectionFragment getDetectionFragment() {
            return detectionFragment;
        }

        public OfflineCacheFragment getCacheFragment() {
            return cacheFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call is needed: FragmentActivity uses it to route the results of requests
        // started by a fragment, such as the scan started by OfflineDectectionFragment, back to
        // that fragment.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 设置成内容区域
     */
    @Override
    protected View setMyContentView() {
        // The layout must contain the view_pager and pager_tab views that initView looks up.
        return getLayoutInflater().inflate(R.layout.activity_offline_dectection_mode, null);
    }

    @Override
    public void clickMyLeftView() {
        Intent intent = new Intent();
        // The result is set before the base handler runs, because a result set after the activity
        // has finished is not delivered to the caller.
        setResult(Activity.RESULT_OK, intent);
        super.clickMyLeftView();
    }

    /**
     * 点击EditText之外区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on to super, so the
        // tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen bounds; a null focus or a non-EditText focus returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are compared in window coordinates with strict inequalities. For an EditText
            // at (20, 100) sized 200 by 50, a touch at (120, 130) is inside and keeps the
            // keyboard, while (120, 200) is outside and hides it; a touch exactly on an edge
            // counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
