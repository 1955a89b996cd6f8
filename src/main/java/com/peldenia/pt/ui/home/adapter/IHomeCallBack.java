package com.peldenia.pt.ui.home.adapter;

import android.view.View;

/**
 * 首页各行交给首页界面处理的事件
 */
public interface IHomeCallBack {

    /** 打开会员 / 免费咨询页，"1" 为免费咨询 */
    void setVIPPageInfo(String page);

    /** 打开直播 */
    void setToLive(String url);

    /** 网络医院被点击 */
    void setOnNetHospitalClickCountListener();

    /** 显示引导 */
    void showguideView(View view);
}
