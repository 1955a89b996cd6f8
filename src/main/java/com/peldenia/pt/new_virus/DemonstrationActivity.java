/*
 * Plays a demonstration video from a fixed address and then lets the user continue to
 * HivSuccessActivity. onCreate reads patientNo and detectionId from the launching Intent, and the
 * skip text passes both on unchanged before closing this screen. The play image starts playback
 * and hides itself along with the info block; when the video completes, both reappear, so it can
 * be played again. Back stops playback and finishes, and onPause pauses the video.
 */
package com.peldenia.pt.new_virus;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.peldenia.pt.R;
import com.peldenia.pt.commons.Config;

/**
 * Description: 演示视频
 */
public class DemonstrationActivity extends AppCompatActivity {

    VideoView videoView;
    LinearLayout infoLL;
    ImageView play;
    /**
     * onCreate overwrites these defaults. getStringExtra returns null for a missing extra, so null
     * can be forwarded to HivSuccessActivity.
     */
    private String patientNo="";
    private String detectionId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demonstration);
        patientNo = getIntent().getStringExtra("patientNo");
        detectionId = getIntent().getStringExtra("detectionId");
        initView();
    }

    private void initView() {
        ImageView back = findViewById(R.id.hiv_info_back);
        // Config.formUrl processes the address before it is parsed, and VideoView then streams
        // from the resulting Uri.
        Uri uri = Uri.parse(Config.formUrl("http://img.media.example/video/operation-video/ncp-personal.mp4"));
        MediaController controller = new MediaController(this);
        videoView = findViewById(R.id.videoView);
        infoLL = findViewById(R.id.infoLL);
        videoView.setVideoURI(uri);

        // The controller and the video are linked both ways, so the controller's bar drives this
        // video.
        controller.setMediaPlayer(videoView);
        videoView.setMediaController(controller);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // stopPlayback releases the player before the screen closes.
                videoView.stopPlayback();
                finish();
            }
        });

        play = findViewById(R.id.startImage);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                videoView.start();
                infoLL.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                infoLL.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
            }
        });
        TextView nextText = findViewById(R.id.skipText);
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                Intent intent = new Intent(DemonstrationActivity.this,HivSuccessActivity.class);
                intent.putExtra("patientNo", patientNo);
                intent.putExtra("detectionId", detectionId);
                startActivity(intent);
                // Finishing here means that pressing back in HivSuccessActivity does not return to
                // the video.
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops playback while the screen is in the background; nothing in this class
        // resumes it on return, so the user restarts it from the controller.
        videoView.pause();
    }
}
