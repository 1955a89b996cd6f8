/*
 * Sampling step of a four-step flow: three tabs swap the step image and the instruction texts for
 * each sampling method, and the result button opens a detection session on the connected reader.
 * startDetection sends the request through StartDetectionPresenter, and the StartDetectionView
 * callbacks onStartDetection and onLeXin carry its replies. onStartDetection saves the session
 * data to files, starts the reader's test and opens DoTestActivity. When the reader returns its
 * two pictures, they are saved as Base64 files, announced with DataOver events and uploaded.
 * testType, read once in onCreate, decides between throat and saliva texts and picks the reagent
 * type.
 */
package com.peldenia.pt.new_virus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseModel;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.new_virus.bean.CityBluetoothBean;
import com.peldenia.pt.new_virus.eventbus.DataOver;
import com.peldenia.pt.new_virus.utils.AppManagerLx;
import com.peldenia.pt.ui.LeXinBody;
import com.peldenia.pt.ui.StartDetectionBody;
import com.peldenia.pt.ui.StartDetectionPresenter;
import com.peldenia.pt.ui.StartDetectionView;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.widget.ProcessView;

import dt.peldenia.com.basemodule.manager.TokenMannger;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import stubdevice.Reader;

/**
 * 采样界面：设备绑定之后按步骤采样（页签与 HivSuccessActivity 的相同），按钮开始检测并进入倒计时
 */
public class BloodTestActivity extends BaseTextActionBarActivity implements StartDetectionView {
    @BindView(R.id.process_view)
    ProcessView processView;
    @BindView(R.id.tv_rogress)
    TextView tvRogress;
    @BindView(R.id.id_progress)
    ProgressBar idProgress;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.test_first_view)
    View testFirstView;
    @BindView(R.id.test_first)
    RelativeLayout testFirst;
    @BindView(R.id.test_second_view)
    View testSecondView;
    @BindView(R.id.test_second)
    RelativeLayout testSecond;
    @BindView(R.id.test_third_view)
    View testThirdView;
    @BindView(R.id.test_third)
    RelativeLayout testThird;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_2_content)
    TextView tv2Content;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.test_first_text)
    TextView testFirstText;

    /**
     * Read from the ACache key "test_status" in onCreate. "xg" switches the texts to throat
     * sampling and the reagent to "ncp"; any other value, null included, keeps the saliva texts
     * and "hiv".
     */
    private String testType;
    /**
     * Built with this activity as its view, so replies come back through the StartDetectionView
     * methods below. The reader listener also calls it after the countdown screen has closed this
     * one.
     */
    private StartDetectionPresenter startDetectionPresenter = new StartDetectionPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_test);
        // Binding must follow setContentView so the @BindView fields exist before initBar uses
        // processView.
        ButterKnife.bind(this);
        initBar();
        AppManagerLx.getInstance().addActivity(this);
        testType = ACache.get(this).getAsString("test_status");
        // 新冠只有咽拭子一种采样
        if ("xg".equals(testType)) {
            // GONE also removes the third tab's space, so only two tabs remain for this type.
            testThird.setVisibility(View.GONE);
            testFirstText.setText(getString(R.string.iot_start_sampling_title_throat_detection));
            tvName2.setText(getString(R.string.iot_start_sampling_throat_step_two));
            tv2Content.setText(getString(R.string.iot_start_sampling_throat_step_two_hint));
            tvName3.setText(getString(R.string.iot_start_sampling_throat_step_three));
        }
    }

    @Override
    protected View setMyContentView() {
        // The layout comes from setContentView in onCreate, so this hook supplies none.
        return null;
    }

    private void initBar() {
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_step_start_sampling));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the same four step labels as the ID card screen, which marks position 0. This
        // screen marks position 2, the sampling step, since positions follow the add order.
        processView.add(getString(R.string.iot_step_identify_auth));
        processView.add(getString(R.string.iot_step_device_bind));
        processView.add(getString(R.string.iot_step_start_sampling));
        processView.add(getString(R.string.iot_step_start_detection));
        processView.setCheckedPosition(2);
    }

    @OnClick({R.id.tv_result, R.id.test_first, R.id.test_second, R.id.test_third})
    public void onClick(View view) {
        // Each tab shows its own underline view and hides the other two with INVISIBLE, which
        // keeps their space so the tab row does not shift.
        switch (view.getId()) {
            case R.id.test_first:
                testFirstView.setVisibility(View.VISIBLE);
                testSecondView.setVisibility(View.INVISIBLE);
                testThirdView.setVisibility(View.INVISIBLE);
                gif.setVisibility(View.VISIBLE);
                gif.setImageResource(R.mipmap.blood_test);
                // Only the first tab depends on testType, and it restores the throat or saliva
                // texts that the second and third tabs overwrite.
                if ("xg".equals(testType)) {
                    testFirstText.setText(getString(R.string.iot_start_sampling_title_throat_detection));
                    tvName2.setText(getString(R.string.iot_start_sampling_throat_step_two));
                    tv2Content.setText(getString(R.string.iot_start_sampling_throat_step_two_hint));
                    tvName3.setText(getString(R.string.iot_start_sampling_throat_step_three));
                } else {
                    testFirstText.setText(getString(R.string.iot_start_sampling_title_saliva_detection));
                    tvName2.setText(getString(R.string.iot_start_sampling_saliva_step_two));
                    tv2Content.setText(getString(R.string.iot_start_sampling_saliva_step_two_hint));
                    tvName3.setText(getString(R.string.iot_start_sampling_saliva_step_three));
                }
                break;
            case R.id.test_second:
                testFirstView.setVisibility(View.INVISIBLE);
                testSecondView.setVisibility(View.VISIBLE);
                testThirdView.setVisibility(View.INVISIBLE);
                gif.setVisibility(View.VISIBLE);
                gif.setImageResource(R.mipmap.blood_test_2);
                // The blood texts are set whatever testType is, and testFirstText keeps its
                // current title.
                tvName2.setText(getString(R.string.iot_start_sampling_blood_step_two));
                tv2Content.setText(getString(R.string.iot_start_sampling_blood_step_two_hint));
                tvName3.setText(getString(R.string.iot_start_sampling_blood_step_three));
                break;
            case R.id.test_third:
                testFirstView.setVisibility(View.INVISIBLE);
                testSecondView.setVisibility(View.INVISIBLE);
                testThirdView.setVisibility(View.VISIBLE);
                // The urine tab has no animation, so the GIF view is taken out of the layout
                // rather than only hidden.
                gif.setVisibility(View.GONE);
                tvName2.setText(getString(R.string.iot_start_sampling_urine_step_two));
                tv2Content.setText(getString(R.string.iot_start_sampling_urine_step_two_hint));
                tvName3.setText(getString(R.string.iot_start_sampling_urine_step_three));
                break;
            case R.id.tv_result:
                // The result button is the only case that talks to the device.
                startDetection();
                break;
            default:
                break;
        }
    }

    /**
     * 开始检测：在扫到的检测仪上开一个检测会话
     */
    private void startDetection() {
        // A null reader means nothing is connected: the user gets a toast and no request is sent.
        Reader reader = Reader.connected();
        if (reader == null) {
            showToast(getString(R.string.iot_start_sampling_msg_no_device), Toast.LENGTH_SHORT);
            return;
        }
        // For example, testType "xg" sends "ncp"; every other value, null included, sends "hiv".
        String reagentType = "xg".equals(testType) ? "ncp" : "hiv";
        String phone = TokenMannger.getInstance(getApplicationContext()).getPhone();
        // The reader code goes both into the request body and in as a separate argument.
        startDetectionPresenter.startDetection(new StartDetectionBody(reader.getCode(), reagentType, phone), reader.getCode());
    }

    /**
     * 会话已开：记下会话、占用的检测仪、手机号和已按按钮（回到检测首页时据此直接进入倒计时），
     * 检测仪开始检测，进入倒计时界面。倒计时界面会关掉本界面，之后的回调只用应用的 context
     */
    @Override
    public void onStartDetection(CityBluetoothBean cityBluetoothBean, String deviceId) {
        // These are final so the reader listener below can still use them after this activity is
        // closed.
        final Context context = getApplicationContext();
        final String sessionId = cityBluetoothBean.getSessionId();
        // Each value is stored under its own file name. The two image files and the time file are
        // emptied so nothing from an earlier session is read as part of this one.
        FileUtils.writeFileData(context, "sessionId", sessionId);
        FileUtils.writeFileData(context, "BluetoothName", deviceId);
        FileUtils.writeFileData(context, "phone", TokenMannger.getInstance(context).getPhone());
        FileUtils.writeFileData(context, "按按钮", "1");
        FileUtils.writeFileData(context, "img1.txt", "");
        FileUtils.writeFileData(context, "img2.txt", "");
        FileUtils.writeFileData(context, "DoTestActivity_Time", "");
        // Set before DoTestActivity is started below, so the static field already holds this
        // session when that screen opens.
        DoTestActivity.sessionId = sessionId;
        // The test starts before the countdown screen opens, and the listener fires later, once
        // the reader has both pictures.
        Reader.connected().startTest(new Reader.Listener() {
            @Override
            public void onPictures(byte[] first, byte[] second) {
                // 检测仪的两张图先存在本地，再上传
                String img1 = Base64.encodeToString(first, Base64.NO_WRAP);
                // NO_WRAP keeps each image as one line of Base64, with no line breaks.
                String img2 = Base64.encodeToString(second, Base64.NO_WRAP);
                // The files are written before the DataOver event is posted, so a subscriber that
                // reads them finds this session's images.
                FileUtils.writeFileData(context, "img1.txt", img1);
                FileUtils.writeFileData(context, "img2.txt", img2);
                EventBus.getDefault().post(new DataOver("上传本地"));
                // The upload pairs the images with the captured session id; its success arrives in
                // onLeXin.
                startDetectionPresenter.toLeXin(new LeXinBody(sessionId, img1, img2));
            }
        });
        startActivity(new Intent(this, DoTestActivity.class));
    }

    /**
     * 图片已上传（回调在主线程）
     */
    @Override
    public void onLeXin() {
        // Follows the "上传本地" event that was posted before the upload started.
        EventBus.getDefault().post(new DataOver("上传完成"));
    }

    @Override
    public void showError(String errMsg) {
        // The presenter's error text is shown as a short toast.
        showToast(errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }
}
