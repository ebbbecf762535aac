package com.brinedor.applock.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Message dialog with a cancel and a confirm button, like locker.views.CustomStyleDialog but with
 * a settable message size.
 */
public class CustomStyleBigDialog extends Dialog {

    public CustomStyleBigDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 帮助类，生成dialog
     */
    public static class Builder {
        private Context context;
        private String message = "";
        /**
         * 0 means the layout's own text size is kept; only positive sizes are applied.
         */
        private float messageTextSize = 0;
        private String positiveText;
        private String negativeText;
        OnClickListener positiveListener;
        OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageTextSize(float size) {
            this.messageTextSize = size;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CustomStyleBigDialog create() {
            final CustomStyleBigDialog dialog = new CustomStyleBigDialog(context, R.style.Dialog);
            // With a null root, the layout's own root layout_ attributes are not applied; the
            // dialog's window sizes the view.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style_layout, null);
            // The title is always hidden, since this dialog shows only the message.
            layout.findViewById(R.id.title).setVisibility(View.GONE);
            TextView messageView = (TextView) layout.findViewById(R.id.message);
            messageView.setText(message);
            if (messageTextSize > 0) {
                messageView.setTextSize(messageTextSize);
            }
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            // A null text hides the button. A text with no listener shows the button, but no click
            // handler is set on it.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new DialogPositiveClickListener(this, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            // Same rule as the positive button: a null text hides it, and a null listener leaves
            // it without a click handler.
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new DialogNegativeClickListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
