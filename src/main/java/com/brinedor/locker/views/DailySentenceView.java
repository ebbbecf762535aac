/*
 * Floating panel that inflates a layout with a sentence text and a close image. setDailySentence
 * fills the text, and tapping the close image forwards to an optional close listener. All three
 * constructors run the same inflation, so the text and close views are looked up before any setter
 * is called.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * 显示每日一句的悬浮窗
 */
public class DailySentenceView extends FrameLayout {
    private ImageView closeButton;
    private TextView sentenceView;
    OnCloseListener listener;

    public void setListener(OnCloseListener l) {
        this.listener = l;
    }

    public void setDailySentence(String str) {
        // Relies on the layout having a view with the daily sentence id; otherwise sentenceView is
        // null and this throws.
        sentenceView.setText(str);

    }

    public DailySentenceView(Context context) {
        super(context);
        initView(context);
    }

    public DailySentenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DailySentenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("NewApi")
    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_daily_sentence, this, true);
        closeButton = (ImageView)findViewById(R.id.close);
        sentenceView = (TextView)findViewById(R.id.daily_sentence);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(listener != null)
                    listener.onClose();
            }
        });

    }

    public interface OnCloseListener{
        public void onClose();
    }

}
