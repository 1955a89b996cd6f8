/*
 * Shows the final step of a test: a countdown to a stored deadline, an upload state, and a button
 * that opens the result. onResume writes or reads the deadline in a file, so the countdown
 * survives leaving the screen. From it, onResume either shows the finished or expired state, or
 * starts a runnable that ticks once a second and renders minutes and seconds through
 * formatLongToTimeStr. A DataOver event delivered by EventBus sets dataOver, which then lets the
 * button open the result and lets back close the screen without a prompt. onPause stops the tick,
 * and the next onResume recomputes the remaining time from the deadline.
 */
package com.peldenia.pt.new_virus;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.peldenia.pt.R;
import com.peldenia.pt.new_virus.eventbus.DataOver;
import com.peldenia.pt.new_virus.utils.AppManagerLx;
import com.peldenia.pt.util.ACache;
import com.peldenia.pt.utils.EmptyUtils;
import com.peldenia.pt.utils.FileUtils;
import com.peldenia.pt.widget.ProcessView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * 进度以及时间
 */

public class DoTestActivity extends AppCompatActivity {
    @BindView(R.id.tv_look)
    TextView tvLook;
    /**
     * Set to true only by the "上传完成" event, and nothing here sets it back; a new instance starts
     * false even if an earlier one had finished.
     */
    private Boolean dataOver = false;
    @BindView(R.id.process_view)
    ProcessView processView;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_data_up)
    TextView tvDataUp;
    @BindView(R.id.tv_data_over)
    TextView tvDataOver;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.gif2)
    GifImageView gif2;
    @BindView(R.id.dot_back)
    ImageView dotBack;
    /**
     * Remaining countdown in seconds, derived in onResume from deadline minus now and lowered by
     * one on each tick.
     */
    private long time = 0L;
    long nowTiem;
    /**
     * Static, so it is shared by every instance; when empty it is reloaded from the "sessionId"
     * file and passed to whichever result screen opens.
     */
    public static String sessionId;
    BluetoothAdapter bluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_do_test);

        ButterKnife.bind(this);
        // This is a static setting of the dialog library, so it also holds for dialogs shown later
        // from other screens.
        DialogSettings.style = 2;
        initBar();
        AppManagerLx.getInstance().finishAllActivity();
        // Must be paired with the unregister in onDestroy; the events arrive at onEventMainThread.
        EventBus.getDefault().register(this);
        // Read once at creation and captured by the click listener, so a later change to the
        // cached value is not seen here.
        final String testType = ACache.get(this).getAsString("test_status");
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isEmpty(sessionId)){
                    sessionId = FileUtils.readFileData(DoTestActivity.this, "sessionId");
                }
                // Before the upload finishes, a tap does nothing; after it, the cached test type
                // picks the HIV result screen or the general one.
                if (dataOver) {
                    if (testType.equals("hiv")) {//判断检测的结果页面HIV  或者 NCP
                        startActivity(new Intent(DoTestActivity.this, HivResultActivity.class)
                                .putExtra("sessionId", sessionId));
                    } else {
                        startActivity(new Intent(DoTestActivity.this, ResultDetailsActivity.class)
                                .putExtra("sessionId", sessionId));
                    }
                }
            }
        });
        // Turns Bluetooth on without asking the user if the adapter reports it is off.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()){
            bluetoothAdapter.enable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EmptyUtils.isEmpty(sessionId)){
            sessionId = FileUtils.readFileData(DoTestActivity.this, "sessionId");
        }
        nowTiem = System.currentTimeMillis();//当前时间
        // The deadline is stored in a file so the same countdown continues after the screen is
        // left and reopened. A new one is written only while no upload has finished, no local data
        // waits for the sync (that state drops the deadline below) and none is stored.
        if (!dataOver && EmptyUtils.isEmpty(FileUtils.readFileData(this, "DoTestActivity_Time"))
                && EmptyUtils.isEmpty(FileUtils.readFileData(this, "img2.txt"))) {  //数据还没上传过的情况下,重新启动一个计时器
            // Fifteen minutes is 900000 ms, so a read at now = 1,000,000 stores the deadline
            // 1,900,000.
            long timeThis = nowTiem + 15 * 60 * 1000; //相差15分钟
            FileUtils.writeFileData(this, "DoTestActivity_Time", timeThis + "");
            Log.e("时间重置", "L");
        }
        // Three cases follow: expired and uploaded, expired and not uploaded, or still running.
        if (!EmptyUtils.isEmpty(FileUtils.readFileData(this, "DoTestActivity_Time"))) {   //如果有存储的时间戳
            String timeString = FileUtils.readFileData(this, "DoTestActivity_Time");
            long deadline = Long.parseLong(timeString);
            Log.e("时间k", deadline + "");
            if (deadline < nowTiem && dataOver) {
                linTime.setVisibility(View.GONE);
                tvDataUp.setVisibility(View.GONE);
                tvDataOver.setVisibility(View.VISIBLE);
                tvLook.setTextColor(getResources().getColor(R.color.white));
                tvLook.setBackgroundResource(R.drawable.big_dialog_blue_5dp);
            } else if (deadline < nowTiem) {
                gif2.setVisibility(View.GONE);
                linTime.setVisibility(View.GONE);
                tvDataUp.setVisibility(View.GONE);
            } else {
                // Example: a deadline 125,400 ms ahead gives 125 s; the first tick, a second
                // later, lowers it to 124 and shows "02:" and "04".
                time = (deadline - nowTiem) / 1000;
                handler.postDelayed(runnable, 1000);
            }
        }
        // Runs after the deadline handling; it writes null to the deadline file, so the next
        // onResume finds no deadline and, because img2.txt is still present, writes no new one
        // either.
        if (!EmptyUtils.isEmpty(FileUtils.readFileData(this, "img2.txt")) && !dataOver) {
            //该用户上传过数据,但是没有在联网同步状态（改变成同步成功状态）
            tvDataUp.setVisibility(View.GONE);
            tvDataOver.setVisibility(View.VISIBLE);
            tvLook.setText(getString(R.string.iot_start_detection_msg_success_blu_syn));
            gif2.setVisibility(View.GONE);
            tvLook.setTextColor(getResources().getColor(R.color.white));
            tvLook.setBackgroundResource(R.drawable.big_dialog_blue_5dp);
            FileUtils.writeFileData(this, "DoTestActivity_Time", null);//存的计时器直接清空
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消重复任务队列中的runnable
        handler.removeCallbacks(runnable);
        //清除计时文本
        tvMinute.setText("");
        tvSecond.setText("");
    }

    /**
     * Created with the activity on the main thread, so the posted ticks run there and may touch
     * views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before formatting, so each tick shows one second less than the
            // value held before it.
            time--;
            // Splits on the full-width colon that formatLongToTimeStr uses; index 0, the hour, is
            // never shown, and with a 15-minute deadline it stays 0.
            String[] arrTimeString = formatLongToTimeStr(time).split("：");
            for (int i = 0; i < arrTimeString.length; i++) {
                if (i == 1) {
                    Log.e("时间分", arrTimeString[1]);
                    // Pads a single digit, so 4 becomes "04:".
                    if (Integer.parseInt(arrTimeString[1]) < 10) {
                        tvMinute.setText("0" + arrTimeString[1] + ":");
                    } else {
                        tvMinute.setText(arrTimeString[1] + ":");
                    }
                }
                if (i == 2) {
                    Log.e("时间秒", arrTimeString[2]);
                    if (Integer.parseInt(arrTimeString[2]) < 10) {
                        tvSecond.setText("0" + arrTimeString[2]);
                    } else {
                        tvSecond.setText("" + arrTimeString[2]);
                    }
                }

            }
            // Zero is detected from the shown text: at time 0 the string "0：0：0" renders as "00:"
            // and "00", which hides the timer and shows the upload notice unless the upload has
            // finished.
            if (tvMinute.getText().toString().equals("00:") && tvSecond.getText().toString().equals("00")) {
                //超时后显示等待上传时间
                linTime.setVisibility(View.GONE);
                //如果数据已经上传完毕，则不显示上传错误
                if (dataOver) {
                    tvDataUp.setVisibility(View.GONE);
                } else {
                    tvDataUp.setVisibility(View.VISIBLE);
                }
            }
            // Stops rescheduling once zero is reached: from 1 the tick shows 00:00 and posts
            // nothing more.
            if (time > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Sets the back arrow, which closes at once after upload and asks first before it, and fills
     * the four-step progress indicator.
     */
    private void initBar() {
        dotBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataOver) {
                    finish();
                } else {

                    SelectDialog.show(DoTestActivity.this,
                            getString(R.string.iot_start_detection_msg_title_prompt),
                            getString(R.string.iot_start_detection_msg_title_prompt_info),
                            getString(R.string.ensure_out),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            },
                            getString(R.string.go_upload),
                            new DialogInterface.OnClickListener() {
                                // The listener is empty, so this choice leaves the activity open.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
            }
        });
        processView.add(getString(R.string.iot_step_identify_auth));
        processView.add(getString(R.string.iot_step_device_bind));
        processView.add(getString(R.string.iot_step_start_sampling));
        processView.add(getString(R.string.iot_step_start_detection));

        processView.setCheckedPosition(3);
    }

    /**
     * Handles the two upload messages; any other message leaves the screen unchanged.
     */
    @Subscribe
    public void onEventMainThread(DataOver dataOverEvent) {
        if (dataOverEvent.getMsg().equals("上传完成")) {
            dataOver = true;
            tvDataUp.setVisibility(View.GONE);
            tvDataOver.setVisibility(View.VISIBLE);
            tvLook.setText(getString(R.string.iot_start_detection_v_btn_result));
            gif2.setVisibility(View.GONE);
            tvLook.setTextColor(getResources().getColor(R.color.white));
            tvLook.setBackgroundResource(R.drawable.big_dialog_blue_5dp);
        } else if (dataOverEvent.getMsg().equals("上传本地")) {
            gif2.setVisibility(View.GONE);
            tvDataUp.setVisibility(View.GONE);
            tvDataOver.setVisibility(View.VISIBLE);
            // 等待联网同步
            tvLook.setText(getString(R.string.iot_start_detection_msg_success_blu_syn));
            tvLook.setTextColor(getResources().getColor(R.color.white));
            tvLook.setBackgroundResource(R.drawable.big_dialog_blue_5dp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Logs how many activities AppManagerLx still counts once this one is destroyed.
        Log.e("页面", AppManagerLx.getInstance().getActivitySize() + "");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here; other keys, such as volume, take their usual course. Before
        // the upload finishes, back only shows a notice.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (dataOver) {
            finish();
        } else {
            //检测中点击返回键
            MessageDialog.show(this, getString(R.string.iot_start_detection_msg_title_prompt),
                    getString(R.string.iot_start_detection_msg_title_prompt_info),
                    getString(R.string.iot_start_detection_msg_title_know),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        // Returning false without calling super keeps the default back behaviour, which would
        // close the screen, from running.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 将秒数转为 时：分：秒 格式的字符串
     *
     * @param second 秒数
     * @return 时：分：秒
     */

    public String formatLongToTimeStr(Long second) {
        // Splits seconds by 60 twice with no zero padding: 3725 gives 62 minutes and 5 seconds,
        // then 1 hour and 2 minutes, so it returns "1：2：5" with full-width colons.
        int hour = 0;
        int minute = 0;
        int sec = second.intValue();
        if (sec >= 60) {
            minute = sec / 60;
            sec = sec % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + "：" + minute + "：" + sec;
    }
}
