/*
 * A Dialog with a nested Builder that keeps a context and text settings, defaulting to an empty
 * title and message, black text and a size of 16.
 */
package com.brinedor.applock.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

public class ChoosePasswordTypeDialog extends Dialog
{
	public ChoosePasswordTypeDialog(Context context)
	{
		super(context);
	}

	public static class Builder
    {
        private String title = "";
        private String message = "";
		private Context context;
        private int textColor  = Color.BLACK;
        private int textSize  = 16;



		public Builder(Context context)
		{
			this.context = context;
		}
    }
}
