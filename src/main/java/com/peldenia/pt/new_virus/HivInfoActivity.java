/*
 * Collects a test subject's identity and survey details on one screen and submits them with a
 * scanned sample code through HivInfoPresenter, which answers through the HivInfoView callbacks
 * implemented here. Identity can be typed, read from an ID-card photo by the OCR SDK, or fetched
 * by a barcode lookup, while a location fix prefills the detection address. Serial-number users,
 * who are never in video mode, get extra dictionary selectors filled from onGetCommonData. Each
 * new valid ID they type runs a chain through mHandler: message 2 checks for repeats, message 1
 * looks up a stored user, and message 3 applies the held OCR values. Submitting validates the
 * form, scans a QR code, then either checks repeats first or pushes the questionnaire directly.
 */
package com.peldenia.pt.new_virus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.peldenia.pt.R;
import com.peldenia.pt.api.base.GetLoginUserInfo;
import com.peldenia.pt.base.BaseActionBarActivity;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.facePrint.utils.FileUtil;
import com.peldenia.pt.new_virus.adapter.DialogListAdapter;
import com.peldenia.pt.new_virus.bean.MyAddress;
import com.peldenia.pt.new_virus.location2.LocationUtils;
import com.peldenia.pt.new_virus.model.CheckRepeatBody;
import com.peldenia.pt.new_virus.model.CheckRepeatReq;
import com.peldenia.pt.new_virus.model.CollectSourceInfo;
import com.peldenia.pt.new_virus.model.DictionaryDataEntity;
import com.peldenia.pt.new_virus.model.HivCommonDataEntity;
import com.peldenia.pt.new_virus.model.HivInfoBody;
import com.peldenia.pt.new_virus.model.HivInfoRequest;
import com.peldenia.pt.new_virus.model.HivRequest;
import com.peldenia.pt.new_virus.model.UserInfoModel;
import com.peldenia.pt.new_virus.model.UserInfoReq;
import com.peldenia.pt.new_virus.parameters.Address;
import com.peldenia.pt.new_virus.presenter.HivInfoPresenter;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.new_virus.view.HivInfoView;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.StringUtil;

import dt.peldenia.com.basemodule.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HivInfoActivity extends BaseActionBarActivity implements HivInfoView {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call has run.
     */
    @BindView(R.id.hiv_info_back)
    ImageView hivInfoBack;
    @BindView(R.id.hiv_info_btn1)
    TextView hivInfoBtn1;
    @BindView(R.id.hiv_info_scan)
    TextView hivInfoScan;
    @BindView(R.id.hiv_info_name)
    EditText hivInfoName;
    @BindView(R.id.hiv_info_sex)
    TextView hivInfoSex;
    @BindView(R.id.hiv_info_age)
    TextView hivInfoAge;
    @BindView(R.id.hiv_info_phone)
    EditText hivInfoPhone;
    @BindView(R.id.hiv_info_id)
    EditText hivInfoId;
    @BindView(R.id.hiv_info_address)
    EditText hivInfoAddress;
    @BindView(R.id.hiv_info_btn2)
    TextView hivInfoBtn2;
    @BindView(R.id.hiv_info_location)
    TextView hivInfoLocation;

    @BindView(R.id.hiv_nation_status)
    TextView hivNationStatus;//民族状态
    @BindView(R.id.hiv_marry_status)
    TextView hivMarryStatus;//婚姻状况
    @BindView(R.id.hiv_profession_status)
    TextView hivProfessionStatus;//职业
    @BindView(R.id.hiv_educational_status)
    TextView hivEducationalStatus;//文化程度
    @BindView(R.id.hiv_educational_layout)
    RelativeLayout hivEducation;//文化
    @BindView(R.id.hiv_sex_status)
    TextView hivSexStatus;//性别
    @BindView(R.id.hiv_sample_status)
    TextView hivSampleStatus;//样本来源
    @BindView(R.id.hiv_seri_status)
    TextView hivSeriStatus;//盒子状态
    @BindView(R.id.hiv_seri_img)
    ImageView hivSeriImg;//盒子状态刷新

    @BindView(R.id.hiv_marry_layout)
    RelativeLayout hivMarry;
    @BindView(R.id.hiv_nation_layout)
    RelativeLayout hivNation;
    @BindView(R.id.hiv_sample_layout)
    RelativeLayout hivSample;
    @BindView(R.id.hiv_seri_layout)
    RelativeLayout hivSeri;
    @BindView(R.id.hiv_sex_layout)
    RelativeLayout hivSex;
    @BindView(R.id.hiv_profession_layout)
    RelativeLayout hivProfession;
    @BindView(R.id.hiv_curr_layout)
    RelativeLayout hivCurrLayout;           //目前居住地址布局
    @BindView(R.id.hiv_info_curr_address)
    EditText hivCurrAddress;                //目前居住地址
    @BindView(R.id.hiv_house_layout)
    RelativeLayout hivhouseLayout;          //户籍地址布局
    @BindView(R.id.hiv_info_house_address)
    EditText hivHouseAddress;               //户籍地址

    /**
     * Used both to launch the OCR camera and to recognise its result in onActivityResult; the two
     * uses must stay equal.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * id is the ID number sent in every request and is overwritten from several places (watcher,
     * submit button, message 1). editIdNumber is the last valid ID that started a repeat check,
     * and the watcher compares new text against it.
     */
    private String age, id, sex, idName, birth, detectAddress, locationAddress, editIdNumber;
    private LocationUtils locationUtil;
    private MyAddress myAddress;
    private boolean isVideo = false;
    /**
     * Built with this activity as its view, so every on* callback below is invoked by this
     * presenter.
     */
    private HivInfoPresenter hivInfoPresenter = new HivInfoPresenter(this);
    /**
     * Dictionary lists for the selectors; stays null until onGetCommonData, and every dictionary
     * match below is skipped while it is null.
     */
    private HivCommonDataEntity hivCommonDataEntity = null;
    /**
     * The ocr* fields hold what the last card photo gave until message 3 decides whether to apply
     * them; ocrName is also what the watcher tests to know a card filled the name.
     */
    private DictionaryDataEntity ocrSexString = null;
    private DictionaryDataEntity ocrNationString = null;
    private String ocrName = null;
    private String ocrAddress = null;
    /**
     * Current selector choices. Null means not chosen, and for serial-number users any null one
     * blocks submission.
     */
    private DictionaryDataEntity sexString = null;
    private DictionaryDataEntity nationString = null;
    private DictionaryDataEntity marryString = null;
    private DictionaryDataEntity educationString = null;
    private DictionaryDataEntity professionString = null;
    private DictionaryDataEntity sampleString = null;
    /**
     * Last code reported by onErrorCode; showError appends it, so a message may carry the code of
     * an earlier failure.
     */
    private int errorCode;
    /**
     * Stored record from the latest user lookup, or null when the lookup found none; it is sent as
     * userBasicInfo and decides which branch message 3 takes.
     */
    private UserInfoModel userInfoModel;
    private boolean isSerialNumberUser = false;

    /**
     * onCreate sets the layout itself with setContentView.
     */
    @Override
    protected View setMyContentView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiv_info);
        ButterKnife.bind(HivInfoActivity.this);
        // Missing extra means false, so the normal (non-video) flow is the default.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        locationView();
        if (isVideo) {
            hivInfoBtn1.setVisibility(View.GONE);
        }
        // Only the value "1", in any case, marks a serial-number user. In video mode the survey is
        // hidden, so such a user goes the video way like any other.
        if(!isVideo && "1".equalsIgnoreCase(GetLoginUserInfo.getUserInfo().getIsSerialNumberUser())) {
            isSerialNumberUser = true;
        }
        // All nine serial-only rows are shown together and only for serial-number users; everyone
        // else sees the basic form.
        hivSeri.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivSex.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivNation.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivMarry.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivEducation.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivProfession.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivSample.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivhouseLayout.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        hivCurrLayout.setVisibility(isSerialNumberUser&& !isVideo ? View.VISIBLE : View.GONE);
        Log.d("xxxxxx", "xxxxxx isSerialNumberUser s  = " + isSerialNumberUser);
        if(isSerialNumberUser) {
            // Only serial-number users get this watcher, so only for them typing an ID starts the
            // repeat-check and lookup chain.
            hivInfoId.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    Log.d("xxxxxx", "xxxxxx beforeTextChanged s  = " + s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    Log.d("xxxxxx", "xxxxxx onTextChanged s  = " + s);

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts only once the text is a complete valid ID or test ID; partial input
                    // while typing is ignored.
                    if(isSerialNumberUser&& !TextUtils.isEmpty(s)&&(StringUtil.isIDCard(s.toString())||StringUtil.isTestIDCard(s.toString()))) {
                        Log.d("xxxxxx", "xxxxxx afterTextChanged sendEmptyMessage");
                        // Only a new number proceeds. Setting the same ID again, for example from
                        // OCR of the same card, posts nothing and keeps the name.
                        if(editIdNumber==null||!editIdNumber.equalsIgnoreCase(s.toString())) {
                            // A card's name belongs to its own number: another number drops it.
                            if (ocrName != null) {
                                hivInfoName.setText(null);
                                ocrName = null;
                            }
                            // Both fields are updated before the message is posted because message
                            // 2 reads id when it is delivered.
                            editIdNumber = s.toString();
                            id = editIdNumber;
                            // Message 2 runs the repeat check after 500 ms. A pending earlier
                            // message is not removed, so two quick valid IDs each post one, and
                            // both check whatever id holds on delivery.
                            mHandler.sendEmptyMessageDelayed(2, 500);
                        }
                    }
                }
            });
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Only serial-number users load serial info and dictionaries; the selectors call this again
     * when the dictionaries are still missing.
     */
    private void initData() {
        if (isSerialNumberUser) {
            hivInfoPresenter.getUserGroupAndSerial();
            getCommonData();
        }
    }
    /**
     * Requests dictionaries only while none are cached, so a later call after onGetCommonData does
     * nothing.
     */
    private void getCommonData(){
        if (hivCommonDataEntity == null) {
            hivInfoPresenter.getCommonData();
        }
    }

    /**
     * Starts a location refresh; on completion the stored MyAddress builds two strings, one for
     * the detection address field and one kept as a fallback for household and current addresses.
     */
    private void locationView() {
        locationUtil = LocationUtils.getInstance(this);
        locationUtil.refreshLocation(new LocationUtils.findLocationListen() {
            @Override
            public void onCompletion() {
                // The listener reads the fix back from UseData storage under "MyAddress" rather
                // than receiving it as an argument.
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
                    // Joins entries from index 1 with "-", skipping index 0. With country,
                    // province, city and locality all present that gives "province-city-locality";
                    // if the country is empty the province sits at index 0 and is skipped.
                    locationAddress = "";
                    for (int i = 1; i < list.size(); i++) {
                        locationAddress += list.get(i);
                        if (i < list.size() - 1) {
                            locationAddress += "-";
                        }
                    }
                    if (!EmptyUtils.isEmpty(myAddress.getAddress())) {
                        list.add(myAddress.getAddress());
                    }
                    // Concatenates every entry, including the street address added just above,
                    // with no separator.
                    detectAddress = "";
                    for (int i = 0; i < list.size(); i++) {
                        detectAddress += list.get(i);
                    }
                    hivInfoAddress.setText(detectAddress);
                }
            }

            @Override
            public void onError() {
                ToastUtils.makeText(HivInfoActivity.this, "定位获取失败，请重新打开应用");
            }
        });

    }


    /**
     * One handler for every clickable row; each case either edits a field, opens a picker or
     * dialog, or starts a scan.
     */
    @OnClick({R.id.hiv_info_back, R.id.hiv_info_btn1, R.id.hiv_info_btn2, R.id.hiv_info_age, R.id.hiv_info_sex, R.id.hiv_info_scan,R.id.hiv_seri_img,R.id.hiv_nation_layout,R.id.hiv_sex_layout,R.id.hiv_marry_layout,R.id.hiv_profession_layout,R.id.hiv_educational_layout,R.id.hiv_sample_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hiv_info_back:
                finish();
                break;
            case R.id.hiv_info_sex:
                // Records the choice as "M" or "F" in sex and shows it in the age-row style text
                // view.
                new AlertDialog.Builder(HivInfoActivity.this).setItems(new String[]{"男",
                        "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        switch (i) {
                            case 0:
                                hivInfoSex.setText("男");
                                sex = "M";
                                break;

                            case 1:
                                hivInfoSex.setText("女");
                                sex = "F";
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
                break;
            case R.id.hiv_info_age:

                // The picker's range runs from the first of January 1900 (month index 0) to the
                // current moment, which is also the initial selection.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar.getInstance();
                startDate.set(1900,0,1);
                TimePickerView pvTime = new TimePickerBuilder(HivInfoActivity.this, new OnTimeSelectListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Date.getYear counts from 1900, hence the +1900. Age is a difference of
                        // calendar years only: someone born in December of the previous year shows
                        // age 1 in January.
                        age = String.valueOf(selectedDate.get(Calendar.YEAR)-(date.getYear()+1900));
                        hivInfoAge.setText(age);
                        // Builds yyyy-MM-dd, turning the zero-based month into 1–12 and
                        // zero-padding: month index 2 and day 7 give "-03-07".
                        birth = (date.getYear()+1900) + "-" + ((date.getMonth() + 1)<10?"0"+(date.getMonth() + 1):(date.getMonth() + 1)) + "-" + (date.getDate()<10?"0"+date.getDate():date.getDate());
                        Log.e("--------------","date:"+selectedDate.get(Calendar.YEAR)+"  "+(date.getYear()+1900)+"  "+birth);
                        }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setTitleSize(20)
                        .setTitleText("请选择出生年月")
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setTitleColor(getResources().getColor(R.color.theme_color))
                        .setSubmitColor(getResources().getColor(R.color.theme_color))
                        .setCancelColor(getResources().getColor(R.color.theme_color))
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setDate(selectedDate)
                        .setRangDate(startDate,selectedDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                pvTime.show();
                break;


            case R.id.hiv_info_scan:

                // The camera is launched only when an access token already exists; otherwise a
                // token is requested and the user has to tap again.
                AccessToken token = OCR.getInstance().getAccessToken();
                if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                    // The photo is written to the FileUtil save path, which onActivityResult reads
                    // back from the same path.
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType",
                            "IDCardFront");
                    intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                    intent.putExtra("nativeEnable", true);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    initOCRSDK();
                }

                break;

            case R.id.hiv_info_btn1:
                initScan1();
                break;
            case R.id.hiv_info_btn2:
                {
                    // Reads the typed values into the fields before validating; id from here is
                    // what the scan and request steps use.
                    age = hivInfoAge.getText().toString();
                    id = hivInfoId.getText().toString();
                    idName = hivInfoName.getText().toString();
                    if (hivInfoName.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    } else if (hivInfoPhone.getText().toString().equals("")) {
                        Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_phone), Toast.LENGTH_SHORT).show();
                    }else if (!StringUtil.isPhone(hivInfoPhone.getText().toString())) {
                        // A badly formed phone number is cleared so the user retypes it.
                        hivInfoPhone.setText("");
                        Toast.makeText(this, getString(R.string.iot_public_info_msg_error_phone), Toast.LENGTH_SHORT).show();
                    } else if (!StringUtil.isIDCard(hivInfoId.getText().toString())&&!StringUtil.isTestIDCard(hivInfoId.getText().toString())) {
                        Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_idCard), Toast.LENGTH_SHORT).show();
                    } else if (EmptyUtils.isEmpty(hivInfoAddress.getText().toString())) {
                        Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT).show();
                    } else {
                        // Serial-number users must also fill every selector and both addresses;
                        // the checks stop at the first gap with a toast.
                        if(isSerialNumberUser) {
                            if(sexString==null) {
                                ToastUtils.makeText(this, "请选择性别");
                                break;
                            }
                            if(educationString==null) {
                                ToastUtils.makeText(this, "请选择文化程度");
                                break;
                            }
                            if(marryString==null) {
                                ToastUtils.makeText(this, "请选择婚姻状况");
                                break;
                            }
                            if(professionString==null) {
                                ToastUtils.makeText(this, "请选择职业");
                                break;
                            }
                            if(nationString==null) {
                                ToastUtils.makeText(this, "请选择民族");
                                break;
                            }
                            if(sampleString==null) {
                                ToastUtils.makeText(this, "请选择样本来源");
                                break;
                            }
                            if(EmptyUtils.isEmpty(hivHouseAddress.getText().toString())) {
                                Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            if(EmptyUtils.isEmpty(hivCurrAddress.getText().toString())) {
                                Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        // Only a fully valid form reaches the QR scan that supplies the patient
                        // number.
                        initScan2();
                    }
                }
                break;
            case R.id.hiv_seri_img:
                // Re-requests serial info; onSerialInfo shows the result.
                hivInfoPresenter.getUserGroupAndSerial();
                ToastUtils.makeText(this, "正在获取");
                break;
            case R.id.hiv_marry_layout:
            {
                // Each selector opens only when the dictionaries have arrived; otherwise it asks
                // for them again through initData.
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_marry_layout, hivCommonDataEntity.getMarriageSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
            case R.id.hiv_sex_layout:
            {
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_sex_layout, hivCommonDataEntity.getSexSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
            case R.id.hiv_nation_layout:
            {
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_nation_layout, hivCommonDataEntity.getNationSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
            case R.id.hiv_profession_layout:
            {
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_profession_layout, hivCommonDataEntity.getProfessionSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
            case R.id.hiv_educational_layout:
            {
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_educational_layout, hivCommonDataEntity.getEduSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
            case R.id.hiv_sample_layout:
            {
                if(hivCommonDataEntity!=null) {
                    showDialogAdapter(R.id.hiv_sample_layout, hivCommonDataEntity.getSampleSelected());
                } else {
                    ToastUtils.makeText(this, "正在加载数据");
                    initData();
                }
                break;
            }
        }
    }

    /**
     * Scans a barcode (TYPE_BARCODE) and uses its content to fetch the subject's details through
     * getHisUserInfo.
     */
    private void initScan1() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(getResources().getColor(R.color.theme_color))//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(QrConfig.TYPE_BARCODE)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setNeedCrop(true)//从相册选择二维码之后再次截取二维码
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))//设置Tilte文字
                .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整焦距
                .setFingerZoom(false)//是否开启双指等比缩放
                .setScreenOrientation(1)//设置屏幕方向
                .setDoubleEngine(false)//识别双引擎（在识别二维码的同时识别条形码）
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))//设置打开相册的文字，不设置的话默认为“相册”
                .setLooperScan(false)//开启连续扫描
                .setLooperWaitTime(5 * 1000)//连续扫描间隔时间
                .setScanLineStyle(1)//设置扫描线样式（LINE_GRID（网格线）,LINE_COLOR(单色线条)，默认为网格线）
                .setAutoLight(false)//光线暗的时候自动打开手电筒（有子线程检测光线亮度，会耗电）
                .setShowVibrator(false)//识别成功是否震动
                .create();

        // The callback handles success only; a cancelled scan changes nothing.
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Log.e("----------------" ,"onScanSuccess: "+result.content);
                getHisUserInfo(result.content);
            }
        });
    }


    /**
     * Same scanner settings as initScan1 except the type is TYPE_QRCODE; the scanned content
     * becomes the patient number for submission.
     */
    private void initScan2() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(getResources().getColor(R.color.theme_color))//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(QrConfig.TYPE_QRCODE)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setNeedCrop(true)//从相册选择二维码之后再次截取二维码
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))//设置Tilte文字
                .setTitleBackgroudColor(getResources().getColor(R.color.theme_color))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整焦距
                .setFingerZoom(false)//是否开启双指等比缩放
                .setScreenOrientation(1)//设置屏幕方向
                .setDoubleEngine(false)//识别双引擎（在识别二维码的同时识别条形码）
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))//设置打开相册的文字，不设置的话默认为“相册”
                .setLooperScan(false)//开启连续扫描
                .setLooperWaitTime(5 * 1000)//连续扫描间隔时间
                .setScanLineStyle(1)//设置扫描线样式（LINE_GRID（网格线）,LINE_COLOR(单色线条)，默认为网格线）
                .setAutoLight(false)//光线暗的时候自动打开手电筒（有子线程检测光线亮度，会耗电）
                .setShowVibrator(false)//识别成功是否震动
                .create();

        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Log.e("----------------" ,"onScanSuccess: "+result.content);
                // Video and ordinary users check for repeats first with ID, patient number and
                // phone, and onCheckRepeat then submits. Serial-number users already ran their
                // repeat check when the ID was typed, so they submit directly.
                if(isVideo||!isSerialNumberUser) {
                    CheckRepeatReq checkRepeatReq = new CheckRepeatReq();
                    checkRepeatReq.setIdCard(id);
                    checkRepeatReq.setPatientNo(result.content);
                    checkRepeatReq.setPhone(hivInfoPhone.getText().toString());
                    hivInfoPresenter.checkRepeat(checkRepeatReq);
                } else {
                    pushQuestion(result.content);
                }
            }
        });
    }

    /**
     * Sends the barcode as the request and also passes it separately to the presenter;
     * onHisUserInfo receives the answer.
     */
    private void getHisUserInfo( String code) {
        String testType = ACache.get(this).getAsString("test_status");
        HashMap<String, Object> questMap = new HashMap<String, Object>();
        HivRequest hivRequest = new HivRequest();
        hivRequest.setBarCode(code);
        hivInfoPresenter.getHisUserInfo(hivRequest, code);
    }

    /**
     * Builds the questionnaire request from the form and sends it to one of two presenter calls
     * depending on user type.
     */
    private void pushQuestion(String code) {
        String testType = ACache.get(this).getAsString("test_status");
        HashMap<String, Object> questMap = new HashMap<String, Object>();
        HivInfoRequest hivInfoRequest = new HivInfoRequest();
        hivInfoRequest.setPhone(hivInfoPhone.getText().toString());
        hivInfoRequest.setName(hivInfoName.getText().toString());
        hivInfoRequest.setSex("0");
        hivInfoRequest.setBirth("");
        // Reagent type is "hiv" only when the cached test_status is exactly "hiv"; any other value
        // sends "ncp".
        if (testType.equals("hiv")) {
            hivInfoRequest.setReagentType("hiv");
        } else {
            hivInfoRequest.setReagentType("ncp");
        }
        hivInfoRequest.setHospitalId("");
        hivInfoRequest.setPatientNo(code);
        hivInfoRequest.setIdCardNo(id);
        hivInfoRequest.setQuestionnaire(questMap);
        hivInfoRequest.setDetectionAddr(hivInfoAddress.getText().toString());
        // myAddress is only set by the location callback; without a completed fix no Address is sent.
        hivInfoRequest.setAddr(myAddress == null ? null : new Address(myAddress.getCountry(), myAddress.getCountryCode(), myAddress.getProvince(), myAddress.getCity(), myAddress.getLocality(), "000000", myAddress.getLo(), myAddress.getLa()));
        // Ordinary users go to pushHospitalQuestion. The else branch covers video users, whose
        // request keeps sex "0", and serial-number users.
        if (!isVideo && !isSerialNumberUser) {
            hivInfoPresenter.pushHospitalQuestion(hivInfoRequest, code);
        } else {
            // The form checks repeat here because this method is reached after the scan, and a
            // selection can have changed since the button was pressed.
            if(isSerialNumberUser) {
                if (sexString == null) {
                    ToastUtils.makeText(this, "请选择性别");
                    return;
                }
                if (educationString == null) {
                    ToastUtils.makeText(this, "请选择文化程度");
                    return;
                }
                if (marryString == null) {
                    ToastUtils.makeText(this, "请选择婚姻状况");
                    return;
                }
                if (professionString == null) {
                    ToastUtils.makeText(this, "请选择职业");
                    return;
                }
                if (nationString == null) {
                    ToastUtils.makeText(this, "请选择民族");
                    return;
                }
                if (sampleString == null) {
                    ToastUtils.makeText(this, "请选择样本来源");
                    return;
                }
                if (EmptyUtils.isEmpty(hivHouseAddress.getText().toString())) {
                    Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (EmptyUtils.isEmpty(hivCurrAddress.getText().toString())) {
                    Toast.makeText(this, getString(R.string.iot_public_info_msg_prompt_addr), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces the placeholder sex "0" with the chosen dictionary code; the other
                // dictionary choices send codes as well.
                hivInfoRequest.setSex(sexString.getCode());
                hivInfoRequest.setDetectionUserEducation(educationString.getCode());
                hivInfoRequest.setDetectionUserMarital(marryString.getCode());
                hivInfoRequest.setDetectionUserProfession(professionString.getCode());
                hivInfoRequest.setDetectionUserNation(nationString.getCode());
                hivInfoRequest.setHouseholdAddr(hivHouseAddress.getText().toString());
                hivInfoRequest.setCurrentAddr(hivCurrAddress.getText().toString());
                // Sample source is sent with both code and name, since a free-text entry keeps the
                // code of its dictionary item but has its own name.
                hivInfoRequest.setCollectSourceInfo(new CollectSourceInfo(sampleString.getCode(), sampleString.getName()));
                // Null when the last lookup found no stored user.
                hivInfoRequest.setUserBasicInfo(userInfoModel);
            }
            hivInfoPresenter.pushQuestion(hivInfoRequest, code);

        }
    }

    /**
     * Handles only the OCR camera's successful return; a cancel or other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image is read from the fixed save path given at launch, not from the
                // returned intent.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * Runs ID-card recognition on the saved photo and spreads the result into the form: ID and
     * name right away, while sex, nation and address are held for message 3.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Word idNumberWord = result.getIdNumber();
                    Word nameWord = result.getName();
                    if (idNumberWord != null) {
                        String idnumber = idNumberWord.getWords();
                        // Setting the ID first runs the watcher at once, which for serial-number
                        // users clears a previous card's name while ocrName still holds it. The
                        // new name is stored only afterwards, so it survives; swapping these steps
                        // would let the watcher erase it.
                        hivInfoId.setText(idnumber);
                    }
                    if (nameWord != null ) {
                        ocrName = nameWord.getWords();
                        hivInfoName.setText(ocrName);
                    }
                    // Sex, nation and address are only held in the ocr* fields. Message 3 applies
                    // them after the lookup so a stored record can take precedence.
                    if(isSerialNumberUser) {
                        Word genderWord = result.getGender();
                        if (genderWord != null&&hivCommonDataEntity!=null) {
                            String sexValue = genderWord.getWords();
                            for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                                // Sex matches a dictionary name exactly, ignoring case; no match
                                // leaves ocrSexString as it was.
                                if (entity.getName().equalsIgnoreCase(sexValue)) {
                                    ocrSexString = entity;
                                    break;
                                }
                            }
                        }
                        Word ethnicWord = result.getEthnic();
                        if (ethnicWord != null&&hivCommonDataEntity!=null) {
                            String ethnicValue = ethnicWord.getWords();
                            for (DictionaryDataEntity entity : hivCommonDataEntity.getNationSelected()) {
                                // Nation uses contains, so a short OCR word matches any entry
                                // whose name includes it; the first such entry in list order wins.
                                if (entity.getName().contains(ethnicValue)) {
                                    ocrNationString = entity;
                                    break;
                                }
                            }
                        }
                        Word addressWord = result.getAddress();
                        if (addressWord != null) {
                            ocrAddress = addressWord.getWords();
                        }
                    }
                }

            }
            @Override
            public void onError(OCRError error) {
                ToastUtils.makeText(HivInfoActivity.this, "身份证识别失败，请重新拍摄");
            }
        });
    }

    /**
     * Requests an OCR access token; the scan row uses it once it exists.
     */
    private void initOCRSDK(){
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
                displayToastTip("accesstoken->"+ token);
            }
            @Override
            public void onError(OCRError error) {
                displayToastTip(error.getMessage());
            }
        }, getApplicationContext());
    }

    private void displayToastTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * A touch outside the focused text field closes the soft keyboard; the event is still passed
     * on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is non-null whenever this is true, because isShouldHideInput returns false for a
            // null view.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its on-window
     * bounds.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons, so a touch exactly on the field's edge counts as outside and
            // hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 当activity即将被销毁的时候 停止定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener no longer calls into this finished activity.
        if (!EmptyUtils.isEmpty(locationUtil)) {
            locationUtil.removeLocationUpdatesListener();
        }
        locationUtil = null;
    }

    /**
     * Shows the message with the last stored error code appended.
     */
    @Override
    public void showError(String msg) {
        // For example "timeout" with errorCode 401 becomes "timeout errorCode:401"; before any
        // onErrorCode the code is 0.
        msg = msg + " errorCode:"+errorCode;
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            // Toast.makeText always returns a Toast, so this branch runs and VdsAgent shows it.
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Only records the code; the presenter's following showError call displays it.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        errorCode = model.getCode();
        Log.e(TAG,"errorCode: "+model.getCode());
    }

    /**
     * Fills ID, name and phone from the barcode lookup, leaving a field as it is when the result
     * lacks it. Setting the ID here also runs the serial-number watcher.
     */
    @Override
    public void onHisUserInfo(HivInfoBody result) {
        if (result == null) {
            ToastUtils.makeText(this, "数据获取失败，请重新尝试");
            return;
        }
        if (result.getIdCard() != null) {
            hivInfoId.setText(result.getIdCard());
        }
        if (result.getName() != null) {
            hivInfoName.setText(result.getName());
        }
        if (result.getPhone() != null) {
            hivInfoPhone.setText(result.getPhone());
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there. What values: 1
     * looks up a stored user, 2 checks repeats, 3 applies held OCR values.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Re-reads ID and name from the form so the lookup uses what is shown now,
                // including an OCR name.
                case 1:

                    UserInfoReq userInfoReq = new UserInfoReq();

                    age = hivInfoAge.getText().toString();
                    id = hivInfoId.getText().toString();
                    idName = hivInfoName.getText().toString();
                    userInfoReq.setIdCard(id);
                    userInfoReq.setName(idName);
                    hivInfoPresenter.getHivUserInfo(userInfoReq);
                    break;
                // Checks the ID alone; onCheckRepeat decides whether a lookup follows.
                case 2:
                    CheckRepeatReq checkRepeatReq = new CheckRepeatReq();
                    checkRepeatReq.setIdCard(id);
                    hivInfoPresenter.checkRepeat(checkRepeatReq);
                    break;
                // Reached after a lookup or after the user abandons a repeat. The branch depends
                // on whether a stored record was found.
                case 3:
                    if(userInfoModel==null) {
                        // With no stored record the card values fill the form directly, provided
                        // an ID exists.
                        if (!TextUtils.isEmpty(id)) {
                            if (ocrName != null) {
                                hivInfoName.setText(ocrName);
                            }
                            if (ocrSexString != null) {
                                sexString = ocrSexString;
                                hivSexStatus.setText(sexString==null?null:sexString.getName());
                            }
                            if (ocrNationString != null) {
                                nationString = ocrNationString;
                                hivNationStatus.setText(nationString.getName());
                            }
                            // A card address fills both household and current address. Otherwise
                            // the location string is used, but only when the household field is
                            // still empty.
                            if (ocrAddress != null) {
                                hivHouseAddress.setText(ocrAddress);
                                hivCurrAddress.setText(ocrAddress);
                            } else if (EmptyUtils.isEmpty(hivHouseAddress.getText().toString())) {
                                if(!TextUtils.isEmpty(locationAddress)) {
                                    hivHouseAddress.setText(locationAddress);
                                    hivCurrAddress.setText(locationAddress);
                                }
                            }
                        }
                        // The OCR sex, nation and address are cleared on every path so one card's
                        // values are never applied to a later ID. ocrName is cleared when another
                        // ID number is entered.
                        ocrSexString = null;
                        ocrNationString = null;
                        ocrAddress = null;
                        break;
                    } else {
                        // With a stored record the card values override it only when the card's ID
                        // is the record's ID; the record's name is kept either way.
                        boolean isOcr = false;
                        // Ignoring case lets a lowercase 'x' check digit match an uppercase one.
                        if(editIdNumber.equalsIgnoreCase(userInfoModel.getIdCardNo())) {
                            isOcr = true;
                        }
                        if (isOcr) {
                            if (ocrSexString != null) {
                                sexString = ocrSexString;
                                hivSexStatus.setText(sexString==null?null:sexString.getName());
                            }
                            if (ocrNationString != null) {
                                nationString = ocrNationString;
                                hivNationStatus.setText(nationString.getName());
                            }
                            if (ocrAddress != null) {
                                hivHouseAddress.setText(ocrAddress);
                                hivCurrAddress.setText(ocrAddress);
                            } else if (EmptyUtils.isEmpty(hivHouseAddress.getText().toString())) {
                                if (!TextUtils.isEmpty(locationAddress)) {
                                    hivHouseAddress.setText(locationAddress);
                                    hivCurrAddress.setText(locationAddress);
                                }
                            }
                        }
                        // Cleared even when not applied, so a rejected card cannot reach a later
                        // ID.
                        ocrSexString = null;
                        ocrNationString = null;
                        ocrAddress = null;
                        break;
                    }
            }
        }
    };
    private void test() {
        String repeatMsg = "11111112dsfdsf";
        String tips = repeatMsg;
        int repeatLen = repeatMsg.length();
        int previousLen = 0;
        int otherLen = 0;
        String previousMsg = "result.getPreviousMsg()";
        previousLen = previousMsg.length();
        tips = tips + previousMsg;
        String otherTip = "result.getOtherTips()";
        otherLen = otherTip.length();
        tips = tips + otherTip;
        tips = tips + "是否继续检测?";
        SpannableString spannableString = new SpannableString(tips);
        if(previousLen>0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), repeatLen, repeatLen + previousLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(otherLen>0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), repeatLen + previousLen, repeatLen + previousLen + otherLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(spannableString)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                    }
                }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                    }
                });
        if (!(builder instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }

    /**
     * Answers a repeat check. With no repeat the flow continues at once; with a repeat the user
     * confirms first.
     */
    @Override
    public void onCheckRepeat(CheckRepeatBody result, String code) {
        if (result.isRepeat()) {
            // The message is repeat text, then optional previous text in red, then other tips in
            // blue, then the question. With lengths 5, 4 and 3, red covers 5–9 and blue 9–12, both
            // end-exclusive.
            String repeatMsg = result.getRepeatMsg();
            String tips = repeatMsg;
            int repeatLen = repeatMsg.length();
            int previousLen = 0;
            int otherLen = 0;
            // The previous and other parts, and so both colours, appear only when isPrevious is
            // set.
            if(result.isPrevious()) {
                String previousMsg = result.getPreviousMsg();
                previousLen = previousMsg.length();
                tips = tips + previousMsg;
                String otherTip = result.getOtherTips();
                otherLen = otherTip.length();
                tips = tips + otherTip;
            }
            tips = tips + "是否继续检测?";
            SpannableString spannableString = new SpannableString(tips);
            if(previousLen>0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), repeatLen, repeatLen + previousLen,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(otherLen>0) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), repeatLen + previousLen, repeatLen + previousLen + otherLen,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(spannableString)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            // Continuing either looks up the stored user (serial-number users) or
                            // submits with the scanned code.
                            if(isSerialNumberUser) {
                                mHandler.sendEmptyMessage(1);
                            }else {
                                pushQuestion(code);
                            }
                        }
                    }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            // Abandoning makes serial-number users skip the lookup and apply only
                            // card values; for others nothing is submitted.
                            if(isSerialNumberUser) {
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                    });
            if (!(builder instanceof AlertDialog.Builder)) {
                builder.show();
            } else {
                VdsAgent.showAlertDialogBuilder(builder);
            }
        } else {
            // No repeat takes the same path as the Continue button.
            if(isSerialNumberUser){
                mHandler.sendEmptyMessage(1);
            }else{
                pushQuestion(code);
            }
        }
    }

    /**
     * Shows the refreshed serial number; the name argument is not displayed.
     */
    @Override
    public void onSerialInfo(String serialno, String serialname) {
        ToastUtils.makeText(this, "刷新成功");
        hivSeriStatus.setText(serialno);
    }

    /**
     * Serial-number users stay in the app flow and just close. Video users, the only others who
     * reach pushQuestion, move to the success screen with the patient number and detection id.
     */
    @Override
    public void onPushQuestion(String result, String detectionId) {
        if (isSerialNumberUser) {
            ToastUtils.makeText(this, "提交成功");
            finish();
        } else {
            Intent intent = new Intent(HivInfoActivity.this, HivSuccessActivity.class);
            intent.putExtra("patientNo", result);
            intent.putExtra("detectionId", detectionId);
            intent.putExtra("isVideo", isVideo);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Ordinary users' submissions end here with a toast and a close.
     */
    @Override
    public void onPushHospitaQuestion(String result, String detectionId) {
        ToastUtils.makeText(this, "提交成功");
        finish();
    }

    /**
     * Holds the adapter of the open selector, which its click listener reads the chosen item from.
     */
    private DialogListAdapter listAdapter;

    /**
     * Stores the dictionaries that every selector and match depends on.
     */
    @Override
    public void onGetCommonData(HivCommonDataEntity result) {
        hivCommonDataEntity = result;
    }

    /**
     * Answers message 1's lookup by ID and name.
     */
    @Override
    public void onHivUserInfo(List<UserInfoModel> result) {
        // An empty or null lookup result means there is no stored user. Sex is then derived from
        // the ID, every other field is cleared (name and phone only when the earlier record filled
        // them), and message 3 refills what the card scan supplied. A name cleared here is
        // restored from ocrName.
        if (result == null || result.size() == 0||result.get(0)==null) {
            if(TextUtils.isEmpty(id) || hivCommonDataEntity == null) {
                sexString = null;
                hivSexStatus.setText(null);
            }else {
                // Sex comes from the ID number through StringUtil.checkSex and is matched to a
                // dictionary name ignoring case.
                String sexValue = StringUtil.checkSex(id);
                // This lookup and the ones below need hivCommonDataEntity, which only
                // onGetCommonData sets; without it none is matched.
                for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                    if (entity.getName().equalsIgnoreCase(sexValue)) {
                        sexString = entity;
                        break;
                    }
                }
                hivSexStatus.setText(sexString==null?null:sexString.getName());
            }
            if (userInfoModel != null) {
                hivInfoName.setText(null);
                hivInfoPhone.setText(null);
            }
            nationString = null;
            hivNationStatus.setText(null);
            marryString = null;
            hivMarryStatus.setText(null);
            professionString = null;
            hivProfessionStatus.setText(null);
            sampleString = null;
            hivSampleStatus.setText(null);
            educationString = null;
            hivEducationalStatus.setText(null);
            hivHouseAddress.setText(null);
            hivCurrAddress.setText(null);
            userInfoModel = null;
            mHandler.sendEmptyMessage(3);
            return;
        }
        // Only the first record is used.
        userInfoModel = result.get(0);
        if (userInfoModel.getName() != null) {
            hivInfoName.setText(userInfoModel.getName());
        }
        if (userInfoModel.getPhone() != null) {
            hivInfoPhone.setText(userInfoModel.getPhone());
        }
        // Each record value is matched to a dictionary entry by name ignoring case; a value with
        // no match leaves that selection as it was.
        if (hivCommonDataEntity != null) {
            for (DictionaryDataEntity entity : hivCommonDataEntity.getSexSelected()) {
                if (entity.getName().equalsIgnoreCase(userInfoModel.getSex())) {
                    sexString = entity;
                    break;
                }
            }
            for (DictionaryDataEntity entity : hivCommonDataEntity.getNationSelected()) {
                if (entity.getName().equalsIgnoreCase(userInfoModel.getNation())) {
                    nationString = entity;
                    break;
                }
            }
            for (DictionaryDataEntity entity : hivCommonDataEntity.getEduSelected()) {
                if (entity.getName().equalsIgnoreCase(userInfoModel.getEducation())) {
                    educationString = entity;
                    break;
                }
            }
            for (DictionaryDataEntity entity : hivCommonDataEntity.getMarriageSelected()) {
                if (entity.getName().equalsIgnoreCase(userInfoModel.getMaritalStatus())) {
                    marryString = entity;
                    break;
                }
            }
            for (DictionaryDataEntity entity : hivCommonDataEntity.getProfessionSelected()) {
                if (entity.getName().equalsIgnoreCase(userInfoModel.getProfession())) {
                    professionString = entity;
                    break;
                }
            }
        }
        hivSexStatus.setText(sexString==null?null:sexString.getName());
        hivNationStatus.setText(nationString==null?null:nationString.getName());
        hivMarryStatus.setText(marryString==null?null:marryString.getName());
        hivProfessionStatus.setText(professionString==null?null:professionString.getName());
        hivEducationalStatus.setText(educationString==null?null:educationString.getName());
        // Sample source is not in the record, so the current choice stays.
        hivSampleStatus.setText(sampleString==null?null:sampleString.getName());
        hivHouseAddress.setText(userInfoModel.getHouseholdAddr());
        hivCurrAddress.setText(userInfoModel.getCurrentAddr());
        // Message 3 then overlays the card's values when the record's ID equals the entered one.
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Opens a list dialog of dictionary entries and saves the picked one into the field selected
     * by layoutid.
     */
    public void showDialogAdapter(int layoutid,List<DictionaryDataEntity> datas) {
        listAdapter=new DialogListAdapter(HivInfoActivity.this,datas);
        listAdapter.notifyDataSetChanged();
        AlertDialog.Builder adapterBuilder = new AlertDialog.Builder(this);
        adapterBuilder.setTitle("请选择");
        adapterBuilder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                // The adapter's item at the clicked position is the chosen entry.
                DictionaryDataEntity selectedEntity = (DictionaryDataEntity) listAdapter.getItem(i);
                if (layoutid == R.id.hiv_sex_layout) {
                    // Copies name and code into a new entity instead of keeping the adapter's
                    // object.
                    sexString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivSexStatus.setText(sexString.getName());
                } else if (layoutid == R.id.hiv_nation_layout) {
                    nationString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivNationStatus.setText(nationString.getName());
                } else if (layoutid == R.id.hiv_marry_layout) {
                    marryString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivMarryStatus.setText(marryString.getName());
                } else if (layoutid == R.id.hiv_educational_layout) {
                    educationString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivEducationalStatus.setText(educationString.getName());
                } else if (layoutid == R.id.hiv_profession_layout) {
                    professionString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                    hivProfessionStatus.setText(professionString.getName());
                } else if (layoutid == R.id.hiv_sample_layout) {
                    // An entry whose name contains "请注明" asks for free text; the typed text
                    // becomes the name and the entry's code is kept.
                    if (selectedEntity.getName().contains("请注明")) {
                        showSampleEditDialog(selectedEntity.getCode());
                    } else {
                        sampleString = new DictionaryDataEntity(selectedEntity.getName(), selectedEntity.getCode());
                        hivSampleStatus.setText(sampleString.getName());
                    }
                }

            }
        });
        adapterBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Builder is always an AlertDialog.Builder, so VdsAgent shows the dialog.
        if (!(adapterBuilder instanceof AlertDialog.Builder)) {
            adapterBuilder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(adapterBuilder);
        }
    }
    /**
     * Asks for a free-text sample source and stores it with the dictionary code passed in.
     */
    public void showSampleEditDialog(final String entityCode) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.hiv_dialog_edit_view,null);
        //自定义EditText进行布局
        final EditText dialogEditText = (EditText) layout.findViewById(R.id.name_edit);
        //创建对话框并进行事件处理
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                //因为自定义了EditText所以这里要用setView进行加载
                .setTitle("请输入样本来源")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        String showText = dialogEditText.getText().toString();
                        // Accepts text unless it is empty or starts with a space: " abc" is
                        // rejected, "abc " accepted.
                        if(showText.length()>0&&!showText.substring(0,1).equals(" ")) {
                            sampleString = new DictionaryDataEntity(showText, entityCode);
                            hivSampleStatus.setText(sampleString.getName());
                        }else {
                            showToast("填写信息不能为空哦！",Toast.LENGTH_SHORT);
                            // A rejected entry also clears an earlier sample choice, so submission
                            // for serial-number users stops until one is chosen again.
                            sampleString = null;
                        }
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        if (!(builder instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }


}
