package com.brinedor.locker.wallpaper.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled by the adapter's getPageTitle, with a line
 * under the current tab that follows the pager while it scrolls. A tap on a tab opens its page.
 * Align type 1 gives each tab the width of its title and lets the strip scroll; any other type
 * shares the strip's width evenly between the tabs.
 */
public class WallpaperTabScrollView extends HorizontalScrollView {
    /**
     * Holds one TextView per page. selectTab and onDraw cast its children to TextView and index
     * them by page position.
     */
    private final LinearLayout tabsLayout;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int tabAlignType = 1;
    /**
     * currentPosition and currentOffset place the indicator: a page, plus a fraction from 0 to 1
     * towards the next one. onPageScrolled moves both, and selectTab sets the offset back to 0.
     */
    private int currentPosition;
    private float currentOffset;

    public WallpaperTabScrollView(Context context) {
        this(context, null);
    }

    public WallpaperTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The tab row is stretched to the strip's width, so with the even layout the weighted tabs
        // share the visible width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default. Without this the indicator is never drawn.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
    }

    /**
     * Rebuilds the tabs at once. This has no effect before setViewPager, because updateTabs
     * returns early without a pager.
     */
    public void setTabAlignType(int type) {
        tabAlignType = type;
        updateTabs();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Replaces any listener already set on the pager. Other code listens through
        // setOnPageChangeListener, which PageListener forwards to.
        pager.setOnPageChangeListener(new PageListener());
        currentPosition = pager.getCurrentItem();
        updateTabs();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter, for example after its titles changed.
     */
    public void updateTabs() {
        tabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        // 12 dp of side padding, truncated to whole pixels: 18 px at density 1.5, 15 px at 1.33
        // (15.96 truncated).
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(i));
            LinearLayout.LayoutParams params = tabAlignType == 1
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tabsLayout.addView(tab, params);
        }
        // Marks the pager's current page, scrolls the strip to its tab and sets the indicator
        // offset back to 0.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentPosition = position;
        currentOffset = 0f;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : Color.argb(0x99, 0xff, 0xff, 0xff));
        }
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab. A strip 720 wide with a 200-wide tab at left 900 scrolls to 640.
            // Right after updateTabs the new tabs are not laid out yet, so left and width may
            // still be 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no tabs or the position is past the last tab.
        View tab = tabsLayout.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLayout.getChildAt(currentPosition + 1);
        // Both edges slide towards the next tab by the scroll fraction: at offset 0.25, going from
        // a tab at 0–100 to one at 100–300, the indicator is drawn at 25–150. With no next tab the
        // indicator stays on the last one.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // A bar 3 dp high along the bottom edge, 6 px at density 2.
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The tab is marked through PageListener.onPageSelected, not here.
            viewPager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator follows the drag. Text colours change in onPageSelected.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            // Each pager event is passed on after the strip has updated itself.
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
