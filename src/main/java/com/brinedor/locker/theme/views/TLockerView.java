/*
 * Builds a full-screen lock view that layers a themed wallpaper under a ViewPager and a bottom
 * action panel. Construction runs initViews, which loads the current theme. It fills pageViews in
 * order: the unlock page chosen by the saved password type, then the theme page if the factory
 * returned one, then the weather page. It also wires the pager and registers a broadcast receiver
 * that onDetachedFromWindow unregisters. Page scrolling drives the wallpaper's blur and weather
 * alpha. dispatchTouchEvent sorts each ACTION_DOWN by its position near the bottom edge and feeds
 * moves to a GestureDetector, which either drags the bottom panel or shifts the root layout. On
 * release, both are animated to a resting position.
 */
package com.brinedor.locker.theme.views;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.custom.KeypadStyleManager;
import com.brinedor.locker.location.LocationManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LocationUpdateService;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;
import com.brinedor.locker.views.LockerMessageView;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TBottomToolView;
import com.brinedor.locker.views.WeatherDetailView;
import com.brinedor.locker.views.lockpatterns.LockNumberView;
import com.brinedor.locker.views.lockpatterns.LockPatternTotalView;
import com.brinedor.locker.weather.WeatherManager;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class TLockerView extends RelativeLayout {
    ThemeWallPaperView wallPaperView;
    ViewPager pager;
    ArrayList<View> pageViews;


    TBottomToolView bottomToolView;
    /**
     * Only read on ACTION_DOWN in dispatchTouchEvent, and must be true there for a bottom-right
     * touch to arm the root-layout swipe.
     */
    boolean canSwipe = true;
    LockPatternTotalView patternView;
    LockNumberView numberView;

    GestureDetector gestureDetector;


    ThemeBaseView themeView;
    FrameLayout bottomActionLayout;
    FrameLayout maskLayout;
    FrameLayout rootLayout;

    FrameLayout memoryClearTipLayout;
    TextView memoryNumberText;

    ThemeInfo themeInfo;


    WeatherDetailView weatherDetailView;

    /**
     * Set in onScroll once an edge touch turns mostly vertical, and cleared on ACTION_UP after the
     * panel has been slid.
     */
    boolean isVerticalDrag;
    /**
     * Direction flags from the latest onScroll step; only isDraggingDown is read, to pick the
     * slide direction on release or cancel.
     */
    boolean isDraggingUp;
    boolean isDraggingDown;
    /**
     * While true, dispatchTouchEvent consumes every event, and slideBottomPanel, animatePanelUp
     * and animatePanelDown return at once.
     */
    boolean touchLocked;

    /**
     * Recomputed on each ACTION_DOWN: true only for a touch in the 150 px bottom band, between x
     * 150 and three quarters of the width, while the bottom panel's margin is nonzero.
     */
    boolean isEdgeTouch;

    /**
     * Recomputed on ACTION_DOWN: true for a touch in the right fifth of the 150 px bottom band,
     * when the center page is active and canSwipe holds. While set, the gesture moves rootLayout
     * instead of the panel.
     */
    boolean isBottomSwipeArmed;

    /**
     * Records on each armed release whether the root layout was sent toward the top (true) or back
     * by its own margin (false).
     */
    boolean isPanelExpanding;


    /**
     * 375 dp in pixels. The bottom action panel's bottomMargin is kept between -bottomPanelHeight
     * and 0, and the mask's margin and alpha are derived from it.
     */
    int bottomPanelHeight;

    /**
     * Serves the views held in pageViews directly. Each page object is the view itself, so
     * isViewFromObject is a reference check, and getCount follows the list's current size.
     */
    class ThemePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    /**
     * Ties pager movement to wallpaper effects and per-page refreshes; position is the index in
     * pageViews, where index 1 is the theme page only when themeView was created.
     */
    class LockerPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * position is the left page of the pair being scrolled and positionOffset is the offset in
         * [0, 1).
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            float alpha = 0.0F;
            float value = 1.0F;
            Log.v("TLockerView", "TLockerView onPageScolled arg0: " + position + " arg1: " + positionOffset + " arg2: " + positionOffsetPixels);

            // Leaving page 0: blur fades as the offset grows. For example, offset 0.5 gives value
            // 0.5 and alpha 0.5, while offset 0.95 gives value 0.05, which is at or below 0.1, so
            // alpha stays 0.
            if (position == 0) {
                float scaled = 1 - positionOffset;
                if (!(scaled >= 1)) {
                    value = scaled;
                }
                // values at or below 0.1 count as fully clear
                if (!(value <= 0.1)) {
                    alpha = value;
                }

                // With a single page there is nothing to blend between, so the wallpaper is left
                // untouched.
                if (pageViews.size() > 1) {
                    wallPaperView.setBlurAlpha(alpha);
                }
            } else if (position == 1) {
                float scaled = positionOffset * 2;
                if (!(scaled >= 1)) {
                    value = scaled;
                }
                if (!(value <= 0)) {
                    alpha = value;
                }
                if (pageViews.size() > 1) {
                    wallPaperView.setWeatherAlpha(alpha);
                    wallPaperView.setBlurAlpha(alpha);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

            // Only reports a state change when a listener is set and the password type is 0, the
            // placeholder-page case.
            if (position == 0) {
                if (lockerListener != null && PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0) == 0) {
                    setSystemUiVisibility(1792);
                    if (lockerListener != null) {
                        lockerListener.onStateChanged(true);
                    }
                }


            } else if (position == 1) {
                int type = NotificationUtils.notificationType;
                int psType = PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0);

                // Only type 1 resets the pad here; types above 2 also build numberView but are not
                // reset on this path.
                if(psType  == 1){
                    TLockerView.this.numberView.reset();
                }
                wallPaperView.setBlurAlpha(0);

            } else if (position == 2) {
                weatherDetailView.requestWeatherIfStale();
                weatherDetailView.scrollToTop();
            }
        }
    }

    public TLockerView(Context context) {
        super(context);
        initViews();

    }

    /**
     * Passed to themeView.updateViewAlphas on every bottom panel move.
     */
    boolean isUnlockPending = false;

    /**
     * Receives onStateChanged(true) when page 0 is selected under password type 0.
     */
    public static interface LockerStateListener {
        void onStateChanged(boolean locked);
    }

    LockerStateListener lockerListener;

    private void initViews() {
        // Order matters below: themeInfo must be loaded before setupCenterPage, which reads
        // themeInfo.numberInfo. The center page must also be added before the theme and weather
        // pages so that indices 0, 1 and 2 line up with LockerPageListener.
        this.setSystemUiVisibility(5894);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.locker_show_view, this, true);


        pager = (ViewPager) findViewById(R.id.viewpager);
        maskLayout = (FrameLayout) findViewById(R.id.ly_mask);


        rootLayout = (FrameLayout) findViewById(R.id.ly_root);
        FrameLayout bg_layout = (FrameLayout) findViewById(R.id.ly_bg);

        memoryClearTipLayout = (FrameLayout) findViewById(R.id.fra_memory_clear_tip);
        memoryNumberText = (TextView) findViewById(R.id.txt_memory_number);

        wallPaperView = new ThemeWallPaperView(getContext());

        FrameLayout.LayoutParams fp_layout_params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        fp_layout_params.gravity = Gravity.TOP | Gravity.LEFT;

        wallPaperView.setLayoutParams(fp_layout_params);

        // Index 0 puts the wallpaper beneath the other children of the background layout.
        bg_layout.addView(wallPaperView, 0);

        initBottomTool();

        initGestureDetector();


        pageViews = new ArrayList<View>();

        themeInfo = ThemeManager.getInstance().getCurrentTheme();

        String WallpapersDirectory = ThemeManager.getInstance().getWallpaperPath();
        wallPaperView.loadWallpaper(WallpapersDirectory, themeInfo.blur);
        wallPaperView.setForeMaskColor(themeInfo.foreMaskColor);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        themeView = ThemeViewFactory.createThemeView(getContext(), themeInfo, screenWidth);


        // The location service is started only when no cached location exists; weather is
        // refreshed on every construction regardless.
        if (LocationManager.loadCachedLocation() == null) {

            LocationUpdateService.start(getContext());
        }

        WeatherManager.getInstance().refreshWeather();

        setupCenterPage();
        if (themeView != null) {
            themeView.setChildViewClickLisener(new ChildClickHandler(this));
            pageViews.add(themeView);
        }

        addWeatherView();

        pager.setAdapter(new ThemePagerAdapter());
        pager.setOnPageChangeListener(new LockerPageListener());

        // Opens on index 1, the theme page, or the weather page when no theme view was created; a
        // single page stays at 0.
        if (pageViews.size() > 1) {
            pager.setCurrentItem(1);
        }

        maskLayout.setOnTouchListener(new MaskTouchListener(this));

        // The message view and bottom action listener attach to themeView, so both are skipped
        // when the factory returned null.
        if (themeView != null) {
            addMessageView();
            setupBottomAction();
        }
        // screenReceiver is a field initializer, so it already exists here: field initializers run
        // before the constructor body that calls initViews.
        registerReceivers();

    }

    private void addMessageView() {


        // Starts GONE and tagged "lockerMessageView", so it stays hidden until something looks it
        // up by that tag and shows it.
        LockerMessageView basemessageView = new LockerMessageView(getContext());

        Typeface tf = FontUtils.getNumberTypeface(getContext());
        basemessageView.setTag("lockerMessageView");
        basemessageView.setVisibility(GONE);

        basemessageView.setTextColorForTFClock(Color.WHITE);
        basemessageView.setTextSizeForTFlipClock(80.0F);
        basemessageView.setTextColorForTFlipClock(Color.WHITE);
        basemessageView.setTextSizeForTFClock(14);
        // These are date-format patterns: "EEEE" yields the full weekday name and "MMMdd" the
        // short month followed by a two-digit day.
        basemessageView.setFormatForYearView("EEEE");
        basemessageView.setFormatForWeekView("MMMdd");
        basemessageView.setTypefaceForTFlipClock(tf);
        basemessageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        basemessageView.setLockerMeesgaeLisener(new MessageViewCallback(this, basemessageView));
        themeView.addMessageView(basemessageView);


    }


    private void addWeatherView() {
        weatherDetailView = new WeatherDetailView(getContext());

        weatherDetailView.setCliclkCancelBtn(new WeatherDetailListener(this));

        pageViews.add(weatherDetailView);

    }


    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // Screen on and off broadcasts are only delivered to receivers registered at runtime,
        // which is why registration happens here rather than in a manifest.
        filter.addAction("com.android.alarmclock.ALARM_ALERT");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        getContext().registerReceiver(screenReceiver, filter);

    }

    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);


    private void setupBottomAction() {
        TBottomActionView bottomActionView = null;
        // Scans only direct children of themeView. If several TBottomActionView children exist,
        // the last one found receives the listener; if none exist, nothing is wired.
        for (int i = 0; i < themeView.getChildCount(); i++) {
            if (themeView.getChildAt(i) instanceof TBottomActionView) {
                bottomActionView = (TBottomActionView) themeView.getChildAt(i);

                Log.v("TLockerView", "TLockerView    获得TBottomActionView");
            }
        }

        if (bottomActionView != null) {
            bottomActionView.setLisener(new BottomActionListener(this));
        }
    }


    private void initBottomTool() {
        bottomActionLayout = (FrameLayout) findViewById(R.id.ly_bottom_action);
        bottomToolView = (TBottomToolView) findViewById(R.id.bottomToolView);

        // Converts 375 dp to pixels once; every panel clamp, mask margin and alpha ratio uses this
        // value.
        bottomPanelHeight = TCommUtil.dip2px(getContext(), 375);

        bottomToolView.setButtomToolClickListener(new BottomToolHandler(this));

    }


    /**
     * Password type 0 gets an empty placeholder page, 1 a themed number pad, 2 a pattern. Types
     * above 2 get a number pad styled by KeypadStyleManager. Negative types fall back to the
     * placeholder.
     */
    private void setupCenterPage() {

        // An unset preference reads as 0 and so gets the placeholder page.
        int psType = PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0);


        switch (psType) {
            case 0:
                pageViews.add(new FrameLayout(getContext()));
                break;

            case 1:
                numberView = new LockNumberView(getContext());
                ThemeNumberViewInfo numberViewInfo = themeInfo.numberInfo;
                numberView.setThemeNumberInfo(numberViewInfo);
                setupNumberView(numberView);
                pageViews.add(numberView);
                break;

            case 2:
                patternView = new LockPatternTotalView(getContext());
                setupPatternView(patternView);
                pageViews.add(patternView);
                break;

            default:
                if (psType > 2) {
                    numberView = new LockNumberView(getContext());
                    // Types above 2 take their keypad style from KeypadStyleManager instead of
                    // themeInfo.numberInfo.
                    ThemeNumberViewInfo info = KeypadStyleManager.getInstance().getNumberViewInfo(themeInfo);
                    numberView.setThemeNumberInfo(info);
                    setupNumberView(numberView);
                    pageViews.add(numberView);
                } else {
                    pageViews.add(new FrameLayout(getContext()));
                }
                break;
        }

    }

    private void setupPatternView(LockPatternTotalView patternView) {

        // The stored password is read with an empty-string default and handed to the view, which
        // does the matching itself.
        patternView.setValidatePassWord(PrefsHelper.getString(PrefKeys.KEY_PASSWORD, ""));
        patternView.setListener(new LockPatternHandler(this));

    }

    private void setupNumberView(LockNumberView numberView) {
        numberView.setValidatePassWord(PrefsHelper.getString(PrefKeys.KEY_PASSWORD, ""));
        numberView.setListener(new PasswordListener(this));
    }


    public void releaseResources() {
        // wallPaperView is nulled only if ly_bg is still found; otherwise the reference is kept.
        if (wallPaperView != null) {
            FrameLayout bg_layout = (FrameLayout) findViewById(R.id.ly_bg);
            if (bg_layout != null) {
                bg_layout.removeView(wallPaperView);
                wallPaperView.releaseBitmaps();
                wallPaperView = null;
            }
        }

        // The adapter is detached before pageViews is cleared, so the pager no longer reads a list
        // whose size is about to drop to zero.
        if (pager != null) {
            pager.setAdapter(null);
            pager.removeAllViews();
            removeView(pager);
        }

        if (pageViews != null) {
            pageViews.clear();

        }


        if (numberView != null) {
            numberView.release();
            numberView = null;
        }

        if (themeView != null) {
            themeView.releaseViews();
            themeView = null;
        }

        if (patternView != null) {
            patternView = null;
        }

        // After this, wallPaperView, themeView, numberView and themeInfo may be null. Paging,
        // dragging and the back key rely on these fields, so they should not be driven again on
        // this instance.
        this.removeAllViews();
        themeInfo = null;
    }


    public void setLisener(LockerStateListener lisener) {
        this.lockerListener = lisener;
    }


    /**
     * Turns scroll events into either a bottom-panel drag or a root-layout shift, depending on the
     * flags set on ACTION_DOWN in dispatchTouchEvent.
     */
    public class LockerGestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(MotionEvent motionEvent) {

            Log.v("MyGestureListener", "MyGestureListener  MyGestureListener onDown");
            // Returning false leaves ACTION_DOWN unconsumed, so on the center-page path
            // dispatchTouchEvent passes it on to child views.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.v("MyGestureListener", "MyGestureListener  MyGestureListener onFling:velocityY:" + velocityY + "    velocityX:" + velocityX + "    (e1.getY() - e2.getY():" + (e1.getY() - e2.getY()));
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.v("MyGestureListener", "MyGestureListener  MyGestureListener onLongPress");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            boolean res = false;

            if (e1 != null && e2 != null) {
                float y = 0;
                float x = 0;

                float screenWidth = TCommUtil.screenWidth(getContext());

                Log.v("MyGestureListener", "MyGestureListener distanceX: " + distanceX + "distanceY :" + distanceY);

                try {
                    y = e2.getY() - e1.getY();
                    x = e2.getX() - e1.getX();
                } catch (Exception e) {
                    e.printStackTrace();
                    x = 0;
                }

                Log.v("MyGestureListener", "MyGestureListener y: " + y + "   x:" + x);

                // A drag counts as vertical once horizontal travel stays under 200 px and vertical
                // travel exceeds it. The flag then stays set until ACTION_UP clears it.
                if (Math.abs(x) < 200 && Math.abs(y) > Math.abs(x) && isEdgeTouch) {
                    isVerticalDrag = true;
                }

                // GestureDetector reports distanceY as previous minus current, so moving the
                // finger up 30 px adds 30 to bottomMargin and sets topMargin to -30, lifting the
                // root layout.
                if (isBottomSwipeArmed && gestureDetector != null) {
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    p.bottomMargin += (int) distanceY;
                    p.topMargin = -p.bottomMargin;

                    // Clamps keep the root from moving below its rest position. For example, a
                    // first step of -20 would set bottomMargin to -20 and topMargin to 20, and
                    // both are clamped back to 0.
                    if (p.bottomMargin < 0) {
                        p.bottomMargin = 0;
                    }
                    if (p.topMargin > 0) {
                        p.topMargin = 0;
                    }


                    rootLayout.setLayoutParams(p);
                }


                if (isVerticalDrag && isEdgeTouch) {
                    // Positive distanceY means the finger moved up, which sets isDraggingDown;
                    // release then calls animatePanelDown.
                    if (distanceY > 0) {
                        isDraggingDown = true;
                        isDraggingUp = false;
                    } else {
                        isDraggingUp = true;
                        isDraggingDown = false;
                    }
                    moveBottomPanel(distanceY);
                    res = true;
                }
            }


            return res;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.v("MyGestureListener", "MyGestureListener  MyGestureListener onSingleTapUp");


            return false;
        }

    }


    private void initGestureDetector() {
        // Created once; the null guard keeps a repeat call from replacing the listener.
        if (gestureDetector == null)
            gestureDetector = new GestureDetector(getContext(), new LockerGestureListener());
    }


    /**
     * The new margin is clamped to [-bottomPanelHeight, 0]. The blend value y = (1 - |margin| /
     * height) * 2.1, clamped to [0, 1], stays 1 until the panel is about 52 percent of the way
     * down. For example, with height 1000 and margin -800, y is 0.42 and the mask's bottomMargin
     * becomes 200.
     */
    private void moveBottomPanel(float distanceY) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();


        int newDistance = params.bottomMargin + (int) distanceY;

        if (newDistance <= -bottomPanelHeight) {
            newDistance = -bottomPanelHeight;
        }

        if (newDistance > 0) {
            newDistance = 0;
        }

        params.bottomMargin = newDistance;
        bottomActionLayout.setLayoutParams(params);


        float y = (1 - (float) Math.abs(newDistance) / bottomPanelHeight) * 2.1f;

        if (y >= 1) {
            y = 1;
        }

        if (y <= 0) {
            y = 0;
        }

        wallPaperView.setBlurAlphaWithOutForeMask(y);
        FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) maskLayout.getLayoutParams();
        maskLayoutParams.bottomMargin = bottomPanelHeight - Math.abs(newDistance);
        maskLayout.setLayoutParams(maskLayoutParams);
        maskLayout.setVisibility(VISIBLE);
        maskLayout.setAlpha(y);

        try {
            if (themeView != null) {
                // The first flag is true only when the panel is fully at -bottomPanelHeight.
                themeView.updateViewAlphas(newDistance <= -bottomPanelHeight, isUnlockPending);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void expandBottomPanel() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();
        // Only a panel resting at margin 0 is animated; the back key already checks this too
        // before calling here.
        if (params.bottomMargin == 0) {
            animatePanelUp(bottomPanelHeight);

        }


    }

    /**
     * Runs on release or cancel. Dragging down animates over |curY|, while any other direction
     * animates over bottomPanelHeight - curY. For example, with height 1000 and curY -300, that is
     * 1300.
     */
    private void slideBottomPanel(boolean isDraggingDown) {
        if (touchLocked) {
            return;
        }

        int panelHeight = bottomPanelHeight;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();
        int curY = params.bottomMargin;
        if (isDraggingDown) {
            animatePanelDown(curY);

        } else {
            animatePanelUp(panelHeight - curY);

        }
    }

    private void animatePanelUp(int height) {
        if (touchLocked) {
            return;
        }

        // Clearing first stops an older animation from fighting the new one. The current margins
        // are snapshotted as the starting values that the updater applies its 0 to |height|
        // progress to over 200 ms.
        bottomActionLayout.clearAnimation();
        maskLayout.clearAnimation();

        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) maskLayout.getLayoutParams();
        FrameLayout.LayoutParams actionLp = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();
        int maskBottomMargin = maskLp.bottomMargin;
        int actionBottomMargin = actionLp.bottomMargin;

        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.abs(height));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ShrinkMarginUpdater(this, maskBottomMargin, actionBottomMargin));

        animator.addListener(new HideAnimationListener(this));

        animator.setDuration(200);
        animator.start();
    }

    private void animatePanelDown(int height) {
        if (touchLocked) {
            return;
        }

        // Mirrors animatePanelUp, but uses the growing-margin updater and the show listener,
        // starting from the same snapshotted margins.
        bottomActionLayout.clearAnimation();
        maskLayout.clearAnimation();

        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) maskLayout.getLayoutParams();
        FrameLayout.LayoutParams actionLp = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();
        int maskBottomMargin = maskLp.bottomMargin;
        int actionBottomMargin = actionLp.bottomMargin;

        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.abs(height));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new GrowMarginUpdater(this, maskBottomMargin, actionBottomMargin));

        animator.addListener(new ShowAnimationListener(this));

        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and every focus change so the system bars are hidden again whenever
        // the view regains the window.
        ScreenUtils.hideSystemUi(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenUtils.hideSystemUi(this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {


        boolean res = false;


        // Only the release of Back is consumed here, while the press still goes to super. On
        // release it broadcasts "PressBackKey", returns the pager to index 1 and, if the panel
        // rests at margin 0, runs expandBottomPanel.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            Intent intent = new Intent("PressBackKey");
            getContext().sendBroadcast(intent);

            try {
                if (pager != null && pager.getCurrentItem() != 1) {
                    pager.setCurrentItem(1);
                }
                if (bottomActionLayout != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();

                    if (lp != null && lp.bottomMargin == 0) {
                        expandBottomPanel();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            res = true;
        } else {
            res = super.dispatchKeyEvent(event);
        }

        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean res = false;
        // While locked, every event, including ACTION_UP and ACTION_CANCEL, is consumed before any
        // panel or pager handling.
        if (touchLocked) {
            return true;
        }


        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.v("TLockerView", "TLockerView  MyGestureListener ACTION_DOWN");

            int screenWidth = TCommUtil.screenWidth(getContext());
            int screenHeight = TCommUtil.screenHeight(getContext());

            isEdgeTouch = false;
            FrameLayout.LayoutParams lp = null;

            if (bottomActionLayout != null) {
                lp = (FrameLayout.LayoutParams) bottomActionLayout.getLayoutParams();
            }

            // touches near the bottom edge only count while the bottom panel is hidden
            if (lp != null && lp.bottomMargin != 0) {
                // On a 1080 x 1920 screen, the edge band is x between 150 and 810 with y above
                // 1770, and the swipe corner is x above 864 with y above 1770. The two zones
                // cannot overlap there.
                if (event.getX() > 150 && event.getX() < screenWidth / 4 * 3
                        && screenHeight - event.getY() < 150) {
                    isEdgeTouch = true;
                }

                isBottomSwipeArmed = false;
                if (screenWidth - event.getX() < screenWidth / 5 &&
                        screenHeight - event.getY() < 150 && isCenterPageActive() && canSwipe) {
                    isBottomSwipeArmed = true;
                }
            }
        }

        // A cancel always slides the panel using the last direction, even if no vertical drag was
        // in progress.
        if (event != null && event.getAction() == MotionEvent.ACTION_CANCEL) {
            slideBottomPanel(isDraggingDown);
        }


        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {

            Log.v("TLockerView", "TLockerView  MyGestureListener ACTION_UP");
            if (isVerticalDrag && isEdgeTouch) {
                slideBottomPanel(isDraggingDown);
                isVerticalDrag = false;
                isDraggingDown = false;
                isDraggingUp = false;
                isEdgeTouch = false;
            }

            if (isBottomSwipeArmed && gestureDetector != null) {
                rootLayout.clearAnimation();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                float tragetValue = 0;

                // Releasing more than a third of the screen height above the bottom sends the root
                // up by screenHeight minus its bottomMargin. For example, on a 1920 screen a
                // release at y 1000 is 920 from the bottom, above the 640 threshold. A lower
                // release translates by bottomMargin instead, and fillAfter keeps the final
                // position.
                if (ScreenUtils.getScreenHeight(getContext()) - event.getY() > ScreenUtils.getScreenHeight(getContext()) / 3) {
                    tragetValue = -(ScreenUtils.getScreenHeight(getContext()) - lp.bottomMargin);
                    isPanelExpanding = true;
                } else {
                    tragetValue = lp.bottomMargin;
                    isPanelExpanding = false;
                }
                TranslateAnimation ani = new TranslateAnimation(0, 0, 0, tragetValue);
                ani.setInterpolator(new AccelerateDecelerateInterpolator());
                ani.setDuration((long) 500);
                ani.setFillAfter(true);
                ani.setAnimationListener(new SwipeAnimationListener(this));
                rootLayout.startAnimation(ani);
            }
        }


        // While a corner swipe is armed, only the detector sees events and children receive none.
        // On the center page the detector goes first, falling back to children when it does not
        // consume the event; any other page goes straight to children.
        if (isBottomSwipeArmed && gestureDetector != null) {

            try {
                res = gestureDetector.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (isCenterPageActive() && gestureDetector != null) {
            try {
                res = gestureDetector.onTouchEvent(event);

                if (res == false) {
                    res = super.dispatchTouchEvent(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                res = super.dispatchTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return res;
    }

    private boolean isCenterPageActive() {
        // True on index 1 of a three-page pager, or on either page when only two exist, which
        // happens when no theme view was created.
        return (pageViews.size() == 3 && pager.getCurrentItem() == 1) || (pageViews.size() == 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a second detach is caught and logged instead of crashing.
            getContext().unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
