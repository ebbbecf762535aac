package com.obrora.model;

import android.graphics.RectF;

import com.obrora.enums.ImageSourceType;

import java.io.Serializable;

/**
 * One photo cell of a compose layout. backgroundFrame places the cell on the canvas;
 * foregroundFrame and innerFrame are local to the cell.
 */
public class TPhotoMaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ImageSourceType resType;
    public String maskImagePath;
    public String foregroundImagePath;
    /**
     * foregroundFrame and innerFrame are relative to the cell, so add backgroundFrame's left and
     * top to get canvas positions.
     */
    public RectF foregroundFrame;
    public RectF backgroundFrame;
    public RectF innerFrame;
    public int backgroundColor;
}
