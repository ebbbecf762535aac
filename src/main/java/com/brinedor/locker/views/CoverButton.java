/*
 * Selectable tile built from an inflated layout with an icon and a title. Its background colour
 * switches between normalColor and selectedColor according to the flag passed to setSelected.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.Utils.ColorUtils;
import com.mobilesafe8.xiaoyaorou.R;

public class CoverButton extends FrameLayout  {

    private ImageView iconView;
    private TextView titleView;

    private int normalColor =  ColorUtils.rgba(255, 255, 255, 0.58f);
    private int selectedColor = ColorUtils.rgba(255, 255, 255, 1.f);

    public CoverButton(Context context) {
        super(context);
        initView();
        // Applies the normal background colour at construction.
        setSelected(false);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_cover_item, this, true);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView)findViewById(R.id.title);
    }

    public void setText(String text){
        // Null or empty text leaves the current title unchanged.
        if(!TextUtils.isEmpty(text)){
            titleView.setText(text);
        }
    }

    public void setDrawableId(int drawbleId) {
        // The drawable is set as the icon's background, not as its image source.
        iconView.setBackgroundResource(drawbleId);
    }

    @Override
    public void setSelected(boolean selected) {
        setBackgroundColor(selected ? selectedColor : normalColor);
        super.setSelected(true);
    }
}
