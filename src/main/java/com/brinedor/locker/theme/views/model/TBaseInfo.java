package com.brinedor.locker.theme.views.model;

import java.io.Serializable;

/**
 * Placement of one decoration on the lock screen, in units of a 360-wide screen. A width or height
 * of zero or below is passed on as is (-1 MATCH_PARENT, -2 WRAP_CONTENT). anchor 1-4 pins an edge
 * (top, right, bottom, left), 5-8 a corner; the *id fields name earlier siblings by controlid.
 */
public class TBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int leftmargin;
    public int topmargin;
    public int rightmargin;
    public int bottommargin;
    /**
     * A decoration with no size given wraps its content, since -2 is WRAP_CONTENT.
     */
    public int width = -2;
    public int height = -2;
    public int anchor;
    public boolean iscenterH;
    public boolean iscenterV;
    public int aboveid;
    public int belowid;
    public int leftOfid;
    public int rightOfid;
    public int alignleftid;
    public int alignaboveid;
    public int alignrightid;
    public int alignabelowid;
    /**
     * The value the *id fields of other decorations refer to.
     */
    public int controlid;
}
