/*
 * Application that keeps a static reference to itself and puts off library setup until the user's
 * privacy consent is stored. On start it calls init only when the cached flag equals "1".
 * Otherwise init must be called later, once, before the database, the Bluetooth receiver or Fresco
 * are used.
 */
package com.peldenia.pt;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.peldenia.pt.new_virus.BluetoothStateReceiver;
import com.peldenia.pt.util.ACache;

import org.litepal.LitePal;

public class PTApplication extends Application {

    private static PTApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static PTApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 用户同意隐私政策之后才初始化各个库
        if ("1".equals(ACache.get(this).getAsString("user_privacy_status"))) {
            // Each init call registers a new BluetoothStateReceiver, so a later consent path must
            // not call init again if this one already ran.
            init();
        }
    }

    /**
     * 初始化各个库，用户同意隐私政策后调用
     */
    public void init() {
        // 离线检测的登记记录存在本地数据库
        LitePal.initialize(this);
        // 蓝牙打开的过程通知物联网检测界面
        registerReceiver(new BluetoothStateReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // 图片缓冲放在 Java 堆上，缩放旋转用 Java 转码（构建里没有 native 转码库）
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
    }
}
