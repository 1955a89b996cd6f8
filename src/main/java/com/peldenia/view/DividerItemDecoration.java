/*
 * Separates RecyclerView items with a drawable. getItemOffsets reserves room after every item
 * except the last, and onDraw paints the drawable in that gap. The divider goes to the right of
 * each child under a horizontal LinearLayoutManager, and below it under any other manager. Both
 * methods read the orientation from the current layout manager on every call, so switching
 * managers needs no update here.
 */
package com.peldenia.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分隔线，方向随列表的 LinearLayoutManager
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 最后一项后面不画
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (isHorizontal(parent)) {
            // The gap is the drawable's intrinsic size, so the drawable needs a real width or
            // height for any space to appear.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        // Iterates the currently attached child views, not adapter positions, and leaves out the
        // last attached child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                // Bounds example: a child whose right edge is at 300 with a drawable 2 px wide
                // gets the divider from 300 to 302, spanning the child's height.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            } else {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
