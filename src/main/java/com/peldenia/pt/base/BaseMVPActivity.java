/*
 * Base for screens with a presenter. onCreate sets the getLayoutId layout before building the
 * presenter, so createPresenter can already find views.
 */
package com.peldenia.pt.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 带 presenter 的界面：先设置 getLayoutId 的布局，再创建 presenter
 */
public abstract class BaseMVPActivity<P> extends AppCompatActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // presenter stays null until here, so subclass code can use it only after super.onCreate.
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();
}
