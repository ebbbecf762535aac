/*
 * Runs the guard home screen: a header with two progress counters, a list of five scan items, and
 * a menu of feature entries. Each menu entry opens another activity with the same scale-in
 * transition. The optimize button hides the menu, scales the header down and moves it up and left,
 * and slides the item list in. Scan progress lives in public static fields, so it is shared by
 * every instance and reachable from other classes. The counter text drives the background through
 * afterTextChanged. Work posted on uiHandler begins in onStart and is cleared in onPause, onStop
 * and onDestroy.
 */
package com.brinedor.privacyguard.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.applock.activity.AppLockedActivity;
import com.brinedor.applock.activity.DefaultToSelectActivity;
import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.activity.appuninstall.AppUninstallActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.view.AppLockScanItem;
import com.brinedor.privacyguard.view.BaseScanItem;
import com.brinedor.privacyguard.view.HarassScanItem;
import com.brinedor.privacyguard.view.IntruderScanItem;
import com.brinedor.privacyguard.view.PicScanItem;
import com.brinedor.privacyguard.view.ScrollerView;
import com.brinedor.privacyguard.view.TestView;
import com.brinedor.privacyguard.view.WifiScanItem;
import com.brinedor.privacyguard.view.countview.CounterView;
import com.brinedor.privacyguard.wifi.WifiProtectService;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class GuardMainActivity extends FullscreenNeedPasswordActivity
    implements TextWatcher, View.OnClickListener {

  TextView scanStatusText;
  TextView scanItemText;

  /**
   * Subtracted from itemOffset when expandScanItem computes the list translation. It is not
   * assigned in this class.
   */
  int scrollOffset;
  ScrollView scanItemScrollView;

  ObjectAnimator scrollAnimator;

  ObjectAnimator itemAnimator;
  private LinearLayout appLockItem;
  private LinearLayout wifiSecurityItem;
  private LinearLayout hidePhotoItem;
  private LinearLayout harassInterceptItem;
  private LinearLayout breakInAlertItem;
  private LinearLayout appManagerItem;

  AnimatorSet headerAnimatorSet;
  CounterView scanProgressCounter;
  CounterView scanProgressShadowCounter;
  public Button optimizeButton;
  LinearLayout scanItemHeaderLayout;
  LinearLayout mainMenuLayout;
  /**
   * Static, so the last count survives a new instance of this activity. startScan,
   * updateScanStatus and addToCounter each overwrite it.
   */
  static int lastScanCount = 0;
  ImageView settingImage;

  FrameLayout backgroundLayout;
  /**
   * Base translation for the next expandScanItem animation. startScan resets it to 0 before a scan
   * begins.
   */
  int itemOffset = 0;
  LinearLayout scanItemListLayout;
  ArrayList<BaseScanItem> scanItems;
  boolean scanning;

  ImageView titleMainImage;
  ImageView titleLogoImage;
  private TextView titleText;
  private RelativeLayout toolbarLayout;
  public static boolean scanCancelled = false;
  /**
   * Index of the scan step. It is reset to 0 by startScan and initScanItems. The value 5 marks the
   * finished state in updateScanStatus and switches animateCounter to its fast settings.
   */
  public static int scanStep = 0;
  /**
   * End value for startCounter. Reset to 30 at each scan start and grown by addScanTarget.
   */
  public static int scanTarget = 30;
  public static boolean guardEnabled = true;
  public static boolean scanFinished = false;
  public static boolean scanPaused = false;
  private FrameLayout scanRotationLayout;
  private AnimatorSet rotationAnimatorSet;
  private ImageView outerRotationImage;
  private LinearLayout scanItemContainer;
  private Drawable defaultDrawable = null;
  private TestView menuView;
  ScrollerView scrollerView;
  private RelativeLayout scanHeaderLayout;
  /**
   * The same handler is passed to every scan item in initScanItems. Lifecycle callbacks clear all
   * of its callbacks and messages at once, because the token passed is null.
   */
  Handler uiHandler = new GuardMainHandler(this);

  /**
   * The order matters: views must be bound before listeners are attached, and scanItemListLayout
   * must exist before initScanItems adds item views to it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_guard);
    bindViews();
    setListeners();
    initScanItems();
  }

  private void bindViews() {
    menuView = (TestView) findViewById(R.id.menu);
    scrollerView = (ScrollerView) findViewById(R.id.sv);
    titleMainImage = (ImageView) findViewById(R.id.iv_titile_main);
    titleLogoImage = (ImageView) findViewById(R.id.iv_titile_logo);
    titleText = (TextView) findViewById(R.id.tv_titile_main);
    toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar);
    scanRotationLayout = (FrameLayout) findViewById(R.id.flyt_main_scan_rotation);
    outerRotationImage = (ImageView) findViewById(R.id.iv_main_scan_outtest_rotation);
    scanProgressCounter = (CounterView) findViewById(R.id.tv_scan_progress);
    scanProgressShadowCounter = (CounterView) findViewById(R.id.tv_scan_progress_shadow);
    backgroundLayout = (FrameLayout) findViewById(R.id.rlyt_main_bg);
    scanHeaderLayout = (RelativeLayout) findViewById(R.id.rlyt_main_scan_header);
    optimizeButton = (Button) findViewById(R.id.btn_main_optimize);
    scanItemHeaderLayout = (LinearLayout) findViewById(R.id.llyt_scan_item_header);
    mainMenuLayout = (LinearLayout) findViewById(R.id.llyt_main_menu);
    scanItemContainer = (LinearLayout) findViewById(R.id.rlyt_main_scan_item);
    scanItemListLayout = (LinearLayout) findViewById(R.id.llyt_main_scan_item);
    scanItemScrollView = (ScrollView) findViewById(R.id.sv_main_scan_item);
    appLockItem = (LinearLayout) findViewById(R.id.app_lock);
    wifiSecurityItem = (LinearLayout) findViewById(R.id.wifi_security);
    hidePhotoItem = (LinearLayout) findViewById(R.id.hide_photo);
    harassInterceptItem = (LinearLayout) findViewById(R.id.harass_inter);
    breakInAlertItem = (LinearLayout) findViewById(R.id.break_in_alert);
    appManagerItem = (LinearLayout) findViewById(R.id.app_manager);
    scanStatusText = (TextView) findViewById(R.id.tv_scan_status);
    scanItemText = (TextView) findViewById(R.id.tv_scan_item);
    settingImage = (ImageView) findViewById(R.id.iv_setting_main);
  }

  private void setListeners() {
    optimizeButton.setOnClickListener(this);
    titleMainImage.setOnClickListener(this);
    appLockItem.setOnClickListener(this);
    wifiSecurityItem.setOnClickListener(this);
    hidePhotoItem.setOnClickListener(this);
    harassInterceptItem.setOnClickListener(this);
    breakInAlertItem.setOnClickListener(this);
    appManagerItem.setOnClickListener(this);
    // The counter's text changes feed afterTextChanged, which recolours the background.
    scanProgressCounter.addTextChangedListener(this);
    settingImage.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_titile_main:
        cancelScan();
        break;
      case R.id.iv_setting_main:
        openSettings();
        break;
      case R.id.btn_main_optimize:
        startScan();
        break;
      case R.id.app_lock:
        openAppLock();
        break;
      case R.id.wifi_security:
        openWifiSecurity();
        break;
      case R.id.hide_photo:
        openHidePhoto();
        break;
      case R.id.harass_inter:
        openHarassIntercept();
        break;
      case R.id.break_in_alert:
        openBreakInAlert();
        break;
      case R.id.app_manager:
        openAppManager();
        break;
    }
  }

  private void startScan() {
    scanning = true;
    // The counter must hold a plain integer here, or parseInt throws. The previous value is saved
    // before the display is reset to 0.
    lastScanCount = Integer.parseInt(scanProgressCounter.getText().toString());
    scanTarget = 30;
    scanStep = 0;
    scanProgressCounter.setText("0");
    scanProgressShadowCounter.setText("0");
    settingImage.setVisibility(View.GONE);

    optimizeButton.setVisibility(View.INVISIBLE);
    mainMenuLayout.setVisibility(View.INVISIBLE);
    // Menu and button stay INVISIBLE, so they keep their layout space while the scan runs; the
    // settings icon is GONE.
    scrollerView.startScroll();

    scanItemText.setText(R.string.scan_phone_item);

    animateHeader(true);
    scanItemScrollView.setVisibility(View.VISIBLE);
    animateScrollList(true);
    itemOffset = 0;
    // itemOffset is cleared before the scroll listener is installed, so the first item expansion
    // starts from the list's base position.
    scrollerView.setOnScrollerChangeListener(new GuardScrollListener(this));
  }

  private void openSettings() {
    startActivity(new Intent(this, SettingActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openHidePhoto() {

    startActivity(new Intent(this, HidePictureActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openAppLock() {
    Intent appLockItent = new Intent();
    // Until the APP_LOCK_INITIALIZED preference is true, the user is sent to
    // DefaultToSelectActivity instead of AppLockedActivity.
    appLockItent = PrefsHelper.getBoolean(PrefKeys.APP_LOCK_INITIALIZED, false)
        ? new Intent(this, AppLockedActivity.class)
        : new Intent(this, DefaultToSelectActivity.class);
    startActivity(appLockItent);
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openAppManager() {
    startActivity(new Intent(this, AppUninstallActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openWifiSecurity() {
    startActivity(new Intent(this, WifiScanActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openBreakInAlert() {
    startActivity(new Intent(this, IntruderMainActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  private void openHarassIntercept() {
    startActivity(new Intent(this, HarassmentInterceptActivity.class));
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }

  /**
   * The wifi service starts unless the user turned it off, because the preference defaults to
   * true. MAIN_ENTRY_PENDING is cleared on every creation.
   */
  private void initScanItems() {
    boolean wifiServiceEnabled = PrefsHelper.getBoolean(PrefKeys.WIFI_PROTECT_ENABLED, true);
    PrefsHelper.putBoolean(this, PrefKeys.MAIN_ENTRY_PENDING, false);
    if (wifiServiceEnabled) {
      startService(new Intent(getBaseContext(), WifiProtectService.class));
    }

    // List order fixes each item's index. expandScanItem's step and onActivityResult's request
    // code minus 10 both use that index, so reordering these adds changes which item those calls
    // touch.
    scanItems = new ArrayList<>();
    scanItems.add(new AppLockScanItem(this, uiHandler));
    scanItems.add(new PicScanItem(this, uiHandler));
    scanItems.add(new IntruderScanItem(this, uiHandler));
    scanItems.add(new WifiScanItem(this, uiHandler));
    scanItems.add(new HarassScanItem(this, uiHandler));
    for (int i = 0; i < scanItems.size(); i++) {
      scanItemListLayout.addView(scanItems.get(i).rootView);
    }
    scanStep = 0;
    scanTarget = 30;
  }

  /**
   * Over each 4000 ms cycle the rotation layout turns twice clockwise (0 to 720) while the outer
   * image turns once the other way (360 to 0). The linear interpolator keeps the speed even.
   */
  final void startRotation() {
    rotationAnimatorSet = new AnimatorSet();
    ObjectAnimator colorRotation =
        ObjectAnimator.ofFloat(scanRotationLayout, "Rotation", 0.0F, 720.0F);
    ObjectAnimator bgRotation =
        ObjectAnimator.ofFloat(outerRotationImage, "Rotation", 360.0F, 0.0F);
    rotationAnimatorSet.setDuration(4000L);
    // INFINITE repeats forever (Integer.MAX_VALUE overflows the set's total duration, and start
    // throws). The set has to be cancelled explicitly, which onStop does.
    bgRotation.setRepeatCount(ObjectAnimator.INFINITE);
    colorRotation.setRepeatCount(ObjectAnimator.INFINITE);
    rotationAnimatorSet.play(bgRotation).with(colorRotation);
    rotationAnimatorSet.setInterpolator(new LinearInterpolator());
    rotationAnimatorSet.start();
  }

  /**
   * Both offsets come from the header's measured height. For example, with a display width of 1080
   * and a height of 600, moveX is (1080 − 480) × 0.5 = 300 and moveY is 120. Before the header is
   * measured the height is 0, so moveX is half the display width and moveY is 0.
   */
  void animateHeader(boolean isScan) {
    headerAnimatorSet = new AnimatorSet();
    WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
    float moveX =
        (window.getDefaultDisplay().getWidth() * 1.0F - scanHeaderLayout.getMeasuredHeight() * 1.0F
            * 0.8F) * 0.5F;
    float moveY = scanHeaderLayout.getMeasuredHeight() * 1.0F * 0.2F;

    if (isScan) {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(scanHeaderLayout, "scaleX", 1.0F, 0.6F);
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(scanHeaderLayout, "scaleY", 1.0F, 0.6F);
      ObjectAnimator locationX =
          ObjectAnimator.ofFloat(scanHeaderLayout, "translationX", 0.0F, -moveX);
      ObjectAnimator locationY =
          ObjectAnimator.ofFloat(scanHeaderLayout, "translationY", 0.0F, -moveY);
      headerAnimatorSet.play(animatorY).with(animatorX).with(locationX).with(locationY);
    } else {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(scanHeaderLayout, "scaleX", 0.6F, 1.0F);
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(scanHeaderLayout, "scaleY", 0.6F, 1.0F);
      ObjectAnimator locationX =
          ObjectAnimator.ofFloat(scanHeaderLayout, "translationX", -moveX, 0.0F);
      ObjectAnimator locationY =
          ObjectAnimator.ofFloat(scanHeaderLayout, "translationY", -moveY, 0.0F);
      headerAnimatorSet.play(animatorY).with(animatorX).with(locationX).with(locationY);
    }

    // Restoring uses a duration of 0, so the header snaps back at once instead of animating.
    headerAnimatorSet.setDuration(isScan ? 800 : 0);
    headerAnimatorSet.setInterpolator(new DecelerateInterpolator());
    headerAnimatorSet.addListener(new GuardHeaderAnimatorListener(this));
    headerAnimatorSet.start();
  }

  /**
   * Entering, a list 1000 tall slides up from 600 to 0. Leaving, it slides from 0 to −1000, fully
   * above its slot.
   */
  void animateScrollList(boolean isScan) {
    int moveY = scanItemScrollView.getHeight();
    if (isScan) {
      scrollAnimator = ObjectAnimator.ofFloat(scanItemScrollView, "TranslationY", moveY * 0.6F,
          0.0F);
    } else {
      scrollAnimator = ObjectAnimator.ofFloat(scanItemScrollView, "TranslationY", 0.0F , -1.0F * moveY);
    }
    scrollAnimator.setInterpolator(new DecelerateInterpolator());
    scrollAnimator.setDuration(800L);
    scrollAnimator.addListener(new GuardAnimatorListener(this));
    scrollAnimator.start();
  }

  /**
   * Ignored unless a scan is running. The step must be a valid index into scanItems.
   */
  final void expandScanItem(int step) {
    if (this.scanning) {
      // The height is read before show(), so it is the item's size before it is revealed.
      int listHeight = this.scanItems.get(step).rootView.getHeight();
      scanItems.get(step).show();
      this.scanItems.get(step).startScan();
      // For example, with scrollOffset 0, itemOffset 200 and listHeight 150, the list moves from
      // 200 to 350 in 150 ms. The listener receives the height and the step.
      this.itemAnimator = ObjectAnimator.ofFloat(this.scanItemListLayout, "TranslationY",
          new float[] {
              (float) (-this.scrollOffset + this.itemOffset),
              (float) (-this.scrollOffset + this.itemOffset + listHeight)
          });
      this.itemAnimator.setInterpolator(new LinearInterpolator());
      this.itemAnimator.setDuration(150L);
      this.itemAnimator.addListener(new GuardMessageAnimListener(this, listHeight, step));
      this.itemAnimator.start();
    }
  }

  @Override protected void onRestart() {
    super.onRestart();
  }

  @Override protected void onStart() {
    super.onStart();
    // The 50 ms delay lets the first layout pass run first. If onPause comes sooner, its
    // removeCallbacksAndMessages drops this runnable.
    this.uiHandler.postDelayed(new GuardMainRunnable(this), 50);
  }

  @Override protected void onPause() {
    super.onPause();
    // Clears pending work, including a ScanResetTask posted by cancelScan less than 200 ms
    // earlier.
    this.uiHandler.removeCallbacksAndMessages(null);
  }

  @Override protected void onStop() {
    super.onStop();
    // Null until startRotation has run; cancelling here ends its infinite repeats.
    if (this.rotationAnimatorSet != null) {
      this.rotationAnimatorSet.cancel();
    }

    this.uiHandler.removeCallbacksAndMessages(null);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (this.itemAnimator != null) {
      this.itemAnimator.cancel();
    }

    this.uiHandler.removeCallbacksAndMessages(null);
  }

  /**
   * The flags and the counter stop at once, while the reset is delayed 200 ms on uiHandler.
   */
  final void cancelScan() {
    scanFinished = false;
    scanPaused = false;
    scanning = false;
    scanProgressCounter.stop();
    uiHandler.postDelayed(new ScanResetTask(this), 200);
  }

  @Override public void onBackPressed() {
    // While scanning, back cancels the scan instead of leaving the screen.
    if (this.scanning) {
      cancelScan();
    } else {
      super.onBackPressed();
      this.uiHandler.removeCallbacksAndMessages(null);
    }
  }

  public void updateScanStatus() {
    // Step 5 is the final state, so the target becomes the remembered count.
    if (scanStep == 5) {
      scanStatusText.setText(R.string.scan_phone_status_finish);
      lastScanCount = scanTarget;
    } else {
      scanStatusText.setText(R.string.scan_phone_status);
    }
    // Every digit in the template text is replaced by the current scan step.
    char[] resourceScanItemText =
        getResources().getString(R.string.scan_phone_item).toCharArray();
    String str = "";
    // Each digit character is replaced on its own, so a run of two digits becomes two copies of
    // the step, for example "33" when scanStep is 3.
    for (int i = 0; i < resourceScanItemText.length; i++) {
      if (!Character.isDigit(resourceScanItemText[i])) {
        str = str + resourceScanItemText[i];
      } else {
        str = str + scanStep;
      }
    }
    scanItemText.setText(str);
  }

  /**
   * The parameter shadows the static field, so the static field is reached through this. A call
   * with 12 raises a target of 30 to 42.
   */
  public void addScanTarget(int scanTarget) {
    this.scanTarget += scanTarget;
  }

  /**
   * Counts from 0 to the current scanTarget in steps of 1 every 30 ms. ScanCounterFinishListener
   * is attached to react when the text reaches the end.
   */
  private void startCounter(CounterView counterView) {
    counterView.setAutoStart(false);
    counterView.setOnTextFinishChange(new ScanCounterFinishListener(this));
    counterView.setStartValue(0.0F);
    counterView.setEndValue(this.scanTarget);
    counterView.setIncrement(1.0F);
    counterView.setTimeInterval(30L);
    counterView.start();
  }

  public void startScanItems() {
    for (int i = 0; i < scanItems.size(); i++) {
      scanItems.get(i).startScan();
    }
  }

  /**
   * The same configuration goes to the main counter and its shadow, so both start from 0 together.
   */
  public void startCounters() {
    startCounter(this.scanProgressCounter);
    startCounter(this.scanProgressShadowCounter);
  }

  public void animateCounter(CounterView counterView, int startValue, int endValue) {
    counterView.setAutoStart(false);
    counterView.setOnTextFinishChange(new ScanCounterProgressListener(this));
    counterView.setStartValue(startValue);
    counterView.setEndValue(endValue);
    // Before step 5, the counter moves by 1 and slows as the steps go on: step 2 gives 120 ms per
    // tick. From step 5 on, it moves by 5 every 10 ms.
    counterView.setIncrement(scanStep >= 5 ? 5.0F : 1.0F);
    counterView.setTimeInterval(scanStep >= 5 ? 10 : 100 + scanStep * 10);
    counterView.start();
  }

  /**
   * Continues from the value on display. With "40" shown and number 25, it counts to 65 in steps
   * of 10. lastScanCount becomes 65 at once, before the animation ends.
   */
  public void addToCounter(int number) {
    int startValue = Integer.parseInt(this.scanProgressCounter.getText().toString());
    this.scanProgressCounter.setAutoStart(false);
    this.scanProgressCounter.setStartValue(startValue);
    this.scanProgressCounter.setEndValue(number + startValue);
    this.scanProgressCounter.setIncrement(10.0F);
    this.scanProgressCounter.setTimeInterval(10L);
    this.scanProgressCounter.start();
    lastScanCount = startValue + number;
  }

  /**
   * Runs on each text change of the main counter. Below 50 uses main_bg4, 50 to 69 uses main_bg3,
   * 70 to 89 uses main_bg2, and 90 or more uses main_bg1. For example, 65 picks main_bg3.
   */
  @Override public void afterTextChanged(Editable editable) {
    Integer val = Integer.parseInt(scanProgressCounter.getText().toString().trim());
    if (val < 50) {
      backgroundLayout.setBackgroundResource(R.drawable.main_bg4);
    } else if (val < 70) {
      backgroundLayout.setBackgroundResource(R.drawable.main_bg3);
    } else if (val < 90) {
      backgroundLayout.setBackgroundResource(R.drawable.main_bg2);
    } else {
      backgroundLayout.setBackgroundResource(R.drawable.main_bg1);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  private long lastBackPressTime;

  /**
   * Only the back key while no scan is running is consumed here; everything else goes to the
   * superclass.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = false;
    if (!scanning && keyCode == KeyEvent.KEYCODE_BACK) {
      ret = true;
      // The first press always shows the toast, since lastBackPressTime starts at 0. A second
      // press within 2000 ms closes the activity; a later one shows the toast again and restarts
      // the window.
      if (System.currentTimeMillis() - lastBackPressTime > 2000) {
        Toast.makeText(GuardMainActivity.this, getResources().getString(R.string.exit_app),
            Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
      } else {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
      }
    } else {
      ret = super.onKeyDown(keyCode, event);
    }
    return ret;
  }

  // Request codes 10 to 14 correspond to the scan items in list order.
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        scanItems.get(requestCode - 10).progressBar.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).resultIconView.setVisibility(View.VISIBLE);
        // Codes 10 and 11 hide the action button, GONE or INVISIBLE; INVISIBLE keeps its space.
        // Codes 12 to 14 leave the button as it is, and other codes change nothing.
        scanItems.get(requestCode - 10).actionButton.setVisibility(View.GONE);
        scanItems.get(requestCode - 10).titleView.setText(R.string.app_scan_result_normal);
        break;
      case 11:
        scanItems.get(requestCode - 10).progressBar.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).resultIconView.setVisibility(View.VISIBLE);
        scanItems.get(requestCode - 10).actionButton.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).titleView.setText(R.string.pic_scan_result_normal);
        break;
      case 12:
        scanItems.get(requestCode - 10).progressBar.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).resultIconView.setVisibility(View.VISIBLE);
        scanItems.get(requestCode - 10).titleView.setText(R.string.break_in_alert);
        break;
      case 13:
        scanItems.get(requestCode - 10).progressBar.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).resultIconView.setVisibility(View.VISIBLE);
        scanItems.get(requestCode - 10).titleView.setText(R.string.wifi_security);
        break;
      case 14:
        scanItems.get(requestCode - 10).progressBar.setVisibility(View.INVISIBLE);
        scanItems.get(requestCode - 10).resultIconView.setVisibility(View.VISIBLE);
        scanItems.get(requestCode - 10).titleView.setText(R.string.harms_scan_result_normal);
        break;
    }
  }
}
