/*
 * Callback contract, extending BaseView, for a screen that receives several results: repeat-check
 * results with the patient number, a serial number with its group name, pushed-question
 * identifiers for two variants, shared common data, a user info list and one HivInfoBody.
 */
package com.peldenia.pt.new_virus.view;

import com.peldenia.pt.base.BaseView;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.UserInfoModel;

import java.util.List;

public interface HivInfoView extends BaseView{
    void onCheckRepeat(CheckRepeatBody checkRepeatModel,String patientNo);

    void onSerialInfo(String serialNo,String groupName);

    void onPushQuestion(String patientNo,String detectionId);
    void onPushHospitaQuestion(String patientNo,String detectionId);

    void onGetCommonData(HivCommonDataEntity hivCommonData);

    void onHivUserInfo(List<UserInfoModel> userInfoList);

    void onHisUserInfo(HivInfoBody hivInfoBody);
}
