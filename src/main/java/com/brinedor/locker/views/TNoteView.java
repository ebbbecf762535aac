/*
 * A plain TextView subclass whose constructor calls an empty setup step.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.widget.TextView;

public class TNoteView extends TextView {

	public TNoteView(Context context) {
		super(context);
		setup();
	}

	private void setup()
	{
		
	}
	
}
