/*
 * Field holder with no logic, filled by Gson from the config JSON. Gson matches fields by their
 * exact names, so renaming a field stops it from being read. It holds the ad ids, the ad network
 * ratios, the more-apps list, flags for the please-wait dialog and the banners, the ad positions
 * and the update fields. Missing keys leave ints at 0 and objects and strings null, so callers
 * must allow for both.
 */
package com.android.objects;

import java.util.ArrayList;

/**
 * The settings part of the config JSON. The *_position and show_ad_after_days values come as
 * text and are parsed to numbers by the callers.
 */
public class MetaValuesData {
    public AdmobIdData admob_ad_id;
    public FbIdData fb_ad_id;
    public AdRatioData ad_ratio;
    /** The apps shown in the "more apps" slots. */
    public ArrayList<AddData> addDatas;
    public int rate_us_count;
    /** Milliseconds the please-wait dialog stays up before an interstitial. */
    public int progress_delay;
    /** 1 turns banner rotation off. */
    public int rotate_data;
    /** 1 shows the please-wait dialog before an interstitial. */
    public int show_progress;
    /** 0 hides the "more apps" section. */
    public int visible_more_apps;
    /** 1 loads a new banner per screen instead of the shared one. */
    public int reload_ad_view;
    public String interstitial_position;
    public String direct_position;
    public String rotate_position;
    public String show_ad_after_days;
    /** 0 no prompt, 1 optional update, 2 forced update. */
    public int update_app;
    public String update_url;
    public int current_version_code;
}
