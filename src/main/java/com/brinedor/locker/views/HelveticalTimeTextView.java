/*
 * TextView that applies the number typeface from FontUtils in each of its three constructors, so
 * XML-inflated and code-created instances get the same font.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brinedor.locker.Utils.FontUtils;

public class HelveticalTimeTextView extends TextView {

    public HelveticalTimeTextView(Context context) {
        super(context);
        applyFont();
    }

    public HelveticalTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public HelveticalTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // Runs after the super constructor, so a typeface set through XML attributes is replaced.
        setTypeface(FontUtils.getNumberTypeface(getContext()));
    }

}
