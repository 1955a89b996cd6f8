/*
 * Shows a quick-inquiry summary read back from ACache. The text stored under qi_content fills one
 * TextView. If qi_img holds a List, each entry is loaded with Fresco into a new 80dp square image,
 * added in order to a LinearLayout with an 8dp right margin. The static helper only builds the
 * Intent and leaves starting it to the caller.
 */
package com.peldenia.pt.ui.quick_diagnosis.quick_inquiry;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.leley.android.library.fresco.FrescoImageLoader;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.DensityUtil;

import java.util.List;

/**
 * 快速问诊：显示缓存里留下的病情描述（qi_content）和图片（qi_img）
 */
public class QuickInquiryActivity extends BaseActionBarActivity {

    public static Intent startQuickInquiry(Context context) {
        return new Intent(context, QuickInquiryActivity.class);
    }

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_quick_inquiry, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        super.initView();
        setMyActionBarTitle("快速问诊");
        ACache aCache = ACache.get(this);
        ((TextView) findViewById(R.id.quick_inquiry_content)).setText(aCache.getAsString("qi_content"));
        Object pictures = aCache.getAsObject("qi_img");
        // The instanceof check also skips a missing or unreadable entry, because getAsObject
        // returns null in both cases. The elements are cast to String, so a non-String element
        // throws inside the loop.
        if (pictures instanceof List) {
            LinearLayout pictureLayout = (LinearLayout) findViewById(R.id.quick_inquiry_pictures);
            int size = DensityUtil.dp2px(this, 80);
            for (String picture : (List<String>) pictures) {
                SimpleDraweeView image = new SimpleDraweeView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityUtil.dp2px(this, 8);
                pictureLayout.addView(image, params);
                FrescoImageLoader.displayImagePublic(image, picture);
            }
        }
    }
}
