package com.brinedor.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.model.AppLockPatternViewInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern input. The user draws through the dots; every cell reached is reported to the
 * listener, and lifting the finger reports the whole pattern in drawing order. Used by the app
 * lock and by the locker's pattern password.
 */
public class AppLockPatternView extends View {

    /**
     * One dot of the grid. The instances are shared, so cells can be compared with ==.
     */
    public static class Cell {
        /**
         * Nine instances are made once and of() only returns them, so == and contains() compare by
         * identity.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;
        /** Drawing scale of the dot, animated when the cell is reached. */
        public float scale = 1f;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * row and column must be 0..2. Anything else throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /**
     * onPatternCellAdded and onPatternDetected each get a copy of the pattern.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Keeps the pattern being drawn across a configuration change, encoded as row*3+column digits.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final String pattern;
        final boolean tactileFeedbackEnabled;

        SavedState(Parcelable superState, String pattern, boolean tactileFeedbackEnabled) {
            super(superState);
            this.pattern = pattern;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        /**
         * Reads in the same order as writeToParcel writes: the pattern, then the flag.
         */
        public SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }
    }

    /** Part of a cell, around its centre, that a finger must reach to select it. */
    private static final float HIT_FACTOR = 0.6f;

    /**
     * The cells in drawing order. selected mirrors this list, so no cell is ever added twice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bitmapRect = new RectF();

    private OnPatternListener listener;
    private boolean tactileFeedbackEnabled = true;
    private boolean inProgress = false;
    /**
     * -1 means there has been no touch yet, and no trailing line is drawn.
     */
    private float touchX = -1;
    private float touchY = -1;

    private int dotColor = Color.WHITE;
    private int selectedColor = Color.parseColor("#90e8eb");
    private Bitmap defaultBitmap;
    private Bitmap selectedBitmap;

    public AppLockPatternView(Context context) {
        this(context, null);
    }

    public AppLockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // The default line is 3 dp in the selected colour.
        setLineStyle(selectedColor, 3);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /**
     * Takes the dot images and line colour of the pattern theme. Theme 1000 is built on demand, as
     * it is in no theme list; an unknown theme keeps the plain drawing.
     */
    public void setPatternStyleByThemeId(int themeId) {
        AppLockThemeManager manager = AppLockThemeManager.getInstance();
        AppLockPatternThemeInfo theme = themeId == 1000 ? manager.createPatternTheme1000()
                : manager.getPatternTheme(themeId);
        if (theme == null || theme.numberInfo == null) {
            return;
        }
        AppLockPatternViewInfo info = theme.numberInfo;
        defaultBitmap = info.getBitmapByFileName(getContext(), info.defaultbgfilePath);
        selectedBitmap = info.getBitmapByFileName(getContext(), info.selectedbgfilePath);
        // drawLineSize is in dp.
        setLineStyle(info.drawLineColor, info.drawLineSize);
        invalidate();
    }

    private void setLineStyle(int color, int sizeDp) {
        selectedColor = color;
        linePaint.setColor(color);
        // At density 2.0, 3 dp gives a 6 px stroke.
        linePaint.setStrokeWidth(sizeDp * getResources().getDisplayMetrics().density);
    }

    /**
     * Forgets the pattern drawn so far.
     */
    public void clear() {
        // Sends nothing to the listener.
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square: the smaller of the two sides the parent allows.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // When one side is unconstrained, the other side decides. In a vertical scroller the
        // height is UNSPECIFIED, so the width is used.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = getMeasuredWidth();
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = getMeasuredHeight();
        }
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        // A width of 900 px with 30 px padding on each side gives cells of (900 - 60) / 3 = 280
        // px.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // With those numbers, column 1 is centred at 30 + 280 + 140 = 450 px.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of the cell's smaller side. Every dot size below is a share of it.
        float radius = Math.min(cellWidth(), cellHeight()) / 2f;
        // The line between the dots follows the app-lock setting "Show pattern line" (on by default).
        if (pattern.size() > 0 && PrefsHelper.getBoolean(PrefKeys.SHOW_LINE, true)) {
            Cell first = pattern.get(0);
            float lastX = centerX(first.column);
            float lastY = centerY(first.row);
            for (int i = 1; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                float x = centerX(cell.column);
                float y = centerY(cell.row);
                canvas.drawLine(lastX, lastY, x, y, linePaint);
                lastX = x;
                lastY = y;
            }
            // The line to the finger shows only while drawing.
            if (inProgress && touchX >= 0) {
                canvas.drawLine(lastX, lastY, touchX, touchY, linePaint);
            }
        }
        // The dots are drawn after the lines, so they cover the line ends.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Cell cell = Cell.of(i, j);
                float cx = centerX(j);
                float cy = centerY(i);
                boolean on = selected[i][j];
                // A selected dot falls back to the default image when the theme has no selected
                // one.
                Bitmap bitmap = on && selectedBitmap != null ? selectedBitmap : defaultBitmap;
                if (bitmap != null) {
                    // The image spans 70% of the cell's smaller side, times the cell's animated
                    // scale.
                    float half = radius * 0.7f * cell.scale;
                    bitmapRect.set(cx - half, cy - half, cx + half, cy + half);
                    canvas.drawBitmap(bitmap, (Rect) null, bitmapRect, null);
                } else {
                    dotPaint.setStyle(Paint.Style.STROKE);
                    dotPaint.setStrokeWidth(radius * 0.06f);
                    dotPaint.setColor(on ? selectedColor : dotColor);
                    canvas.drawCircle(cx, cy, radius * 0.55f * cell.scale, dotPaint);
                    dotPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, radius * (on ? 0.2f : 0.12f) * cell.scale, dotPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view takes no touches, so the pattern cannot change.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts a new pattern, without an onPatternCleared.
                clear();
                touchX = event.getX();
                touchY = event.getY();
                Cell hit = detectAndAddHit(touchX, touchY);
                // A touch that starts between dots only starts the pattern once a move reaches
                // one.
                if (hit != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    notifyCellAdded(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical points are checked too, so a fast swipe does not skip a cell between
                // two events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The point where the finger lifts can still add a cell.
                handleMove(event.getX(), event.getY());
                inProgress = false;
                invalidate();
                // Lifting without reaching a dot reports nothing. The pattern stays drawn until
                // clear() or the next touch.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<Cell>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clear();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
        }
        // Other actions, such as a second pointer, are not handled.
        return false;
    }

    private void handleMove(float x, float y) {
        touchX = x;
        touchY = y;
        int before = pattern.size();
        Cell hit = detectAndAddHit(x, y);
        if (hit != null) {
            // The start is reported once, with the first cell.
            if (before == 0) {
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
            }
            // Called once per touched cell. A crossed middle cell is in the list passed here but
            // gets no call or vibration of its own.
            notifyCellAdded(hit);
        }
    }

    private void notifyCellAdded(Cell cell) {
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    /**
     * Adds the cell under (x, y) when it is new. A line that passes straight over an unused cell
     * (as from a corner to the opposite corner) selects that cell first, as it was crossed.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = cellAt(x, y);
        if (cell == null || selected[cell.row][cell.column]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Both steps are 0 or 2, in a straight line across one cell. (0,0) to (2,2) adds
            // (1,1), and (0,0) to (0,2) adds (0,1). (0,0) to (2,1) adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                if (!selected[middleRow][middleColumn]) {
                    addCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        float cx = centerX(cell.column);
        float cy = centerY(cell.row);
        float halfWidth = cellWidth() / 2f;
        float halfHeight = cellHeight() / 2f;
        // The cell pops from 1.3x back to 1x over 150 ms. Its centre and half sizes go to the
        // update listener with it.
        ValueAnimator animator = ValueAnimator.ofFloat(1.3f, 1f);
        animator.addUpdateListener(new PatternInvalidateListener(this, cell, cx, halfWidth, cy, halfHeight));
        animator.setDuration(150);
        animator.start();
    }

    private Cell cellAt(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        // The cast truncates toward zero, so a point just left of the padding would give column 0.
        // The x < getPaddingLeft() check below rejects it.
        int column = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop()) / ch);
        if (x < getPaddingLeft() || y < getPaddingTop() || column > 2 || row > 2) {
            return null;
        }
        // Only the central HIT_FACTOR part of a cell counts, so a swipe past a dot's corner does
        // not catch it.
        if (Math.abs(x - centerX(column)) > cw * HIT_FACTOR / 2f
                || Math.abs(y - centerY(row)) > ch * HIT_FACTOR / 2f) {
            return null;
        }
        return Cell.of(row, column);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        StringBuilder drawn = new StringBuilder();
        for (Cell cell : pattern) {
            // Top left, centre and bottom right are saved as "048".
            drawn.append(cell.row * 3 + cell.column);
        }
        return new SavedState(super.onSaveInstanceState(), drawn.toString(), tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // The pattern is rebuilt with no listener calls and no animation, and not as in progress.
        clear();
        for (int i = 0; i < saved.pattern.length(); i++) {
            // Each char is one digit 0..8, as onSaveInstanceState writes it.
            int index = saved.pattern.charAt(i) - '0';
            Cell cell = Cell.of(index / 3, index % 3);
            selected[cell.row][cell.column] = true;
            pattern.add(cell);
        }
        tactileFeedbackEnabled = saved.tactileFeedbackEnabled;
    }
}
