/*
 * Video player screen that shows the layout's title bar with a back button that finishes, attaches
 * the standard playback controls, and starts the URI from EXTRA_ID at once.
 */
package com.leley.live.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;

/**
 * 视频播放：打开即播放
 */
public class VideoPlayActivity extends AppCompatActivity {

    public static final String EXTRA_ID = "video_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Bar looks up its views in the current content, so it has to be created after
        // setContentView.
        Bar bar = new Bar(this);
        bar.setTitle("视频");
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The extra is required, because Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_ID)));
        videoView.start();
    }
}
