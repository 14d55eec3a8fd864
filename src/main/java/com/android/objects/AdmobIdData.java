/*
 * Field holder filled by Gson; the field names must match the JSON keys.
 */
package com.android.objects;

/** Google ad unit ids sent by the config server; blank values keep the stored ids. */
public class AdmobIdData {
    public String appOpen;
    public String banner;
    public String interstitial;
}
