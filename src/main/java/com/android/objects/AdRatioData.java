/*
 * Field holder filled by Gson; the field names must match the JSON keys.
 */
package com.android.objects;

/** Share of ad loads in percent per network (see Utils.getRandomAd). */
public class AdRatioData {
    public int google_ad_ratio;
    public int facebook_ad_ratio;
}
