package com.android.objects;

/** One saved work; passed between screens as Gson JSON. */
public class FrameData {
    /** Absolute path of the saved image file. */
    public String sdcardPath;
}
