/*
 * Collects a person's details for a public-place test, checks them, scans a QR code and submits
 * everything with the device location through HivInfoPresenter. onCreate binds the views and
 * starts a location refresh whose callback fills myAddress and detectAddress. The sex dialog fills
 * mSex and the career picker fills info. Tapping tv_save_offline runs checkUserData and then opens
 * the scanner, and the scanned text becomes the patient number in pushQuestion, which builds a
 * HivInfoRequest from the fields. The presenter answers through the HivInfoView callbacks:
 * onPushQuestion closes the screen, while onErrorCode and showError report failures.
 */
package com.peldenia.pt.new_virus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.new_virus.bean.MyAddress;
import com.peldenia.pt.new_virus.location2.LocationUtils;
import com.peldenia.pt.new_virus.model.CareerDataEntity;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.parameters.Address;
import com.peldenia.pt.new_virus.presenter.HivInfoPresenter;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.new_virus.view.HivInfoView;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.StringUtil;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HivInfoPlaceActivity extends BaseActionBarActivity implements HivInfoView {


    @BindView(R.id.hiv_info_back)
    ImageView hivInfoBack;
    @BindView(R.id.edit_user_name)
    AppCompatEditText editUserName;
    @BindView(R.id.edit_user_card)
    AppCompatEditText editUserCard;
    @BindView(R.id.edit_user_age)
    AppCompatEditText editUserAge;
    @BindView(R.id.edit_user_phone)
    AppCompatEditText editUserPhone;
    @BindView(R.id.edit_user_sex)
    TextView editUserSex;
    @BindView(R.id.edit_user_major)
    TextView editUserMajor;
    @BindView(R.id.tv_save_offline)
    TextView saveOffline;

    /**
     * The presenter receives this activity as its view, so its results arrive through the
     * HivInfoView methods below.
     */
    private HivInfoPresenter hivInfoPresenter = new HivInfoPresenter(this);
    /**
     * Last code stored by onErrorCode and appended to the message in showError; it is 0 until
     * onErrorCode runs.
     */
    private int errorCode;
    private LocationUtils locationUtil;
    /**
     * Both address fields stay null until the location callback's onCompletion finds a cached
     * address.
     */
    private MyAddress myAddress;
    private String detectAddress;
    /**
     * 0 for the first dialog item and 1 for the second; if the user never picks, 0 is sent.
     */
    private int mSex;
    /**
     * Field requirements of the chosen career, used by checkUserData; null when no career was
     * picked or the picker returned no conditional data.
     */
    private CareerDataEntity.Info info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_info_place);
        ButterKnife.bind(this);
        // Location is requested as soon as the views are bound, so an address can be ready by the
        // time the user scans.
        locationView();
    }

    @Override
    protected void initView() {
        super.initView();
        showTitle(true);
    }

    @Override
    protected View setMyContentView() {
        // Returns null because the layout is already set by setContentView in onCreate.
        return null;
    }

    @OnClick({R.id.hiv_info_back, R.id.edit_user_sex, R.id.edit_user_major, R.id.tv_save_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hiv_info_back:
                finish();
                break;
            case R.id.edit_user_sex:
                // The item positions must match the switch below: position 0 sets 男 and mSex 0,
                // and position 1 sets 女 and mSex 1.
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0://男
                                editUserSex.setText("男");
                                mSex = 0;
                                break;
                            case 1://女
                                editUserSex.setText("女");
                                mSex = 1;
                                break;
                            default:
                                mSex = 0;
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.edit_user_major:
                // Request code 1030 must match the check in onActivityResult, or the chosen career
                // is ignored.
                startActivityForResult(new Intent(this, CareerDataActivity.class), 1030);
                break;
            case R.id.tv_save_offline:
                // The scanner opens only if checkUserData passes.
                initScan2();
                break;
        }
    }

    private void showTitle(boolean isDoing) {
        setMyActionBarTitle("公共场所检测");
    }

    public void locationView() {
        locationUtil = LocationUtils.getInstance(this);
        locationUtil.refreshLocation(new LocationUtils.findLocationListen() {
            @Override
            public void onCompletion() {
                // The address is read from UseData under the key "MyAddress" rather than from the
                // callback, which carries no arguments.
                myAddress = UseData.getData("MyAddress", MyAddress.class);
                if (!EmptyUtils.isEmpty(myAddress)) {
                    List<String> list = new ArrayList<>();
                    if (!EmptyUtils.isEmpty(myAddress.getCountry())) {
                        list.add(myAddress.getCountry());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getProvince())) {
                        list.add(myAddress.getProvince());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getCity())) {
                        list.add(myAddress.getCity());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getLocality())) {
                        list.add(myAddress.getLocality());
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getAddress())) {
                        list.add(myAddress.getAddress());
                    }
                    // Non-empty parts are joined with no separator. For example, "中国", "广东省" and
                    // "深圳市" give "中国广东省深圳市". If myAddress is empty, detectAddress keeps its previous
                    // value.
                    detectAddress = "";
                    for (int j = 0; j <= list.size() - 1; j++) {
                        detectAddress = detectAddress + list.get(j);
                        if (j == list.size() - 1) {
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // On failure only a toast is shown; myAddress and detectAddress keep their earlier
                // values, possibly null.
                ToastUtils.makeText(HivInfoPlaceActivity.this, "定位获取失败，请重新打开应用");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1030) {
            // Any other result code, or a null Intent, leaves both the major text and info
            // unchanged.
            if (resultCode == CareerDataActivity.CAREER_SUCCESS && data != null) {
                editUserMajor.setText(data.getStringExtra("career_data"));
                String careerConditional = data.getStringExtra("career_conditional");
                if (!TextUtils.isEmpty(careerConditional)) {
                    // The JSON extra is parsed into Info. An empty extra clears info, so
                    // checkUserData falls back to requiring only a phone number.
                    info = new Gson().fromJson(careerConditional, new TypeToken<CareerDataEntity.Info>() {
                    }.getType());
                } else {
                    info = null;
                }
            }
        } else {
            // Request codes other than 1030 go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so that location updates stop reaching an activity that has been
        // destroyed.
        if (!EmptyUtils.isEmpty(locationUtil)) {
            locationUtil.removeLocationUpdatesListener();
        }
        locationUtil = null;
    }

    private void initScan2() {
        if (checkUserData()) {
            QrConfig options = new QrConfig.Builder()
                    .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))
                    .setShowDes(false)  //是否显示扫描框下面文字
                    .setShowLight(true)  //显示手电筒按钮
                    .setShowTitle(true)  //显示Title
                    .setShowAlbum(true) //显示从相册选择图片按钮
                    .setCornerColor(getResources().getColor(R.color.theme_color))     //设置扫描框颜色
                    .setLineColor(Color.WHITE)            //设置扫描线颜色
                    .setLineSpeed(2 * 1000)        //设置扫描线速度
                    .setScanType(1)   //设置扫码类型
                    .setScanViewType(1)  //设置扫描框类型
                    .setCustombarcodeformat(25)
                    .setPlaySound(true)   //是否扫描成功后bi~的声音
                    .setNeedCrop(true)  //从相册选取二维码图片后是否裁剪
                    .setIsOnlyCenter(true)  //是否只识别框中内容
                    .setTitleText(getString(R.string.iot_bind_device_title_scan_info))
                    .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))  //设置状态栏颜色
                    .setTitleTextColor(Color.WHITE)      //设置Title文字颜色
                    .setShowZoom(false)  //是否手动调整焦距
                    .setAutoZoom(false) //需配合 setShowZoom 使用 自动两段缩放
                    .setFingerZoom(false) //需配合 setShowZoom 使用 双指缩放
                    .setScreenOrientation(1)      //设置屏幕方向（1竖屏，2横屏）
                    .setDoubleEngine(false)      //是否开启双引擎识别
                    .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))      //设置打开相册文字
                    .setLooperScan(false)  //是否循环扫描
                    .setLooperWaitTime(5 * 1000) //循环扫描时间间隔
                    .setScanLineStyle(1) //扫描线样式
                    .setAutoLight(false)   //光线强的时候是否自动开启闪光灯
                    .setShowVibrator(false)  //扫描成功后是否震动
                    .create();

            // The scan outcome arrives in the callback, and its content goes straight to
            // pushQuestion, so nothing is submitted without a successful scan.
            QrManager.getInstance().init(options).startScan(HivInfoPlaceActivity.this,
                    new QrManager.OnScanResultCallback() {
                        //回调扫描结果
                        @Override
                        public void onScanSuccess(ScanResult result) {
                            Log.e("----------------", "onScanSuccess: " + result.content);
                            //业务逻辑， 上传数据
                            pushQuestion(result.content);
                        }
                    });
        }
    }

    /**
     * Shows one toast for the first problem and returns false. Career is checked first; when the
     * career has requirements, they are checked in order: name, phone format, ID card, age, sex.
     * For example, if name and phone are both required and both empty, only the name toast
     * appears.
     */
    private boolean checkUserData() {
        boolean result = true;
        //判断职业是否填写完整
        if (editUserMajor.getText().toString().equals("")) {
            Toast.makeText(HivInfoPlaceActivity.this, getString(R.string.iot_public_info_msg_prompt_career), Toast.LENGTH_SHORT).show();//请选择职业
            result = false;
            return result;
        }
        //判断提交的信息是否完整
        if (info != null && info.getRequiredInfo() != null) {
            CareerDataEntity.RequiredInfo requiredInfo = info.getRequiredInfo();
            if (requiredInfo.isName() && editUserName.getText().toString().equals("")) {
                Toast.makeText(HivInfoPlaceActivity.this, getString(R.string.iot_public_info_msg_prompt_name), Toast.LENGTH_SHORT).show();//请填写姓名
                result = false;
            } else if (requiredInfo.isPhone() && !StringUtil.isPhone(editUserPhone.getText().toString())) {
                // An invalid phone number is cleared so the user must type it again.
                editUserPhone.setText("");
                Toast.makeText(HivInfoPlaceActivity.this, getString(R.string.iot_public_info_msg_error_phone), Toast.LENGTH_SHORT).show();//请输入正确的手机号码
                result = false;
            } else if (requiredInfo.isIdCardNo() && editUserCard.getText().toString().equals("")) {
                Toast.makeText(HivInfoPlaceActivity.this, getString(R.string.iot_public_info_msg_prompt_idCard), Toast.LENGTH_SHORT).show();//请填写身份证号码
                result = false;
            } else if (requiredInfo.isAge() && editUserAge.getText().toString().equals("")) {
                Toast.makeText(HivInfoPlaceActivity.this, "请选择出生年月", Toast.LENGTH_SHORT).show();
                result = false;
            } else if (requiredInfo.isSex() && editUserSex.getText().toString().equals("")) {
                Toast.makeText(HivInfoPlaceActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                result = false;
            }
        } else {

            // Without career requirements a non-empty phone is enough; its format is not checked
            // here.
            if (editUserPhone.getText().toString().equals("")) {

                Toast.makeText(HivInfoPlaceActivity.this, getString(R.string.iot_public_info_msg_prompt_phone), Toast.LENGTH_SHORT).show();//请填写手机号码
                result = false;
            }

        }
        return result;
    }

    private void pushQuestion(String result) {
        // Reads the cached test_status: "hiv" selects reagent type "hiv", and any other value
        // selects "ncp".
        String testType = ACache.get(HivInfoPlaceActivity.this).getAsString("test_status");
        // Nothing is ever put into this map, so an empty questionnaire is sent.
        HashMap<String, Object> questMap = new HashMap<>();
        HivInfoRequest hivInfoRequest = new HivInfoRequest();
        hivInfoRequest.setPhone(editUserPhone.getText().toString());
        String name = editUserName.getText().toString();
        // Name and ID card are set only when non-empty. Phone and sex are always set, with sex as
        // "0" or "1".
        if (!TextUtils.isEmpty(name)) {
            hivInfoRequest.setName(name);
        }
        hivInfoRequest.setSex(mSex + "");
        hivInfoRequest.setBirth("");
        if (testType.equals("hiv")) {
            hivInfoRequest.setReagentType("hiv");
        } else {
            hivInfoRequest.setReagentType("ncp");
        }
        hivInfoRequest.setHospitalId("");
        //传递二维码信息字段
        hivInfoRequest.setPatientNo(result);
        String idCardno = editUserCard.getText().toString();
        if (!TextUtils.isEmpty(idCardno)) {
            hivInfoRequest.setIdCardNo(idCardno);
        }
        hivInfoRequest.setQuestionnaire(questMap);
        // Can be null if no location fix ever completed.
        hivInfoRequest.setDetectionAddr(detectAddress);
        // Without a completed location fix (myAddress still null) no Address is sent.
        hivInfoRequest.setAddr(myAddress == null ? null : new Address(myAddress.getCountry(), myAddress.getCountryCode(), myAddress.getProvince(), myAddress.getCity(), myAddress.getLocality(), "000000", myAddress.getLo(), myAddress.getLa()));
        // The scanned content is passed again alongside the request, in addition to being stored
        // as the patient number.
        hivInfoPresenter.pushPublicQuestion(hivInfoRequest, result);
    }


    //    implements HivInfoView 各种方法重写
    @Override
    public void onHisUserInfo(HivInfoBody result) {
    }

    @Override
    public void onCheckRepeat(CheckRepeatBody result, String patientNo) {
    }

    @Override
    public void onSerialInfo(String serialno, String serialname) {
    }

    @Override
    public void onPushQuestion(String result, String detectionId) {
        // On a successful submission the screen closes.
        ToastUtils.makeText(HivInfoPlaceActivity.this, "提交成功");
        finish();
    }

    @Override
    public void onPushHospitaQuestion(String result, String detectionId) {
    }

    @Override
    public void onGetCommonData(HivCommonDataEntity result) {
    }

    @Override
    public void onHivUserInfo(List<UserInfoModel> result) {
    }

    @Override
    public void showError(String msg) {
        // For example, msg "timeout" after onErrorCode stored 500 gives "timeout errorCode:500";
        // it shows 0 if no code was ever stored.
        String errorMsg = msg + " errorCode:" + errorCode;
        Toast.makeText(HivInfoPlaceActivity.this, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // Stores the code so the next showError message can include it.
        errorCode = model.getCode();
        Log.e(TAG, "errorCode: " + model.getCode());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
