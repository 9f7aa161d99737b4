package com.ixtavia.changergirlvoice.exit.services;

/**
 * One other app: its name and its store package id.
 */
public class AppItem {

    public final String name;
    /**
     * Appended as is to the store links' id= query.
     */
    public final String packageName;

    public AppItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
