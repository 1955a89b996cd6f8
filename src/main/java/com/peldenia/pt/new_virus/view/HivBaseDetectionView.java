package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.UserInfoModel;

import java.util.List;

/**
 * View callbacks for the detection steps; the repeat-check result arrives with the patient number,
 * and the serial number with the group name.
 */
public interface HivBaseDetectionView extends BaseView{
    void onCheckRepeat(CheckRepeatBody checkRepeatModel,String patientNo);

    void onSerialInfo(String serialNo,String groupName);

    void onPushQuestion(String patientNo,String detectionId);

    void onGetCommonData(HivCommonDataEntity hivCommonData);

    void onHivUserInfo(List<UserInfoModel> userInfoList);
}
