/*
 * Opens the private AdvPrefs file once in the constructor and reads two string keys from it; each
 * getter gives null when its key is absent.
 */
package in.lorlara.rakhiphotofream.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the ad unit ids kept in the app's preferences; nothing in the app writes them.
 */
public class SharePrefrClass {
    public static final String PREFS_NAME = "AdvPrefs";
    public static final String KEY_BANNER_ID = "adv_banner_id";
    public static final String KEY_INTER_ID = "adv_inter_id";

    private final SharedPreferences preferences;

    public SharePrefrClass(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True only when both ids are present, so a file holding just one of them counts as having
     * none.
     */
    public boolean isContains() {
        return preferences.contains(KEY_BANNER_ID) && preferences.contains(KEY_INTER_ID);
    }

    public String getAdvBannerId() {
        return preferences.getString(KEY_BANNER_ID, null);
    }

    public String getAdvInterId() {
        return preferences.getString(KEY_INTER_ID, null);
    }
}
