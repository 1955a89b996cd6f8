/*
 * Shows the home page's shortcut grid: quick inquiry, find a doctor, phone and text consultation,
 * a health file, four special areas, a new-virus image and a network hospital entry. The
 * constructor looks up the views and makes the holder the click listener for most of them. onClick
 * sends each tap by view id to the matching screen or to an EventBus message. The quick inquiry
 * and health file entries pass a login check first. bindData keeps the callback, shows or hides
 * the network hospital entry from the data, loads that entry's image and sizes it to its aspect
 * ratio. It then asks the callback to show a guide view.
 */
package com.peldenia.pt.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.leley.android.library.fresco.BucketType;
import com.leley.android.library.fresco.FrescoImageLoader;
import com.leley.android.library.fresco.FrescoImageRequest;
import com.peldenia.pt.R;
import com.peldenia.pt.entities.home.HTMLImageEntity;
import com.peldenia.pt.new_virus.eventbus.MsgMainActivity;
import com.peldenia.pt.ui.healthy_file.HealthListActivity;
import com.peldenia.pt.ui.login.LoginHelper;
import com.peldenia.pt.ui.login2.LoginActivity;
import com.peldenia.pt.ui.phone.DoctorPhoneListActivity;
import com.peldenia.pt.ui.quick_diagnosis.quick_inquiry.QuickInquiryActivity;
import com.peldenia.pt.ui.search.DepartmentSelect1Activity;
import com.peldenia.pt.utils.CountUtil;

import dt.peldenia.com.basemodule.base.web.ShareWebViewActivity;
import dt.peldenia.com.basemodule.base.web.WebViewConfig;

import org.greenrobot.eventbus.EventBus;

public class ClassificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /** 溯源弹出导引不再显示 */
    private static final String GUIDE_NOT_SHOW = "guide_not_show";

    /**
     * 闪速用药/找医生/电话咨询/图文咨询/网络医院
     */
    private LinearLayout mLlQuickMedicine, mLlFindDoctor, mLlQuickPhone, mLlQuickText, mLlNetHospital;
    private LinearLayout mRlHealthyFile, homeChild, homeWomen,homeOlder, homeMen; //健康档案/儿科专区/女性专区/慢病专区/男性专区
    private RelativeLayout mRlVIPMedicine, mRlFreeMedicine;
    private SimpleDraweeView mIvNetHospitalImage;
    private ImageView Img_new_virus;
    private IHomeCallBack IHomeCallBack;

    public ClassificationHolder(View itemView){
        super(itemView);
        mLlQuickMedicine = (LinearLayout) itemView.findViewById(R.id.ll_quick_medicine);
        mLlFindDoctor = (LinearLayout) itemView.findViewById(R.id.ll_find_doctor);
        mLlQuickPhone = (LinearLayout) itemView.findViewById(R.id.ll_quick_phone);
        mLlQuickText = (LinearLayout) itemView.findViewById(R.id.ll_quick_text);
        mLlNetHospital = (LinearLayout) itemView.findViewById(R.id.ll_net_hospital);
        mIvNetHospitalImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_net_hospital_image);
        Img_new_virus = (ImageView) itemView.findViewById(R.id.img_new_virus);
        mRlHealthyFile = (LinearLayout)itemView.findViewById(R.id.rl_healthy_file);
        homeChild = (LinearLayout)itemView.findViewById(R.id.home_child_ly);
        homeWomen = (LinearLayout)itemView.findViewById(R.id.home_women_ly);
        homeOlder = (LinearLayout)itemView.findViewById(R.id.home_older_ly);
        homeMen = (LinearLayout)itemView.findViewById(R.id.home_men_ly);

        mRlHealthyFile.setOnClickListener(this);
        homeChild.setOnClickListener(this);
        homeWomen.setOnClickListener(this);
        homeOlder.setOnClickListener(this);
        homeMen.setOnClickListener(this);

        mLlQuickMedicine.setOnClickListener(this);
        mLlFindDoctor.setOnClickListener(this);
        mLlQuickPhone.setOnClickListener(this);
        mLlQuickText.setOnClickListener(this);

        // The listener is attached here, but the image becomes visible only through showNewVirus.
        Img_new_virus.setOnClickListener(this);
    }

    /**
     * 绑定数据
     * @param htmlImageEntity
     */
    public void bindData(final HTMLImageEntity htmlImageEntity, final IHomeCallBack homeCallBack) {
        this.IHomeCallBack = homeCallBack;
        // Without a target URL the network hospital entry is hidden, since a tap would have
        // nothing to open; a later bind with one shows it again.
        if(htmlImageEntity != null && !TextUtils.isEmpty(htmlImageEntity.getHtmlurl())){
            mLlNetHospital.setVisibility(View.VISIBLE);
            // Without an image URL the default drawable is shown, but the entry stays visible and
            // still opens the page when tapped.
            if (htmlImageEntity.getImg() != null && !TextUtils.isEmpty(htmlImageEntity.getImg().getImgurl())) {
                String imageUrl = htmlImageEntity.getImg().getImgurl();
                // The image is requested through the PUBLIC bucket, and the controller listener
                // resizes the view as each image arrives.
                FrescoImageRequest request = new FrescoImageRequest.Builder(mIvNetHospitalImage,
                        imageUrl,
                        BucketType.PUBLIC)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            // Both the intermediate and the final image trigger a resize, so the
                            // view follows the preview's shape and then the final image's shape.
                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                updateViewSize(mIvNetHospitalImage, imageInfo);
                            }

                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                updateViewSize(mIvNetHospitalImage, imageInfo);
                            }
                        }).build();
                FrescoImageLoader.displayImage(request);
            } else {
                mIvNetHospitalImage.setImageResource(R.drawable.ic_area_default);
            }
            // A new listener is set on every bind. It captures this bind's entity and callback, so
            // a tap always opens the most recently bound URL.
            mIvNetHospitalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CountUtil.getInstance().OnEventCount(v.getContext(),String.format("%s_%s_%s",
                             v.getResources().getString(R.string.counthead),"networkhospital",""));
                    // homeCallBack must not be null here, because it is told about the tap before
                    // the web page opens.
                    homeCallBack.setOnNetHospitalClickCountListener();
                    // Sharing is turned off for this page; only the entity's html URL is passed
                    // in.
                    WebViewConfig config = new WebViewConfig().setUrl(htmlImageEntity.getHtmlurl())
                            .setNeedShare(false);
                    ShareWebViewActivity.startWeb(v.getContext(), config);
                }
            });
        }else{
            mLlNetHospital.setVisibility(View.GONE);
        }

        // Runs on every bind, whichever network hospital branch was taken, so homeCallBack must
        // never be null.
        homeCallBack.showguideView(mRlVIPMedicine);
    }

    //网络医院 布局大小
    private void updateViewSize(@Nullable DraweeView draweeView, @Nullable ImageInfo imageInfo) {
        if (draweeView != null && imageInfo != null) {
            // The ratio is width over height as floats. For example, a 750 by 300 image gives 2.5,
            // and the view's height becomes its width divided by 2.5.
            float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
            draweeView.setAspectRatio(ratio);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.ll_quick_medicine:   //快速问诊
                Log.e("块速问诊","kk");
                // The inquiry intent is built before the login check, so it is created even when
                // the user is sent to log in instead.
                isLoginForJump(v.getContext(),QuickInquiryActivity.startQuickInquiry(v.getContext()));
                break;
            case R.id.ll_find_doctor:    //搜索科室
                Log.e("找医生","kk");
                DepartmentSelect1Activity.start(v.getContext(),false);
                break;
            case R.id.ll_quick_phone:   //电话问诊
                Log.e("电话咨询","kk");
                DoctorPhoneListActivity.startRlPhoneListActivity(v.getContext(), "");
                break;
            case R.id.ll_quick_text:    //图文问诊
                Log.e("图文咨询","kk");
                DoctorPhoneListActivity.startTextListActivity(v.getContext(), "");
                break;
            // Posts a MsgMainActivity carrying the string "权限" on the default EventBus; what
            // happens next is decided by its subscriber.
            case R.id.img_new_virus:
                EventBus.getDefault().post(new MsgMainActivity("权限"));
                break;
            case R.id.rl_healthy_file:
                isLoginForJump(v.getContext(),new Intent(v.getContext(), HealthListActivity.class));
                break;
            case R.id.home_child_ly:    //儿科专区
                // All four special areas use the same launcher with a fixed id, title and
                // description; only those strings differ between the cases.
                DoctorPhoneListActivity.startSpecialAreaActivity(v.getContext(),
                        "3466","儿科专区",
                        "季节性感冒，发烧，咳嗽，专业名医服务诊疗");
                break;
            case R.id.home_women_ly:    //女性专区
                DoctorPhoneListActivity.startSpecialAreaActivity(v.getContext(),
                        "3465","女性专区",
                        "女性健康专业诊治，轻松解决月经不调、妇科炎症、子宫肌瘤、宫颈糜烂等");
                break;
            case R.id.home_older_ly:    //慢病专区
                DoctorPhoneListActivity.startSpecialAreaActivity(v.getContext(),
                        "3467","慢病专区",
                        "针对老年人慢性病，如糖尿病、高脂血症、高血压、脑猝中、冠心病进行专业解答");
                break;
            case R.id.home_men_ly:    //男科名医
                DoctorPhoneListActivity.startSpecialAreaActivity(v.getContext(),
                        "3464","男性专区",
                        "男性健康专业诊治，轻松解决男性各种问题");
                break;
            default:
                break;
        }
    }


    //当前是否登录
    private void isLoginForJump(Context context,Intent startIntent){
        // When the user is logged out, the requested intent is dropped and the login screen opens.
        // The user must tap again after logging in.
        if (LoginHelper.isLogin()) {
            context.startActivity(startIntent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


    /**
     * Looks the view up again by id instead of using Img_new_virus. It only makes the view visible
     * and never hides it.
     */
    public void showNewVirus() {
        itemView.findViewById(R.id.img_new_virus).setVisibility(View.VISIBLE);
    }
}
