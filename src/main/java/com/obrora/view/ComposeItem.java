package com.obrora.view;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One decoration of a compose (a shape with optional text), placed by frame on the compose canvas;
 * textFrame is local to frame.
 */
public class ComposeItem {
    public RectF frame;
    /**
     * Because textFrame is local to frame, moving frame moves the text with it and leaves
     * textFrame unchanged.
     */
    public RectF textFrame;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public boolean showText;
    public Bitmap bitmap;
    public String text;
    public float fontSize;
}
