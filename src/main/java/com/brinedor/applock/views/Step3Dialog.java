package com.brinedor.applock.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * The last step of the app lock setup: asks the user to grant usage access, with a set and a
 * not-now button.
 */
public class Step3Dialog extends Dialog {

    public Step3Dialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        OnClickListener positiveListener;
        OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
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

        /**
         * The title and message always come from the step3 string resources; only the two buttons
         * can be configured.
         */
        public Step3Dialog create() {
            final Step3Dialog dialog = new Step3Dialog(context, R.style.Dialog);
            // With a null root, the layout's own root layout_ attributes are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_style_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(R.string.step3_title);
            ((TextView) layout.findViewById(R.id.message)).setText(R.string.step3_message);
            bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * A null text hides the button. Otherwise a click passes this dialog and which to the
         * listener, as DialogInterface.OnClickListener expects. The handler itself never dismisses
         * the dialog.
         */
        private void bindButton(final Step3Dialog dialog, Button button, String text,
                final OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (listener != null) {
                // No handler is set when the listener is null, so the button then shows but does
                // nothing.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
            }
        }
    }
}
