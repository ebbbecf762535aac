/*
 * Hosts the pattern lock screen: a 320 dp square pattern grid, a tip line, a back button and a
 * background image. PatternTotalListener receives each finished pattern and reads and updates this
 * view's package-visible fields step, setMode, firstPattern, tipsView and listener.
 * patternToString turns a pattern into a digit string, and checkPassword encrypts such a string
 * with the key store's key and compares it to the stored value. Calling setValidatePassWord with a
 * non-empty value switches from setting a pattern to checking one.
 */
package com.brinedor.locker.views.lockpatterns;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.applock.views.AppLockPatternView;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

/**
 * Pattern上的总FrameLayout
 */
public class LockPatternTotalView extends FrameLayout {

    AppLockPatternView patternView;
    TextView tipsView ;
    private TextView backView ;

    private ImageView bgImageView;

    /**
     * 0 waits for the first drawing and 1 for the confirming drawing; used only in set mode.
     */
    int step = 0;//第一次画或第二次画
    /**
     * True until a stored value is given; it chooses between setting and checking a pattern.
     */
    boolean setMode = true;
    /**
     * Digit string of the first drawing, compared against the second drawing.
     */
    String firstPattern = "";

    private String validatePassword = "";

    PatternActionListener listener ;

    /**
     * Created as a field initializer, which runs before the constructor calls initViews, so it is
     * ready when attached to the pattern view.
     */
    private AppLockPatternView.OnPatternListener patternListener = new PatternTotalListener(this);

    public void setValidatePassWord(String pass){
        if(!TextUtils.isEmpty(pass)){
            this.validatePassword = pass;
            setMode = false;
        }
    }

    public LockPatternTotalView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setListener(PatternActionListener listener) {
        this.listener = listener;
    }

    /**
     * Pattern画点监听接口
     */
    public interface PatternActionListener{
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

    /**
     * 初始化 View
     */
    public void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view so the lookups below find its children.
        layoutInflater.inflate(R.layout.lock_pattern_view,this,true);

        patternView = (AppLockPatternView) findViewById(R.id.lockSettingView);
        patternView.setOnPatternListener(patternListener);
        tipsView = (TextView) findViewById(R.id.lockTipsView);
        backView= (TextView) findViewById(R.id.key_back);
        bgImageView = (ImageView) findViewById(R.id.ly_bg);
        backView.setOnClickListener(new BackClickListener());


        tipsView.setText(R.string.draw_password);
        tipsView.setTypeface(FontUtils.getTypeface(getContext()));
        backView.setTypeface(FontUtils.getTypeface(getContext()));

        // A 320 dp square converted to pixels and centered horizontally within LinearLayout
        // params.
        int width = TCommUtil.dip2px(getContext(),320) ;
        LinearLayout.LayoutParams patternParams = new LinearLayout.LayoutParams(width,width);
        patternParams.gravity = Gravity.CENTER_HORIZONTAL ;
        patternView.setLayoutParams(patternParams);

        if(patternView!=null){
            // The vibration preference defaults to on when it has not been set.
            boolean isSuccess = PrefsHelper.getBoolean("ClickPasswordVibrate",true); // 默认为开启状态
            patternView.setTactileFeedbackEnabled(isSuccess);
        }

    }

    public TextView getmTipsView() {
        return tipsView;
    }


    /**
     * Only sets the image; this view keeps no reference to the bitmap and never recycles it.
     */
    public void setBgImageView(Bitmap bitmap ){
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
     * 获取密码的密钥
     * @return
     */
    final String getPasswordKey() {
        return LockerKeyStore.getKey("PASSWORD_KEY") ;
    }

    /**
     * Pattern返回监听
     */
    private class BackClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            // Back always reports cancel; there is no partial input to delete.
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Each cell becomes one digit, 3*row+column, which for rows and columns 0 to 2 gives 0 to 8.
     * For example, top-left, center and bottom-right give "048". A null list gives an empty
     * string.
     */
    public static String patternToString(List<AppLockPatternView.Cell> list) {
        if (list == null) {
            return "";
        }
        final int patternSize = list.size();

        // The capacity equals the cell count, since each cell with an index from 0 to 9 adds one
        // character.
        StringBuilder res = new StringBuilder(patternSize);
        for (int i = 0; i < patternSize; i++) {
            AppLockPatternView.Cell cell = list.get(i);
            res.append(3 * cell.getRow() + cell.getColumn());
        }
        return res.toString();
    }

    /**
     * The same comparison as in the number view: an empty stored value or empty input returns
     * false. Otherwise the input is encrypted with the key, stripped of spaces and newlines, and
     * compared to the stored text.
     */
    boolean checkPassword(String inputPass){
        if(TextUtils.isEmpty(validatePassword) || TextUtils.isEmpty(inputPass)){
            return false ;
        }
        String key = getPasswordKey();
        String decryptString = CryptoUtils.encrypt(key, inputPass);
        decryptString = decryptString.replace(" ","").replace("\n","");
        return decryptString.equals(validatePassword);
    }
}
