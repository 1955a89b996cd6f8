/*
 * Draws a scrollable tab strip bound to a ViewPager, and setViewPager must come first. That call
 * registers a page-change listener and builds one text tab per adapter page, and clicking a tab
 * selects its page. Scroll callbacks store the page and its fractional offset and request a
 * redraw, where onDraw slides the indicator between the current and next tab. Selection callbacks
 * recolour the tab texts. Style setters either restyle the existing tabs or only invalidate the
 * drawn parts, while setShouldExpand rebuilds the tabs because it changes their layout params.
 */
package com.peldenia.pt.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的页签条：每页一个标题（PagerAdapter.getPageTitle），点标题切到该页；选中页的标题变色，
 * 下面的游标跟着翻页滑动，底部一条分隔线，页签之间有竖分割线
 */
public class PagerSlidingTab extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    /**
     * Page and fraction (0 to 1) from the last scroll callback. They place the indicator, and
     * during a swipe they can differ from selectedPosition.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Index of the tab whose text uses selectedTextColor. Only onPageSelected and setViewPager
     * change it.
     */
    private int selectedPosition = 0;

    private boolean shouldExpand = false;
    private int tabPadding;
    private int underlineHeight;
    /**
     * Colours are ARGB ints, so an alpha byte of 0x1A (26 of 255) makes the underline and dividers
     * roughly 10% opaque black.
     */
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int indicatorColor = 0xFF666666;
    private int indicatorPadding = 0;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int dividerWidth;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private int tabBackgroundResId = 0;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the scroll view's width, which expanded tabs need
        // for their weights to share it. setWillNotDraw(false) is required because a ViewGroup
        // skips onDraw by default, and without it the indicator, underline and dividers would
        // never be painted.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Defaults are converted from dp to pixels. For example, at a density of 2.0, 24 dp
        // becomes 48 px of horizontal tab padding.
        tabPadding = dp(24);
        underlineHeight = dp(2);
        indicatorHeight = dp(8);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        // textSize is stored in pixels and later applied with COMPLEX_UNIT_PX, so scaling happens
        // only here. For example, 12 sp at a scaled density of 2.0 gives 24 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        rectPaint.setStyle(Paint.Style.FILL);
        // The divider stroke width is set once here from dividerWidth, which no setter changes.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so binding without an adapter
        // fails immediately.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Only redraws, since the indicator moves with the offset. Tab text colours wait
                // for onPageSelected.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the highlight and the indicator on the pager's current page before any scroll
        // callback arrives.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页重建页签
     */
    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so changed titles or page counts appear. A null title
        // becomes an empty tab.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the pager's item fires onPageSelected through the listener above, which
                // recolours the tabs.
                pager.setCurrentItem(position);
            }
        });
        // In expand mode each tab gets zero width and weight 1, so N tabs split the row's width
        // equally. This relies on fill-viewport making the row as wide as the view.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserting at index position keeps child i equal to page i. updateTabStyles and onDraw
        // both rely on that when they look tabs up by page number.
        tabsContainer.addView(tab, position, params);
    }

    /**
     * Reapplies every style to every tab on each change, so any setter can funnel through here.
     * The selected tab is matched by index.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                // A resource id of 0 means no background resource, and the tab is made transparent
                // instead.
                tab.setBackgroundResource(tabBackgroundResId);
            } else {
                tab.setBackgroundColor(Color.TRANSPARENT);
            }
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // With no tabs, getChildAt(currentPosition) would return null, so drawing stops before the
        // indicator.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // 游标：当前页签的位置，翻页时按偏移量向下一个页签过渡
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // Interpolation example: the current tab spans 0 to 100 px, the next spans 100 to 250 px,
        // and the offset is 0.25. The indicator then runs from 25 px (0.25×100 + 0.75×0) to 137.5
        // px (0.25×250 + 0.75×100).
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The last tab has no next tab, so any offset there is ignored and the indicator stays on
        // it.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // Fills the bottom indicatorHeight pixels, narrowed by indicatorPadding on each side. The
        // underline is drawn afterwards over the bottom of this bar, covering 2 dp of the default
        // 8 dp.
        canvas.drawRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, rectPaint);
        // 底部分隔线
        rectPaint.setColor(underlineColor);
        // Uses the tab row's full width, not this view's, so the underline also runs under tabs
        // that are scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        // 页签之间的竖分割线
        dividerPaint.setColor(dividerColor);
        // Draws one divider at the right edge of each tab except the last, so 3 tabs get 2 lines,
        // each inset by dividerPadding from the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * The expand choice is baked into layout params when a tab is added, so existing tabs must be
     * rebuilt. Before a pager is bound, the value is simply used by the first build.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Padding, text size and text colours live on the tab views and go through updateTabStyles.
     * Indicator, underline and divider settings are only drawn, so they just invalidate.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPaddingPx) {
        this.indicatorPadding = indicatorPaddingPx;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * 页签背景，0 为透明
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * Converts dp to whole pixels by truncation. For example, 1 dp at density 1.5 becomes 1 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
