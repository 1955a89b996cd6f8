package com.peldenia.pt.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldenia.pt.R;

/**
 * 带标题栏的界面：setMyContentView 返回的内容放在标题栏下方；返回 null 时由子类自己 setContentView，
 * 此时不显示这个标题栏
 */
public abstract class BaseActionBarActivity extends BasePtActivity {

    protected String TAG = getClass().getSimpleName();

    private RelativeLayout myRootView;
    private View myActionBarView;
    private View myContentView;
    private TextView titleView;
    protected TextView rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        // inflated against a RelativeLayout so the bar keeps its 48dp height (with wrap_content its
        // match_parent children filled the screen)
        myActionBarView = getLayoutInflater().inflate(R.layout.layout_bar, new RelativeLayout(this), false);
        titleView = (TextView) myActionBarView.findViewById(R.id.bar_title);
        rightView = (TextView) myActionBarView.findViewById(R.id.bar_menu);
        myActionBarView.findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyLeftView();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightView();
            }
        });
        myContentView = setMyContentView();
        if (myContentView != null) {
            myRootView = new RelativeLayout(this);
            myRootView.addView(myActionBarView);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentParams.addRule(RelativeLayout.BELOW, R.id.bar);
            myRootView.addView(myContentView, contentParams);
            setContentView(myRootView);
        }
        initView();
    }

    /**
     * 界面内容，返回 null 时子类自己设置布局
     */
    protected abstract View setMyContentView();

    protected void initParam() {
    }

    protected void initView() {
    }

    public void clickMyLeftView() {
        finish();
    }

    public void clickMyRightView() {
    }

    public void setMyActionBarTitle(String title) {
        titleView.setText(title);
    }

    public View getMyContentView() {
        return myContentView;
    }

    @Override
    public android.view.ViewGroup getMyRootView() {
        return myRootView != null ? myRootView : super.getMyRootView();
    }

    @Override
    public View getMyActionBarView() {
        return myRootView != null ? myActionBarView : null;
    }
}
