/*
 * Groups stateless static helpers used by the screens: two ad unit id constants, a factory that
 * builds a new, empty AdRequest on every call, and a check on the device's active network that any
 * Context can run.
 */
package in.lorlara.rakhiphotofream.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

/**
 * Default ad unit ids (Google's published test units), the shared ad request and the network check.
 */
public class ClsCommon {
    public static final String ADV_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADV_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    public static AdRequest GetAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, so the null test comes
        // first and turns that case into false instead of a NullPointerException.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
