/*
 * Drives MyImageViewer under Robolectric through its real layout and the ad and analytics stubs:
 * tests write PNGs into the app's folder, cut the network through the shadow ConnectivityManager,
 * then read the grid, the recorded intents, the interstitial's loaded flag and the analytics log.
 * The two package-private helpers let ShareImageActivityTest share this setup.
 */
package in.lorlara.rakhiphotofream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import in.lorlara.rakhiphotofream.util.ClsCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyImageViewerTest {

    /** Writes a solid red PNG of the given size into the app's folder. */
    static File writeImage(String name, int width, int height) throws IOException {
        // The folder name is written out here and must match R.string.app_name, since Utils builds
        // the folder from that string.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "Photo Frame"), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back are exactly
            // red.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void disconnectNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ClsCommon.isNetworkAvailable false; call this before the
        // activity is built.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static MyImageViewer start() {
        // setup() takes the activity through create to resume, and the interstitial stub's posted
        // load has already run when it returns, as the isLoaded() checks show.
        return Robolectric.buildActivity(MyImageViewer.class).setup().get();
    }

    /**
     * w360dp at xxhdpi (density 3) makes the screen 1080 px wide, the basis of the column width
     * checked below.
     */
    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void gridShowsTheFolderImagesInThreeColumns() throws IOException {
        File first = writeImage("a.png", 40, 30);
        // The upper-case extension and the text file test the filter: only a.png and b.JPG count,
        // hence 2.
        writeImage("b.JPG", 40, 30);
        assertTrue(new File(first.getParentFile(), "notes.txt").createNewFile());

        MyImageViewer activity = start();
        GridView grid = activity.findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();
        // 1080 px at density 3.0: (1080 - 4 * 24) / 3
        assertEquals(328, grid.getColumnWidth());
        assertEquals(3, grid.getNumColumns());
        assertEquals(2, adapter.getCount());
        assertEquals(328, adapter.getView(0, null, grid).getLayoutParams().width);

        // Sorting puts a.png first, so position 0's click carries its path.
        adapter.getView(0, null, grid).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), next.getStringExtra("imageID"));
    }

    @Test
    public void noFolderGivesAnEmptyGrid() {
        GridView grid = start().findViewById(R.id.grid_view);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void backWithNetworkShowsTheInterstitialWhoseCloseFinishes() {
        MyImageViewer activity = start();
        assertTrue(activity.mInterstitialAd.isLoaded());
        activity.onBackPressed();
        // Back showed the loaded ad; the stub's show() clears the flag and calls onAdClosed at
        // once, so the activity is already finishing.
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutNetworkFinishesAtOnce() {
        disconnectNetwork();
        MyImageViewer activity = start();
        activity.onBackPressed();
        // Still loaded means show() never ran: the stub loads regardless of the network, so
        // offline back skips an ad that is ready.
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerTakesTheDefaultUnitAndLogsItsClickThrough() {
        MyImageViewer activity = start();
        RelativeLayout container = activity.findViewById(R.id.adViewBanner);
        AdView banner = (AdView) container.getChildAt(0);
        // No ids are in the preferences in this test, and both ads carry the ClsCommon defaults.
        assertEquals(ClsCommon.ADV_BANNER_ID, banner.getAdUnitId());
        assertEquals(ClsCommon.ADV_INTERSTITIAL_ID, activity.mInterstitialAd.getAdUnitId());

        // The banner stub's click calls onAdLeftApplication, and the check expects an add_to_cart
        // event as the first log line under that tag.
        banner.performClick();
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged, logged.contains("add_to_cart") && logged.contains("item_id=Photo Frame Banner"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dipsToPixelsRoundsAtTheDisplayDensity() {
        // xhdpi is density 2, so 8 dp gives 16 px.
        assertEquals(16, MyImageViewer.dipsToPixels(RuntimeEnvironment.getApplication(), 8));
    }
}
