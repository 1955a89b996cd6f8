/*
 * Builds each fragment's view as a vertical LinearLayout with an optional title bar on top and the
 * content below, then calls initView once both are attached; findViewById then searches that
 * layout.
 */
package com.peldenia.pt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Fragment 基类：setMyActionBarView 返回的标题栏（可为 null）在上，setMyContentView 返回的内容在下；
 * 布局建好后调用 initView，findViewById 在这个布局里查找
 */
public abstract class BasePtFragment extends Fragment {

    private LinearLayout rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        View actionBarView = setMyActionBarView();
        if (actionBarView != null) {
            // The title bar takes only its own height, while the content gets MATCH_PARENT height
            // and fills the rest of the column.
            rootView.addView(actionBarView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        View contentView = setMyContentView();
        // A null content view is simply skipped, which leaves a layout holding only the title bar,
        // or nothing at all.
        if (contentView != null) {
            rootView.addView(contentView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // initView runs after both children are added, so subclasses can look up their views
        // there.
        initView();
        return rootView;
    }

    /**
     * 标题栏，不需要时返回 null
     */
    protected abstract View setMyActionBarView();

    /**
     * 内容
     */
    protected abstract View setMyContentView();

    protected void initView() {
    }

    /**
     * Searches only this fragment's own layout, and returns null before onCreateView has built it.
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
