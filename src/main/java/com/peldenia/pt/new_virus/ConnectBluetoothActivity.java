/*
 * Shows a four-label step bar during device binding and lets the user scan a code with the zbar
 * QrManager. A successful scan makes the device vibrate and then goes to scanResult. Text starting
 * with NCP is posted on the default EventBus, and BloodTestActivity is brought up. Other text is
 * handled only when the file read under 调查名字 is not empty: it is saved under 就诊卡号 and
 * InvestigationActivity is opened. showPop offers a second route, a two-page instruction popup
 * whose later confirm opens TestScanActivity for a result.
 */
package com.peldenia.pt.new_virus;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.leley.base.ui.Bar;
import com.peldenia.pt.R;
import com.peldenia.pt.base.BaseTextActionBarActivity;
import com.peldenia.pt.new_virus.eventbus.MsgMainActivity;
import com.peldenia.pt.new_virus.hospital_scene.InvestigationActivity;
import com.peldenia.pt.new_virus.scan.TestScanActivity;
import com.peldenia.pt.new_virus.utils.AppManagerLx;
import com.peldenia.pt.new_virus.utils.view.PopWindowUtils;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.widget.ProcessView;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ConnectBluetoothActivity extends BaseTextActionBarActivity {
    @BindView(R.id.process_view)
    ProcessView processView;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    /**
     * Request code passed along with the TestScanActivity intent in customScan.
     */
    private final int REQUEST_QRCODE = 1010;
    /**
     * Page counter for the showPop popup; it starts at 1 and is never reset.
     */
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_bluetooth);
        // Binding has to follow setContentView so the ids exist, and it has to come before
        // initBar, which calls processView.
        ButterKnife.bind(this);
        initBar();
        AppManagerLx.getInstance().addActivity(this);

    }
    @Override
    protected View setMyContentView() {
        return null;
    }
    private void initBar() {
        // The bar's navigation button behaves the same as the back key.
        Bar bar = new Bar(this);
        bar.setTitle(getString(R.string.iot_step_device_bind));
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        // Labels are added in this order; the device-binding label, added second, is also the
        // bar's title.
        processView.add(getString(R.string.iot_step_identify_auth));
        processView.add(getString(R.string.iot_step_device_bind));
        processView.add(getString(R.string.iot_step_start_sampling));
        processView.add(getString(R.string.iot_step_start_detection));
        processView.setCheckedPosition(1);
    }

    @OnClick(R.id.tv_scan)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // tv_scan is the only view bound to this method, so the default branch is not reached
        // through the binding.
        switch (view.getId()) {
            case R.id.tv_scan:
                initScanView();
                break;
            default:
                break;
        }
    }

    private void vibrate() {
        // Vibrates for 200 milliseconds, which needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void initScanView() {
        int linecolor = Color.WHITE;

        Resources resources = getResources();


        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.iot_bind_device_title_identify_qrCode))//扫码区域文字提示
                .setShowDes(false)//是否显示扫码区域文字
                .setShowLight(true)//是否显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(resources.getColor(R.color.theme_color))//设置扫描框颜色
                .setLineColor(linecolor)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(QrConfig.TYPE_ALL)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//扫码框的类型
                .setCustombarcodeformat(25)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setNeedCrop(true)//从相册选择二维码之后再次截取二维码
                .setIsOnlyCenter(true)//是否只识别framing框中内容
                .setTitleText(getString(R.string.iot_bind_device_title_scan_info))//设置Tilte文字
                .setTitleBackgroudColor(resources.getColor(R.color.theme_color))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整缩放
                .setAutoZoom(false)//是否自动缩放
                .setFingerZoom(false)//默认为双指缩放
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置扫描页面为竖屏(默认)，如果想跟随重力感应适配横竖屏则设置为SCREEN_ORIENTATION_UNSPECIFIED或SCREEN_ORIENTATION_SENSOR
                .setDoubleEngine(false)//双引擎扫码，增强识别率
                .setOpenAlbumText(getString(R.string.iot_bind_device_title_pic_choose))//选取图片扫码的提示文字
                .setLooperScan(false)//单次识别或连续识别（默认）
                .setLooperWaitTime(5 * 1000)//连续扫码的间隔时间
                .setScanLineStyle(1)//设置扫码动画风格（线条，网格，或自定义)
                .setAutoLight(false)//自动补光（根据光线强弱自动打开手电筒，该功能与长按是否冲突尚待进一步测试）
                .setShowVibrator(false)//识别成功是否需要振动
                .create();
        // Only success is handled here: the device vibrates, then the decoded text is routed
        // through scanResult.
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Log.e("----------------", "onScanSuccess: " + result.content);
                vibrate();
                scanResult(result.content);
            }
        });
    }

    /**
     * 处理扫描结果
     *
     * @param result
     */
    private void scanResult(String result) {
        // The emptiness check runs first, so startsWith never sees a null result. For example,
        // "NCP" followed by any text takes this branch. Text without that prefix falls through to
        // the file check and is dropped silently when that file is empty.
        if (!EmptyUtils.isEmpty(result) && result.startsWith("NCP")) {
            // Logs only the first three characters, which the check above has fixed as NCP.
            Log.e("扫描二维码连蓝牙", "rawResult=" + result.substring(0, 3));
            //放入eventbus中
            EventBus.getDefault().post(new MsgMainActivity(result));
            // The full scan text reaches subscribers through the posted MsgMainActivity before
            // BloodTestActivity starts.
            Intent intent = new Intent(this, BloodTestActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing BloodTestActivity in the task: it
            // closes the screens above it and delivers the intent to onNewIntent instead of
            // recreating it. A new instance starts only if none exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (!EmptyUtils.isEmpty(FileUtils.readFileData(this, "调查名字"))){
            // The whole scan text is written to the file 就诊卡号 before InvestigationActivity starts.
            FileUtils.writeFileData(this, "就诊卡号", result);
            Intent intent = new Intent(this, InvestigationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * This second scanner route is reached only from the popup's confirm button in showPop.
     */
    public void customScan() {
        Intent intent = new Intent(this, TestScanActivity.class);
        startActivityForResult(intent, REQUEST_QRCODE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void showPop() {
        // The popup comes from PopWindowUtils.showBottom with pop_blood_test, and the views below
        // are looked up in its content view.
        final PopupWindow popupWindow = PopWindowUtils.showBottom(this, R.layout.pop_blood_test, false);
        final TextView tv_txt = popupWindow.getContentView().findViewById(R.id.tv_txt);
        final TextView tv_text2 = popupWindow.getContentView().findViewById(R.id.tv_text2);
        final TextView tv_comfirm = popupWindow.getContentView().findViewById(R.id.tv_comfirm);
        final GifImageView gif = popupWindow.getContentView().findViewById(R.id.gif);
        // Page one shows fixed texts and the step-one animation; the confirm handler below swaps
        // in page two.
        tv_txt.setText("第一步:拔掉塑料片");
        tv_text2.setText("指示灯亮时再进行下一步操作");
        gif.setImageResource(R.mipmap.git_step1_bluetooth);


        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Trace: step goes from 1 to 2 on the first confirm, so page two is shown; the
                // next confirm makes it 3 and opens the scanner. Because step is never reset, a
                // second popup in the same activity starts at 2, so its first confirm goes
                // straight to scanning.
                step++;
                if (step == 2) {
                    tv_txt.setText("第二步:扫描设备二维码");
                    tv_text2.setText("扫描设备二维码连接蓝牙");
                    gif.setImageResource(R.mipmap.gif_step2_bluetooth);
                } else {
                    customScan();
                    popupWindow.dismiss();
                }
            }
        });
    }
}
