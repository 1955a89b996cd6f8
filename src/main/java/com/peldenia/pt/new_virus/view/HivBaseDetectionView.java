package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.UserInfoModel;

import java.util.List;

/**
 * View callbacks for the detection steps; the repeat-check result and the serial number each
 * arrive with a touristsReport string.
 */
public interface HivBaseDetectionView extends BaseView{
    void onCheckRepeat(CheckRepeatBody checkRepeatModel,String touristsReport);

    void onSerialInfo(String noId,String touristsReport);

    void onPushQuestion(String reportId,String type);

    void onGetCommonData(HivCommonDataEntity hivCommonData);

    void onHivUserInfo(List<UserInfoModel> userInfoList);
}
