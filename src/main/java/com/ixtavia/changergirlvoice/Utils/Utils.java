/*
 * Holds three shared static String lists, empty at start, and a DEVICE_ID string for any class to
 * use.
 */
package com.ixtavia.changergirlvoice.Utils;

import java.util.ArrayList;

public class Utils {

    public static ArrayList<String> listIcon_back = new ArrayList<>();
    public static ArrayList<String> listName_back = new ArrayList<>();
    public static ArrayList<String> listUrl_back = new ArrayList<>();

    public static String DEVICE_ID = "DEVICE_ID";
}
