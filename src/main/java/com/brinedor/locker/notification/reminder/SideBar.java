/*
 * Vertical index strip that draws its characters in equal-height slots, highlighting those present
 * in visibleChars. When the first character is '%', slot zero shows a recent-apps icon instead of
 * text. Touching or dragging maps the finger's y position to a slot and reports each newly entered
 * slot's character to the listener once. Lifting the finger resets the tracking. Until
 * setDisplayChar supplies characters, nothing is drawn and touches are not consumed.
 */
package com.brinedor.locker.notification.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class SideBar extends View{
	
	  //右方侧边导航条的文字内容
    public Character[] displayChars;
    
    //右方侧面导航条上的文字中有data内容的项
    public List<Character> visibleChars;

	private Paint paint = new Paint();
	private LetterChangedListener listener;
	private int lastIndex = -1;
	
	private Bitmap normalBitmap,recentBitmap;
	
    public SideBar(Context context) {  
        this(context, null);  
    } 
    
    public SideBar(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
    
    public SideBar(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        
        // Both bitmaps are decoded once here. normalBitmap is drawn when visibleChars lacks '%',
        // and recentBitmap when it has it.
        normalBitmap =  BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.foto_index_recently_normal);
		recentBitmap =  BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.foto_index_recently);		
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);   	
    	
		int height = getHeight();
		int width = getWidth();  
		if(displayChars!= null){
			
			// Integer division: a 600 px strip with 27 characters gets 22 px slots, leaving 6 px
			// unused at the bottom.
			int singleHeight = height / displayChars.length; 	
			int i =0;
			
			if(displayChars[0].charValue() == '%'){ //先绘制recent的图标
		    	paint.reset();
		    	paint.setAntiAlias(true);   
		    	if((visibleChars!= null) && visibleChars.contains('%')){
		    		// The icon's left edge comes from recentBitmap's width, centring it
		    		// horizontally. Its top sits half a slot down.
		    		canvas.drawBitmap(recentBitmap, width / 2.0F - (float)recentBitmap.getWidth() / 2, singleHeight / 2, paint);
		    	}else{		    	
		    		canvas.drawBitmap(normalBitmap, width / 2.0F - (float)recentBitmap.getWidth() / 2, singleHeight / 2, paint);
		    	}
		    	i = 1;
			}		
			
			// When the icon took slot 0, text drawing starts at 1, so each character keeps the
			// slot index that touch handling computes for it.
			for (; i < displayChars.length; i++) {		
		    	paint.setColor(getResources().getColor(R.color.foto_sidebar_default));
		    	paint.setAntiAlias(true);
		    	paint.setTextSize(getResources().getDimension(R.dimen.foto_sidebar_textSize));
		    	paint.setFakeBoldText(true);
		    	if((visibleChars!= null) && visibleChars.contains(displayChars[i])){ //有数据的项换用另一种颜色
		    		paint.setColor(getResources().getColor(R.color.foto_sidebar_visable));
		    	}				
		    	// width / 2 uses integer division before the float subtraction, so an odd width
		    	// shifts text half a pixel left.
		    	float xPos = width / 2 - paint.measureText(String.valueOf(displayChars[i])) / 2;
		    	// The baseline sits at the bottom of slot i. With 22 px slots, index 3 is drawn
		    	// with its baseline at y = 88.
		    	float yPos = singleHeight * i + singleHeight;		    	
		    	canvas.drawText(String.valueOf(displayChars[i]), xPos, yPos, paint);
		    	paint.reset();
		    }
		}    	
    	
    }
    

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(displayChars== null)	return false;
		
		int action = event.getAction();
		float y = event.getY();
		SideBar.LetterChangedListener listener = this.listener;
		// With y = 130 on a 600 px strip of 27 characters, (130 / 600) * 27 = 5.85, which
		// truncates to slot 5. Values just above the top, between -1 and 0, truncate to slot 0.
		// Indexes outside the array are tracked but never reported.
		int index  = (int) (y / getHeight() * displayChars.length);
		int oldIndex = this.lastIndex;
		
		switch (action) {		
		// Resetting lastIndex lets the next touch report its slot even if it is the same one.
		case MotionEvent.ACTION_UP:{
			lastIndex = -1;
			invalidate();
		}
			break;

		default:{
			// Every other action, such as down, move or cancel, reports only when the slot
			// changes, so dragging within one slot fires once.
			if (oldIndex != index) {
				if (index >= 0 && index < displayChars.length) {
					if (listener != null) {
						listener.onLetterChanged(displayChars[index]);
					}
				}
				lastIndex = index;
				invalidate();
			}
		}
			break;
		}
		
		// Once characters exist, this consumes the whole gesture and never passes it to the
		// superclass.
		return true;
	}

	public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The view is not invalidated here, so new characters appear on the next redraw.
	 */
	public void setDisplayChar(Character[] displayChar){
		this.displayChars = displayChar;
	}

	public void setVisibleChar(List<Character> visibleChar){
		// A null list is ignored, keeping the previous highlights.
		if(visibleChar == null) return;
		this.visibleChars = visibleChar;
		this.invalidate();
	}

	public static interface LetterChangedListener {
		public void onLetterChanged(Character c);
	}
}
