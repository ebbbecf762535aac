package com.brinedor.locker.theme.views.model;

/**
 * Carries no size of its own; width and height come from TBaseInfo and wrap by default.
 */
public class TImageInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    public String filePath;
}
