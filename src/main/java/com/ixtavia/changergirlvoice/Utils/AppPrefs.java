/*
 * Wraps one private SharedPreferences file, named by USER_PREFS, with a getter and a setter for
 * each String key. Each key name is a public field whose value is the preference key, and each
 * getter returns an empty string when its key was never written. Every setter reuses the single
 * editor made in the constructor and commits at once, so the value is on disk when the setter
 * returns. All values are stored as Strings, counts and flags included.
 */
package com.ixtavia.changergirlvoice.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static final String USER_PREFS = "USER PREFS";
    /**
     * The constructor sets both of these once, and every accessor of the instance shares them.
     */
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    /**
     * The field values are the stored key names. The fields are not final, so changing one makes
     * its getter and setter use a different key.
     */
    public String FileName = "FileName";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String DownloadURL = "DownloadURL";
    public String BIT128 = "BIT128";
    public String CategoryName = "CategoryName";
    public String LightLikesURL = "LightLikesURL";
    public String BokehURL = "BokehURL";
    public String PhotoFilterURL = "PhotoFilterURL";
    public String PhotoEffectURL = "PhotoEffectURL";
    public String CreativeURL = "CreativeURL";
    public String LensFlairURL = "LensFlairURL";
    public String ColorSplashURL = "ColorSplashURL";
    public String TypoURL = "TypoURL";
    public String PipId = "PipId";
    public String DownloadCNT = "DownloadCNT";

    public String LovePhoto = "LovePhoto";
    public String ShimmerURL = "ShimmerURL";
    public String FrameName = "FrameName";
    public String WaterURL = "WaterURL";
    public String FrameType = "FrameType";
    public String currentNoOfImages = "currentNoOfImages";
    public String PhotoLabURL = "PhotoLabURL";

    public String IsPermission = "IsPermission";
    /**
     * isRatingDialog keeps its stored key "true"; isTutorialDialog has a key of its own.
     */
    public String isRatingDialog = "true";
    public String isTutorialDialog = "isTutorialDialog";


    /**
     * Returns "" when nothing was stored, so callers treat an empty string as unset.
     */
    public String getIsPermission() {
        return appSharedPref.getString(IsPermission, "");
    }

    /**
     * commit() writes synchronously on the calling thread and returns whether it succeeded; this
     * setter returns nothing.
     */
    public void setIsPermission(String categoryName) {
        prefEditor.putString(IsPermission, categoryName).commit();
    }

    public String getPhotoLabURL() {
        return appSharedPref.getString(PhotoLabURL, "");
    }

    public void setPhotoLabURL(String categoryName) {
        prefEditor.putString(PhotoLabURL, categoryName).commit();
    }

    /**
     * The count is kept as text, so a caller has to convert it, and an unset key yields "" rather
     * than "0".
     */
    public String getcurrentNoOfImages() {
        return appSharedPref.getString(currentNoOfImages, "");
    }

    public void setcurrentNoOfImages(String categoryName) {
        prefEditor.putString(currentNoOfImages, categoryName).commit();
    }

    public String getWaterURL() {
        return appSharedPref.getString(WaterURL, "");
    }

    public void setWaterURL(String categoryName) {
        prefEditor.putString(WaterURL, categoryName).commit();
    }

    public String getFrameType() {
        return appSharedPref.getString(FrameType, "");
    }

    public void setFrameType(String categoryName) {
        prefEditor.putString(FrameType, categoryName).commit();
    }

    public String getFrameName() {
        return appSharedPref.getString(FrameName, "");
    }

    public void setFrameName(String categoryName) {
        prefEditor.putString(FrameName, categoryName).commit();
    }

    public String getLovePhoto() {
        return appSharedPref.getString(LovePhoto, "");
    }

    public void setLovePhoto(String categoryName) {
        prefEditor.putString(LovePhoto, categoryName).commit();
    }

    public String getShimmerURL() {
        return appSharedPref.getString(ShimmerURL, "");
    }

    public void setShimmerURL(String categoryName) {
        prefEditor.putString(ShimmerURL, categoryName).commit();
    }

    /**
     * Uses the same text form as currentNoOfImages, so an unset count reads back as an empty
     * string.
     */
    public String getDownloadCNT() {
        return appSharedPref.getString(DownloadCNT, "");
    }

    public void setDownloadCNT(String categoryName) {
        prefEditor.putString(DownloadCNT, categoryName).commit();
    }

    public String getCategoryName() {
        return appSharedPref.getString(CategoryName, "");
    }

    public void setCategoryName(String categoryName) {
        prefEditor.putString(CategoryName, categoryName).commit();
    }

    public String getTypoURL() {
        return appSharedPref.getString(TypoURL, "");
    }

    public void setTypoURL(String categoryName) {
        prefEditor.putString(TypoURL, categoryName).commit();
    }

    public String getColorSplashURL() {
        return appSharedPref.getString(ColorSplashURL, "");
    }

    public void setColorSplashURL(String categoryName) {
        prefEditor.putString(ColorSplashURL, categoryName).commit();
    }

    public String getPipId() {
        return appSharedPref.getString(PipId, "");
    }

    public void setPipId(String categoryName) {
        prefEditor.putString(PipId, categoryName).commit();
    }


    public String getLightLikesURL() {
        return appSharedPref.getString(LightLikesURL, "");
    }

    /**
     * Despite the parameter name, the value goes under the LightLikesURL key. The same holds for
     * the setters below that take _setcurrentNoOfImages.
     */
    public void setLightLikesURL(String _setcurrentNoOfImages) {
        prefEditor.putString(LightLikesURL, _setcurrentNoOfImages).commit();
    }

    public String getLensFlairURL() {
        return appSharedPref.getString(LensFlairURL, "");
    }

    public void setLensFlairURL(String _setcurrentNoOfImages) {
        prefEditor.putString(LensFlairURL, _setcurrentNoOfImages).commit();
    }

    public String getCreativeURL() {
        return appSharedPref.getString(CreativeURL, "");
    }

    public void setCreativeURL(String _setcurrentNoOfImages) {
        prefEditor.putString(CreativeURL, _setcurrentNoOfImages).commit();
    }

    public String getPhotoFilterURL() {
        return appSharedPref.getString(PhotoFilterURL, "");
    }

    public void setPhotoFilterURL(String _setcurrentNoOfImages) {
        prefEditor.putString(PhotoFilterURL, _setcurrentNoOfImages).commit();
    }

    public String getBokehURL() {
        return appSharedPref.getString(BokehURL, "");
    }

    public void setBokehURL(String _setcurrentNoOfImages) {
        prefEditor.putString(BokehURL, _setcurrentNoOfImages).commit();
    }

    public String getPhotoEffectURL() {
        return appSharedPref.getString(PhotoEffectURL, "");
    }

    public void setPhotoEffectURL(String _setcurrentNoOfImages) {
        prefEditor.putString(PhotoEffectURL, _setcurrentNoOfImages).commit();
    }

    /**
     * Shares its key with getText, so a value set through setBIT128 is what getText returns.
     */
    public String getBIT128() {
        return appSharedPref.getString(BIT128, "");
    }

    public void setBIT128(String _BIT128) {
        prefEditor.putString(BIT128, _BIT128).commit();
    }

    public String getDownloadURL() {
        return appSharedPref.getString(DownloadURL, "");
    }

    public void setDownloadURL(String _DownloadURL) {
        prefEditor.putString(DownloadURL, _DownloadURL).commit();
    }

    /**
     * Reads the BIT128 key and has no setter of its own, so setBIT128 controls its result.
     */
    public String getText() {
        return appSharedPref.getString(BIT128, "");
    }

    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }

    public void setFileName(String _FileName) {
        prefEditor.putString(FileName, _FileName).commit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    /**
     * Returns "" until setisRatingDialog has stored a value.
     */
    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }

    public void setisRatingDialog(String _isRatingDialog) {
        prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
    }

    public String getisTutorialDialog() {
        return appSharedPref.getString(isTutorialDialog, "");
    }

    public void setisTutorialDialog(String _isTutorialDialog) {
        prefEditor.putString(isTutorialDialog, _isTutorialDialog).commit();
    }

    /**
     * Opens the file in MODE_PRIVATE, so only this app can read it. Instances made from different
     * Contexts in one process see the same preferences, because they use the same file name.
     */
    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        // One editor per instance; because each setter commits right away, pending edits never
        // build up across calls.
        this.prefEditor = appSharedPref.edit();
    }

    /**
     * Package-private, unlike the other key fields, and declared after the constructor; its key is
     * separate from PipId.
     */
    String PipName = "PipName";

    public String getPipName() {
        return appSharedPref.getString(PipName, "");
    }

    /**
     * Stores under PipName even though the parameter is named pipID, so getPipId does not see this
     * value.
     */
    public void setPipName(String pipID) {
        prefEditor.putString(PipName, pipID).commit();
    }
}
