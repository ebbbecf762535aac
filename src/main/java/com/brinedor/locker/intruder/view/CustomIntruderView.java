package com.brinedor.locker.intruder.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.locker.intruder.model.IntruderModel;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One break-in record on a time line: the day (only on the first record of a day), the time, the
 * app that was being opened and the photo. A tap goes to the listener.
 */
public class CustomIntruderView extends FrameLayout {

    /**
     * 点击回调
     */
    public interface CustomIntruderViewListener {
        void onIntruderClick();
    }

    ImageView lineImage;

    LinearLayout intruderLayout;

    CustomIntruderViewListener listener;

    private TextView dateText;

    private TextView timeText;

    private TextView appText;

    private ImageView photoImage;

    public CustomIntruderView(Context context) {
        this(context, null);
    }

    public CustomIntruderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_intruder, this, true);
        lineImage = (ImageView) findViewById(R.id.img_line);
        intruderLayout = (LinearLayout) findViewById(R.id.lin_intruder);
        dateText = (TextView) findViewById(R.id.tv_intruder_date);
        timeText = (TextView) findViewById(R.id.tv_intruder_time);
        appText = (TextView) findViewById(R.id.tv_intruder_app);
        photoImage = (ImageView) findViewById(R.id.img_intruder_photo);
        setOnClickListener(new CloseClickListener(this));
    }

    public void setCustomIntruderViewListener(CustomIntruderViewListener l) {
        listener = l;
    }

    public void setIntruder(IntruderModel model, boolean showDate) {
        dateText.setText(model.intruderLongTime);
        // INVISIBLE rather than GONE keeps the date's space, so times and photos line up across
        // rows.
        dateText.setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);
        timeText.setText(model.intruderShortTime);
        appText.setText(getAppLabel(model.intrudePackageName));
        ImageLoader.getInstance().displayImage("file://" + model.photoFilePath, photoImage);
        // Posted, so it runs only after the current layout pass has been queued.
        post(new ResizeHeightTask(this));
    }

    private String getAppLabel(String packageName) {
        // With no package, no app name is shown.
        if (packageName == null) {
            return "";
        }
        try {
            PackageManager pm = getContext().getPackageManager();
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            // If the app is no longer installed, or the lookup fails, the raw package name is
            // shown instead.
            return packageName;
        }
    }
}
