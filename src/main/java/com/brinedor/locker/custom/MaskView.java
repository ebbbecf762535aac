package com.brinedor.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obrora.enums.ImageSourceType;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;
import com.obrora.view.ImagesMovingView;
import com.obrora.view.MaskScrollImageViewTouch;

import java.io.InputStream;

/**
 * One photo cell of a compose: the photo (movable and zoomable) cut to the shape of the mask
 * image, with the frame image drawn over it. The same drawing serves the screen and the saved
 * picture (drawTo).
 */
public class MaskView extends FrameLayout {

	/**
	 * 选中回调
	 */
	public interface MaskSelectListener {
		void onMaskSelected(MaskView maskView);
	}

	private static final String ASSET_PREFIX = "assets://";

	private final TPhotoMaskInfo maskInfo;

	private final MaskScrollImageViewTouch imageView;

	private Bitmap centerBitmap;

	private Bitmap maskBitmap;

	private Bitmap frameBitmap;

	private MaskSelectListener maskDelegate;

	private ImagesMovingView.MovingViewListener movingDelegate;

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public MaskView(Context context, TPhotoMaskInfo maskInfo, Bitmap bitmap) {
		super(context);
		this.maskInfo = maskInfo;
		// FrameLayout is set as will-not-draw by default. Clearing that flag lets this view draw
		// its own content, not just its children.
		setWillNotDraw(false);
		// DST_IN keeps what is already in the layer only where the mask is opaque, scaled by the
		// mask's alpha. This cuts the photo to the mask shape.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// A colour of 0 sets no background, so the view stays transparent behind the mask.
		if (maskInfo.backgroundColor != 0) {
			setBackgroundColor(maskInfo.backgroundColor);
		}

		imageView = new MaskScrollImageViewTouch(context);
		addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the photo reports this whole cell as selected.
				if (maskDelegate != null) {
					maskDelegate.onMaskSelected(MaskView.this);
				}
			}
		});

		// If the mask image is missing or unreadable, the photo is shown uncut. A missing frame
		// image is simply not drawn.
		maskBitmap = loadImage(maskInfo.resType, maskInfo.maskImagePath);
		frameBitmap = loadImage(maskInfo.resType, maskInfo.foregroundImagePath);
		setCenterBitmap(bitmap);
	}

	private Bitmap loadImage(ImageSourceType type, String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		try {
			if (path.startsWith(ASSET_PREFIX) || type == ImageSourceType.ASSET) {
				String assetPath = path.startsWith(ASSET_PREFIX) ? path.substring(ASSET_PREFIX.length()) : path;
				InputStream in = getContext().getAssets().open(assetPath);
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			return BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setLongClickDelegate(OnLongClickListener l) {
		imageView.setOnLongClickListener(l);
	}

	public void setImageMovingDelegate(ImagesMovingView.MovingViewListener l) {
		movingDelegate = l;
	}

	public void setMaskDelegate(MaskSelectListener l) {
		maskDelegate = l;
	}

	public Bitmap getCenterBitmap() {
		return centerBitmap;
	}

	public void setCenterBitmap(Bitmap bitmap) {
		centerBitmap = bitmap;
		imageView.setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap), true, null, 3f);
	}

	public void setImageTouchViewScrollEnabled(boolean enabled) {
		imageView.setScrollEnabled(enabled);
	}

	public void setFrameUrl(String url) {
		frameBitmap = loadImage(ImageSourceType.LOCAL, url);
		invalidate();
	}

	public void setMaskUrl(String url) {
		// A null or empty url removes the mask, so the photo is shown uncut.
		maskBitmap = loadImage(ImageSourceType.LOCAL, url);
		invalidate();
	}

	/**
	 * Draws the cell as it shows, at the canvas origin.
	 */
	public void drawTo(Canvas canvas) {
		draw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The moving listener sees every touch first, including touches the image view goes on to
		// consume.
		if (movingDelegate != null) {
			movingDelegate.onMaskTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The layer holds only the children, so DST_IN cuts the photo and nothing below this view.
		// The background is drawn before dispatchDraw and stays outside the cut.
		int save = canvas.saveLayer(0, 0, width, height, null);
		super.dispatchDraw(canvas);
		if (maskBitmap != null) {
			canvas.drawBitmap(maskBitmap, null, new Rect(0, 0, width, height), maskPaint);
		}
		canvas.restoreToCount(save);
		// The frame is drawn after the layer is restored, so the mask never cuts it.
		if (frameBitmap != null) {
			// A given foreground frame is scaled first. Without one, the frame image fills the
			// whole view.
			RectF frame = maskInfo.foregroundFrame != null
					? TPhotoComposeInfo.getScaledRect(maskInfo.foregroundFrame)
					: new RectF(0, 0, width, height);
			canvas.drawBitmap(frameBitmap, null, frame, framePaint);
		}
	}
}
