/*
 * Shows the home page's advertisements in a BannerView. On the first global layout, the
 * constructor fixes the banner height at 320dp converted to pixels. bindData rebuilds the pager
 * adapter only when it gets a non-empty list that does not equal the one already shown. It then
 * reports the titles to GrowingIO banner tracking and wires image loading and taps to list items
 * by position. Taps are sent on by each item's code to a web page, the live callback or a video
 * player.
 */
package com.peldenia.pt.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.leley.android.library.fresco.FrescoImageLoader;
import com.leley.live.app.LiveDelegate;
import com.peldenia.pt.R;
import com.peldenia.pt.entities.home.NewsListEntity;
import com.peldenia.pt.utils.DensityUtil;
import com.peldenia.pt.widget.banner.BannerPageAdapter;
import com.peldenia.pt.widget.banner.BannerView;

import dt.peldenia.com.basemodule.base.web.ShareWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder {

    public BannerView viewBanner;
    private List<NewsListEntity> mAdvertisements;
    private static final double bannerWHRate = 2.2;
    /**
     * Makes the layout listener write the height once; setLayoutParams starts another layout pass,
     * which would otherwise call the listener again.
     */
    private boolean bannerMeasured;

    public BannerHolder(View itemView) {
        super(itemView);
        viewBanner =  (BannerView) itemView.findViewById(R.id.viewBanner);
        viewBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!bannerMeasured) {
                    ViewGroup.LayoutParams lp = viewBanner.getLayoutParams();
                    lp.height = DensityUtil.dp2px(itemView.getContext(), 320);
                    viewBanner.setLayoutParams(lp);
                    bannerMeasured = true;
                }
            }
        });
    }

    /**
     * 广告
     *
     * @param advertisements
     */
    protected void bindData(final List<NewsListEntity> advertisements, final IHomeCallBack iHomeCallBack) {
        // The equals check means that re-binding the same list keeps the current adapter and page.
        // Null or empty input leaves the banner as it was.
        if (advertisements != null && advertisements.size() != 0 && !advertisements.equals(mAdvertisements)) {
            this.mAdvertisements = advertisements;
            //GrowingIO 添加埋点！！
            ArrayList<String> growingList = new ArrayList<>();
            // Titles are added in list order, so each tracked index matches its banner position.
            for (NewsListEntity news : mAdvertisements) {
                String title = news.getTitle();
                growingList.add(title);
            }
            GrowingIO.getInstance();
            GrowingIO.trackBanner(viewBanner.getViewPager(),growingList);
            if (advertisements.size() > 0) {
                // The page count comes from the list size, and the listeners below index the same
                // list by position.
                BannerPageAdapter bannerPageAdapter = new BannerPageAdapter(itemView.getContext(), advertisements.size());
                bannerPageAdapter.addImagePageAdapterListener(new BannerPageAdapter.ImagePageAdapterListener() {
                    @Override
                    public void displayImage(SimpleDraweeView banner, int position) {
                        // Reads the advertisements parameter captured at bind time rather than the
                        // field, so each adapter always uses the list it was built with.
                        FrescoImageLoader.displayImagePublic(banner, advertisements.get(position).getTitlepic());
                    }

                    @Override
                    public void onClickBanner(int position) {
                        NewsListEntity newsListEntity = advertisements.get(position);
                        // Items without a code or url do nothing on tap. So do codes other than
                        // web, live and video.
                        if (newsListEntity != null && !TextUtils.isEmpty(newsListEntity.getCode()) && !TextUtils.isEmpty(newsListEntity.getUrl())) {
                            String code = newsListEntity.getCode();
                            String url = newsListEntity.getUrl();
                            if ("web".equals(code)) {
                                ShareWebViewActivity.startWeb(itemView.getContext(), url);
                            } else if ("live".equals(code)) {
                                // iHomeCallBack must not be null when a live item is tapped.
                                iHomeCallBack.setToLive(url);
                            } else if ("video".equals(code)) {
                                LiveDelegate.getDelegate().startVideoPlayActivityWithId(itemView.getContext(), url);
                            }
                        }
                    }
                });
                viewBanner.setBannerAdapter(bannerPageAdapter);
                viewBanner.setVisibility(View.VISIBLE);
            }
        }
    }
}
