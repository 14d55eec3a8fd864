/*
 * Field holder filled by Gson; field names must match the JSON keys exactly.
 */
package com.android.objects;

/** One "more apps" entry: the app's name, its image URL and the package its store page opens. */
public class AddData {
    public String name;
    public String image;
    public String package_name;
}
