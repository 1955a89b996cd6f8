/*
 * Wraps a ViewPager that fills this frame, so callers can attach a banner adapter and reach the
 * pager for paging or listeners.
 */
package com.peldenia.pt.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告轮播：一页一张图
 */
public class BannerView extends FrameLayout {

    private final ViewPager viewPager;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The adapter's page count is fixed when the adapter is built, so showing a different number
     * of banners needs a new adapter.
     */
    public void setBannerAdapter(BannerPageAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
