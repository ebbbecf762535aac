/*
 * ViewGroup that lays out adapter-supplied children in a grid of columnCount columns, stretching
 * each child to an equal cell. setGridAdapter adds every adapter view once. onMeasure records
 * childCount and sizes the grid to its largest child, and onLayout then splits its bounds into
 * cells using spacing and forces each child to the cell size. Click and touch listeners are
 * attached per position, so they must be set after the adapter.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayout extends ViewGroup {

    private final String tag = "GridLayout";

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnItemTouchListener{
        void onItemTouch(View view, int position);
    }

    public interface GridAdapter {
        // 获取视图
        public View getView(int position);

        // 获取项目数量
        public int getCount();
    }

    GridAdapter adapter;

    /**
     * 每项之间的空隙
     */
    public int spacing = -20;

    /**
     * 列数
     */
    public int columnCount = 4;

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context) {
        this(context, null);
    }

    /**
     * Largest measured child width and height from the last onMeasure pass, used as this view's
     * wanted size.
     */
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxChildWidth = 0;
        maxChildHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
        }

        // Find out how big everyone wants to be
        final int widthSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
        // Children are measured UNSPECIFIED with the parent's sizes as hints, so each reports the
        // size it wants before layout forces the cell sizes.
        final int heightSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.UNSPECIFIED);

        // 获取孩子个数
        childCount = getChildCount();
        if (childCount != 0) {
            // Measure each child
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    child.measure(widthSpec, heightSpec);
                    maxChildWidth = Math.max(maxChildWidth,
                            child.getMeasuredWidth());
                    maxChildHeight = Math.max(maxChildHeight,
                            child.getMeasuredHeight());
                }
            }
            // resolveSize fits the largest child's size to the parent's spec, so under
            // wrap_content the grid asks only for one cell's size; onLayout then uses whatever
            // bounds the parent assigns.
            setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec),
                    resolveSize(maxChildHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }

    }

    /**
     * 子项个数
     */
    int childCount = 0;

    /**
     * 单元格的宽高
     */
    float cellWidth = 0;
    float cellHeight = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentTop = t;
        int parentLeft = l;
        int parentBottom = b;
        int parentRight = r;

        int contentHeight = parentBottom - parentTop;
        int contentWidth = parentRight - parentLeft;
        int rowCount = 0;
        // Rows round up: 5 children in 2 columns gives 3 rows, the last holding one child.
        if (childCount % columnCount == 0) {
            rowCount = childCount / columnCount;
        } else {
            rowCount = childCount / columnCount + 1;
        }

        // This guard comes after the row calculation, which divides by columnCount, so columnCount
        // must not be 0 even for an empty grid.
        if (childCount == 0) {
            return;
        }

        // 计算单元格的宽高
        cellWidth = (float) (contentWidth - spacing * (columnCount - 1)) / columnCount;
        // Height reserves spacing above the first row, between rows and below the last. For
        // example, 400 px high with 2 rows and spacing 1 gives (400 - 3) / 2 = 198.5 px per cell,
        // with layout starting at y = 1.
        cellHeight = (float) (contentHeight - spacing * (rowCount + 1)) / rowCount;
        float initY = spacing;

        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // 获得所有的子项
                View childView = getChildAt(row * columnCount + column);
                // In a short last row, layout stops once the child index passes the last child.
                if (null == childView) {
                    return;
                }
                // 计算子项的位置
                float startX = column * cellWidth + column * spacing;

                // Float cell sizes are compared with integer measured sizes, so a fractional cell
                // size triggers a re-measure on every pass; children are forced EXACTLY to the
                // truncated cell size.
                if (cellWidth != childView.getMeasuredWidth()
                        || cellHeight != childView.getMeasuredHeight()) {
                    final int widthSpec = MeasureSpec.makeMeasureSpec(
                            (int) cellWidth, MeasureSpec.EXACTLY);
                    final int heightSpec = MeasureSpec.makeMeasureSpec(
                            (int) cellHeight, MeasureSpec.EXACTLY);
                    childView.measure(widthSpec, heightSpec);
                }

                childView.layout((int) startX, (int) initY,
                        (int) (startX + cellWidth), (int) (initY + cellHeight));

            }
            initY += (spacing + cellHeight);
        }
    }

    /**
     * Adds every adapter view in order, so a child's index equals its adapter position; calling
     * this again appends without removing earlier children.
     */
    public void setGridAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        // 设置视图
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i);
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Listeners are bound only to the first getCount children, and nothing happens if no
        // adapter has been set yet.
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // 设置点击方法
                getChildAt(i).setOnClickListener(
                        new GridItemClickListener(this, listener, i));
            }
        }
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // 设置触摸方法
                getChildAt(i).setOnTouchListener(
                        new GridItemTouchListener(this, listener, i));
            }
        }
    }

}
