package com.peldenia.pt.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldenia.pt.R;
import com.peldenia.pt.new_virus.eventbus.MsgMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import stubdevice.Reader;

/**
 * 首页
 */
public class MainActivity extends AppCompatActivity {

    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设备绑定扫到的检测仪二维码：连接该检测仪
     */
    @Subscribe
    public void onEventMainThread(MsgMainActivity msg) {
        Reader.connect(msg.getMsg());
    }
}
