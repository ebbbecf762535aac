package com.brinedor.locker.theme.views.model;

public class TTextClockInfo extends TTextInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Serialized data matches fields by name, so renaming this field drops stored values.
     */
    public String formart;
    public boolean isFormatUS;
}
