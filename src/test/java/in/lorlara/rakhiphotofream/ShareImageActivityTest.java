/*
 * Checks ShareImageActivity under Robolectric with a fresh 40 by 30 red PNG per test, passed by
 * path under "imageID": the shown bitmap, the share chooser, both answers of the delete dialog,
 * the on-screen and system back routes with and without network, and ad ids from the preferences.
 * Every exit is checked by assertWentToMain: a MainActivity intent with exactly the task-clearing
 * flags, and the activity finishing.
 */
package in.lorlara.rakhiphotofream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import in.lorlara.rakhiphotofream.util.SharePrefrClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    private File image;

    @Before
    public void writeImage() throws IOException {
        // The shared helper writes into the folder the app reads; running before each test
        // restores the file the delete test removes.
        image = MyImageViewerTest.writeImage("photo.png", 40, 30);
    }

    private ShareImageActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("imageID", image.getAbsolutePath());
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    private static void assertWentToMain(ShareImageActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // equals demands exactly these three flags; CLEAR_TASK takes effect only with NEW_TASK,
        // and together they leave MainActivity alone in a new task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheDecodedImage() {
        ImageView view = start().findViewById(R.id.displayimage);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        // The bitmap comes back at its full 40 by 30 and (5, 5) lies inside it, so the pixel is
        // the red writeImage painted.
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
    }

    @Test
    public void shareSendsTheFileThroughAChooser() {
        ShareImageActivity activity = start();
        activity.findViewById(R.id.share_icon).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // A chooser carries the SEND intent under EXTRA_INTENT and its title under EXTRA_TITLE,
        // the way Intent.createChooser builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The stream must be the plain file Uri of the same path.
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Photo Frame", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() {
        ShareImageActivity activity = start();
        activity.findViewById(R.id.btnDelete).performClick();
        // Negative first: the file must survive and the activity keep running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the dialog click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnDelete).performClick();
        // A second dialog is shown, and getLatestAlertDialog returns that new one rather than the
        // dismissed one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertWentToMain(activity);
    }

    @Test
    public void onScreenBackGoesToMainWithoutTheInterstitial() {
        ShareImageActivity activity = start();
        activity.findViewById(R.id.back).performClick();
        // Still loaded shows the on-screen back never calls show().
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertWentToMain(activity);
    }

    @Test
    public void systemBackWithNetworkShowsTheInterstitialThenGoesToMain() {
        ShareImageActivity activity = start();
        activity.onBackPressed();
        // The cleared flag shows show() ran; the stub closes the ad at once, and the exit to
        // MainActivity follows.
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertWentToMain(activity);
    }

    @Test
    public void systemBackWithoutNetworkGoesToMainAtOnce() {
        MyImageViewerTest.disconnectNetwork();
        ShareImageActivity activity = start();
        activity.onBackPressed();
        // The stub loaded the ad anyway, yet offline back never shows it.
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertWentToMain(activity);
    }

    @Test
    public void adsTakeTheUnitIdsFromThePreferences() {
        // commit() stores both ids synchronously, before the activity below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharePrefrClass.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(SharePrefrClass.KEY_BANNER_ID, "banner-unit")
                .putString(SharePrefrClass.KEY_INTER_ID, "inter-unit").commit();
        ShareImageActivity activity = start();
        RelativeLayout container = activity.findViewById(R.id.adViewBanner);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("banner-unit", banner.getAdUnitId());
        assertEquals("inter-unit", activity.mInterstitialAd.getAdUnitId());

        // The click-through is logged the same way as on the grid screen, as the first line under
        // the analytics tag.
        banner.performClick();
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged, logged.contains("add_to_cart") && logged.contains("item_id=Photo Frame Banner"));
    }
}
