/*
 * Field holder filled by Gson; the field names must stay as spelled to match the JSON keys.
 */
package com.android.objects;

/**
 * The config server's answer to the start POST (DataUrls.getUrlAwstart), read with Gson.
 * statuscode 1 or 2: the settings in meta_values apply; 3: the account is disabled.
 */
public class ResponceData {
    public int statuscode;
    /** 1 turns the ads off. */
    public int disabled_ad;
    public MetaValuesData meta_values;
}
