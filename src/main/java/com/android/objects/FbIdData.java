/*
 * Field holder filled by Gson; field names must match the JSON keys exactly.
 */
package com.android.objects;

/** Facebook placement ids sent by the config server; blank values keep the stored ids. */
public class FbIdData {
    public String banner;
    public String interstitial;
    public String nativefb;
}
