/*
 * Builds the four-digit number lock screen from a layout and handles both setting and checking a
 * code. Digits arrive from the button view through NumberClickListener, which fills the indicators
 * and the input string; the cancel view deletes the last digit, or cancels when nothing is typed.
 * In set mode, the code must be entered twice alike before its encrypted form goes to
 * onPasswordSet. Once setValidatePassWord supplies a stored value, each fourth digit encrypts the
 * input and compares it, reporting through onPasswordChecked. After each complete entry the input
 * is cleared and a reset is posted 300 ms later.
 */
package com.brinedor.locker.views.lockpatterns;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class LockNumberView extends FrameLayout {

    private LockNumberButtonView buttonView;
    private LockNumberIndicatorView indicatorView;
    private TextView titleView;
    private TextView cancelView;

    private ImageView bgImageView;

    private Bitmap bgBitmap;
    private FrameLayout maskLayout;

    /**
     * In set mode, 0 waits for the first entry and 1 for the confirming entry.
     */
    private int mode = 0;// 设置密码两次按键 判断 抖动不抖动
    /**
     * Number of digits entered so far, 0 to 4; it selects the indicator slot and switches between
     * the cancel and delete labels.
     */
    private int inputCount = 0;
    /**
     * Raw digits entered so far; cleared after each complete entry.
     */
    private String inputPassword = "";

    private boolean passwordSetMode = true ; //设置密码模式标志
    private String firstPassword = "";       //设置密码第一次输入的密码
    /**
     * Stored value that the encrypted input must equal; while it is empty, no check can succeed.
     */
    private String validatePassword = "";    //用于校验的密码

    private ThemeNumberViewInfo viewInfo;
    /**
     * Package-visible so the delayed runnables can call it; the code here checks it for null
     * before posting or calling.
     */
    LockNumberListener listener;

    public void setValidatePassWord(String pass){
        // An empty value is ignored and set mode stays on; any non-empty value switches to check
        // mode, and nothing here switches back.
        if(!TextUtils.isEmpty(pass)){
            this.validatePassword = pass;
            passwordSetMode = false;
        }
    }

    /**
     * 设置主题Info
     * @param viewInfo
     */
    public void setThemeNumberInfo(ThemeNumberViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        // A null info is stored but leaves the current numbers, colors and indicators unchanged.
        if (viewInfo != null) {
            List<ThemeNumberInfo> infos = this.viewInfo.numberInfos;
            int[] selectColors = this.viewInfo.selectBgColor;
            buttonView.setNumbers(infos,selectColors);
            List<ThemeIndicatorInfo> indicatorInfos = this.viewInfo.indicatorInfos;
            indicatorView.setInfos(indicatorInfos);
            cancelView.setTextColor(this.viewInfo.cancelTextColor);
            cancelView.setTypeface(FontUtils.getTypeface(getContext()));

            titleView.setTextColor(this.viewInfo.tipTextColor);
            titleView.setTypeface(FontUtils.getTypeface(getContext()));

        }
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setListener(LockNumberListener listener) {
        this.listener = listener;
    }

    /**
     * 是否点击监听接口
     */
    public interface LockNumberListener {
        /**
         * 密码设置监听
         * @param password
         */
        void onPasswordSet(String password);

        /**
         * 密码匹配监听
         * @param ok 是否正确
         */
        void onPasswordChecked(boolean ok);

        /**
         * 密码取消监听
         */
        void onCancel();
    }

    public LockNumberButtonView getButtonView() {
        return buttonView;
    }

    public LockNumberIndicatorView getIndicatorView() {
        return indicatorView;
    }

    public LockNumberView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化 View
     */
    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        layoutInflater.inflate(R.layout.view_lock_number,this, true);

        titleView = (TextView) findViewById(R.id.information_prompt);
        buttonView = (LockNumberButtonView) findViewById(R.id.lock_number_view);

        indicatorView = (LockNumberIndicatorView) findViewById(R.id.forIndicator);
        bgImageView = (ImageView) findViewById(R.id.ly_bg);

        cancelView = (TextView) findViewById(R.id.deleteCancel);
        maskLayout= (FrameLayout) findViewById(R.id.foreground_mask_layout);
        cancelView.setOnClickListener(new CancelClickListener());
        buttonView.setItemClickListener(new NumberClickListener());

        if (buttonView != null) {
            // The vibration preference defaults to on when it has not been set.
            boolean isSuccess = PrefsHelper.getBoolean("ClickPasswordVibrate", true); // 默认为开启状态
            buttonView.setTactileFeedbackEnabled(isSuccess);

        }
    }

    /**
     * 标题View
     * @return
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 释放
     */
    public void release() {
        // Frees the button and indicator resources and then drops both references.
        if (buttonView != null) {
            buttonView.releaseButtons();
            buttonView = null;
        }

        if (indicatorView != null) {
            indicatorView.resetAll();
            indicatorView = null;
        }

        // The bitmap is detached from its ImageView before it is recycled, so the view never draws
        // a recycled bitmap.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgImageView.setImageBitmap(null);
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    public void setForegroundMaskColor(int maskColor){
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setBackgroundColor(maskColor);
    }
    /**
     * 设置背景Bitmap
     * @param bitmap
     */
    public void setBgImageView(Bitmap bitmap ){
        // Kept so that release() can recycle it later.
        this.bgBitmap = bitmap ;
        bgImageView.setImageBitmap(bitmap);
    }


    /**
     * 获取背景ImageView
     * @return
     */
    public ImageView getBgImageView(){
        return bgImageView ;
    }

    /**
     * Called directly and through DelayedResetRunnable; it leaves set-mode progress (mode and
     * firstPassword) untouched.
     */
    public void reset(){
        inputCount = 0 ;
        inputPassword = "";
        if(indicatorView!=null){
            indicatorView.activateAll();
        }
        cancelView.setText(R.string.cance);
    }

    /**
     * 获取密码的密钥
     * @return
     */
    private String getPasswordKey() {
        return LockerKeyStore.getKey("PASSWORD_KEY") ;
    }

    /**
     * Encrypts the input with the key store's key and compares the result, with spaces and
     * newlines stripped, to the stored value. An empty stored value or empty input returns false
     * without reading the key.
     */
    private boolean checkPassword(String inputPass){
        if(TextUtils.isEmpty(validatePassword) || TextUtils.isEmpty(inputPass)){
            return false ;
        }
        String key = getPasswordKey();
        String decryptString = CryptoUtils.encrypt(key, inputPass);
        // Stripping gives the same form that is sent to onPasswordSet, so equal codes compare as
        // equal text.
        decryptString = decryptString.replace(" ","").replace("\n","");
        return decryptString.equals(validatePassword);
    }

    /**
     * 删除或取消监听
     */
    private class CancelClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // With nothing typed, the button acts as cancel and notifies the listener.
            if (inputCount == 0) {
                cancelView.setText(R.string.cance);
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                inputCount--;
                // Clamped to the range 0 to 3 so activateIndicator gets a valid slot; for example,
                // after three digits the count 3 becomes 2 and the third indicator is cleared.
                inputCount = inputCount <= 3 ? inputCount : 3;
                inputCount = inputCount < 0 ? 0 : inputCount;
                // Guards the substring call against an empty string.
                if (!inputPassword.equals("")) {
                    inputPassword = inputPassword.substring(0, inputPassword.length() - 1);
                }
                indicatorView.activateIndicator(inputCount);
                if (inputCount == 0) {
                    cancelView.setText(R.string.cance);
                }
            }
        }
    }

    /**
     * 数字按键监听
     */
    public class NumberClickListener implements LockNumberButtonView.ItemClickListener {

        /**
         * Lets the delayed runnables reach this view and its listener.
         */
        final LockNumberView owner = LockNumberView.this;

        @Override
        public void onItemClick(String number,int resId) {

            // Digits beyond the fourth are ignored; the digit fills slot inputCount before the
            // count is incremented.
            if (inputCount < 4) {
                indicatorView.setIndicatorValue(inputCount,number,resId);
                inputPassword += number;
                inputCount++;
                if (inputCount != 0) {
                    cancelView.setText(R.string.delete);
                } else {
                    cancelView.setText(R.string.cance);
                }
            }

            // Reached on the fourth digit. For example, typing 1, 2, 3, 4 in set mode with mode 0
            // stores firstPassword "1234" and asks for the code again.
            if (inputCount == 4) {
                cancelView.setText(R.string.cance);
                // Stays false only for a mismatched confirmation or a wrong code, and in those
                // cases the indicators shake.
                boolean isPasswordSetSuccess = false;//设置密码输入结果标志，是否需要抖
                if (passwordSetMode) {// 设置密码模式
                    Log.v("setModeNumber", "setModeNumber:" + mode);
                    if (mode == 0) {
                        titleView.setText(getResources().getString(R.string.enter_password_again));
                        firstPassword = inputPassword;
                        isPasswordSetSuccess = true;

                        mode++;
                    } else if (mode == 1) {
                        if (firstPassword.equals(inputPassword)) {
                            isPasswordSetSuccess = true;

                            titleView.setText(getResources().getString(R.string.set_password_success));
                            mode = 0;

                            if (listener!=null){
                                // The same encryption and stripping as checkPassword, so a later
                                // check of this code compares equal.
                                String encryptString = CryptoUtils.encrypt(getPasswordKey(), inputPassword);
                                encryptString = encryptString.replace(" ","").replace("\n","");
                                listener.onPasswordSet(encryptString);
                            }

                        } else {
                            titleView.setText(getResources().getString(R.string.dipassword_enter_again));
                            // A mismatch keeps the confirming step, so the next entry is compared
                            // against the same first code.
                            mode = 1;
                        }
                    }


                } else {
                    boolean isOk = checkPassword(inputPassword);
                    if (isOk) {
                        isPasswordSetSuccess = true;

                        if (listener != null) {
                            // Success is reported 400 ms later, while failure below is reported at
                            // once.
                            new Handler().postDelayed(new DelayedPasswordCheckRunnable(this), 400); // 延迟判断

                        }
                    } else {
                        isPasswordSetSuccess = false;
                        if (listener != null) {
                            listener.onPasswordChecked(false);
                        }
                    }

                }

                // Cleared immediately so further taps start a new entry; the indicators are
                // cleared by the reset posted 300 ms later.
                inputCount = 0;
                inputPassword = "";

                //300毫秒后提示复位
                new Handler().postDelayed(new DelayedResetRunnable(this),300);

                if (!isPasswordSetSuccess){
                    indicatorView.startShakeAnimations();
                }
            }
        }


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always pass through to the child buttons.
        return false;
    }


}
