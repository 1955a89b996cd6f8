package com.peldenia.pt.ui.healthy_file;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peldenia.pt.R;
import com.peldenia.pt.commons.Config;

public class FileDetailImgActivity extends AppCompatActivity {

    @BindView(R.id.fd_img)
    ImageView fdImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_detail_img);
        ButterKnife.bind(this);
        // The extra is appended to the image host (formed from the service-address setting); a
        // missing extra turns into the path "null".
        String img = getIntent().getStringExtra("file_detail_img");
        Glide.with(this).load(Config.formUrl("http://images.example/")+img).into(fdImg);
    }

    /**
     * The back control only closes this screen.
     */
    @OnClick(R.id.fd_img_back)
    public void onViewClicked() {
        finish();
    }
}
