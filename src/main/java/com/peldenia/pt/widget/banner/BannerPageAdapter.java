/*
 * Supplies a fixed number of ViewPager pages, each a freshly built image view that is
 * center-cropped to fill its page. The adapter loads no pictures itself. The registered listener
 * fills each page for its position and receives that position when the page is clicked. Each page
 * is its own key object, so isViewFromObject compares by identity, and destroyItem only removes
 * the view from the container.
 */
package com.peldenia.pt.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广告页：每页一个图片 view，图片和点击交给监听
 */
public class BannerPageAdapter extends PagerAdapter {

    private final Context context;
    private final int count;
    private ImagePageAdapterListener listener;

    public BannerPageAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void addImagePageAdapterListener(ImagePageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView banner = new SimpleDraweeView(context);
        banner.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The listener is read once, when a page is created. A listener registered later does not
        // reach pages that already exist, and without one a page stays empty and ignores clicks.
        if (listener != null) {
            listener.displayImage(banner, position);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickBanner(position);
                }
            });
        }
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ImagePageAdapterListener {

        void displayImage(SimpleDraweeView banner, int position);

        void onClickBanner(int position);
    }
}
