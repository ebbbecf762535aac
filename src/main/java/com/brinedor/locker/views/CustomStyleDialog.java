/*
 * Dialog built from a fixed layout through a nested Builder. The builder collects a title, a
 * message and up to two button labels with click listeners. create inflates the layout, shows or
 * hides each part according to what was set, and wires the buttons through listener classes that
 * receive the builder and the dialog. The title is hidden when empty, and a button is hidden when
 * its label is null.
 */
package com.brinedor.locker.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

public class CustomStyleDialog extends Dialog {

    public CustomStyleDialog(Context context) {
        super(context);
    }

    public CustomStyleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 帮助类，生成dialog
     */
    public static class Builder {
        private Context context;
        private String title = "";
        private String positiveText;
        private String negativeText;
        private String message = "";
        /**
         * textColor and gravity have no setters; gravity is applied to the message, which
         * therefore stays centred.
         */
        private int textColor = Color.BLACK;
        private int gravity = Gravity.CENTER;
        /**
         * Package-visible, so classes in this package that are given the builder can read them.
         */
        OnClickListener positiveListener;
        OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(
                String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CustomStyleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义样式dialog
            final CustomStyleDialog dialog = new CustomStyleDialog(context, R.style.Dialog);
            // Inflated with a null parent; the WRAP_CONTENT params passed next supply its size.
            View layout = inflater.inflate(R.layout.dialog_normal_style_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置标题
            if (title.equals("")) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.VISIBLE);
            }

            // 设置按钮
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // Without a listener the button shows its label, but no click handler is set on
                // it.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new CustomStyleDialogPositiveListener(this, dialog));
                }
            } else {
                // A null label hides the button entirely, whatever listener was passed.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // The same rules as the positive button, applied to the negative one.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(
                            new CustomStyleDialogNegativeListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // 设置消息
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                ((TextView) layout.findViewById(R.id.message)).setGravity(gravity);
            }

            // The layout added above becomes the sole content view; create returns the dialog
            // without showing it, so the caller must call show.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
