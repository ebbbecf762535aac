package com.brinedor.locker.intruder.model;

import java.io.Serializable;

/**
 * One intruder photo: the day ("yyyy/MM/dd") and time ("HH:mm") it was taken, the app that was
 * being opened, and the photo file.
 */
public class IntruderModel implements Serializable {
    /**
     * If this changes, existing "intruders" files fail to read, and load returns an empty list.
     */
    private static final long serialVersionUID = 1L;

    public String intruderLongTime;
    public String intruderShortTime;
    public String intrudePackageName;
    public String photoFilePath;
}
