/*
 * A compound view that inflates a layout with an app icon, a title, a check mark and a clickable
 * root, and fills them from a LauncherAppInfo. Callers give it a ClickListener and then a model.
 * The click handler on the root is built from this view. The listener and model fields are
 * package-private rather than private.
 */
package com.brinedor.locker.notification.reminder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

public class BubbleView extends FrameLayout {  
	  
    private ImageView iconView, checkView;  
    private TextView titleView;  
    private RelativeLayout rootLayout;  
    LauncherAppInfo model;  
    private Context context;  
    ClickListener clickListener;  
  
    public static interface ClickListener {  
        public void onClick(LauncherAppInfo app);  
    }  
  
    public void setClickViewLisener(ClickListener listener) {  
        clickListener = listener;  
    }  
  
    public BubbleView(Context context) {  
        super(context);  
        this.context = context;  
        initViews();  
    }  
  
    public BubbleView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        this.context = context;  
        initViews();  
    }  
  
    public BubbleView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        this.context = context;  
        initViews();  
    }  
  
    /**
     * Every constructor runs this. Inflating with this view as parent attaches the layout to it,
     * so the findViewById calls search its own children.
     */
    private void initViews() {  
        LayoutInflater inflater = (LayoutInflater) context  
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
  
        inflater.inflate(R.layout.view_bubble, this, true);  
        iconView = (ImageView) findViewById(R.id.image);  
        checkView = (ImageView) findViewById(R.id.img_check);  
        titleView = (TextView) findViewById(R.id.txt_title);  
        rootLayout = (RelativeLayout) findViewById(R.id.rel_root);  
        rootLayout.setOnClickListener(new BubbleClickListener(this));  
    }  
  
    /**
     * A null model only replaces the stored reference, and the previous icon, title and check mark
     * stay on screen. The icon is looked up by package name. If that package is no longer
     * installed, the exception is printed and none of the views change, the title included, even
     * though the new model is already stored.
     */
    public void setModel(LauncherAppInfo model) {  
        this.model = model;  
        if (model != null) {  
            PackageManager pm = context.getPackageManager();  
            try {  
                Drawable icon = pm  
                        .getApplicationIcon(model.getPackageName());  
  
                iconView.setImageDrawable(icon);  
                titleView.setText(model.getLabel().toString());  
                // The check mark shows only for selected apps. GONE also removes it from layout,
                // so it takes no space when hidden.
                if (model.isSelected())  
                    checkView.setVisibility(View.VISIBLE);  
                else  
                    checkView.setVisibility(View.GONE);  
            } catch (PackageManager.NameNotFoundException e) {  
                e.printStackTrace();  
            }  
        }  
    }  
  
}
