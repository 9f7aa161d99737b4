package com.ixtavia.changergirlvoice.activity;

/**
 * One voice row: the play / pause icon, the voice name and the voice icon.
 */
public class MyItems {

    private int imageId;
    private String title;
    private int imageId2;

    /**
     * There are no setters. To switch a row's play / pause icon, replace its item with a new one.
     */
    public MyItems(int imageId, String title, int imageId2) {
        this.imageId = imageId;
        this.title = title;
        this.imageId2 = imageId2;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId2() {
        return imageId2;
    }
}
