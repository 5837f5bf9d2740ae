/*
 * Follows the app's entry path under Robolectric: resolves the manifest's launch intent and checks
 * it names MainActivity, runs that activity through setup, clicks btnMyImages, then builds
 * MyImageViewer from the captured intent and checks its grid exists.
 */
package in.lorlara.rakhiphotofream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWhoseButtonOpensTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when no activity declares the launcher filter, which would surface as a
        // NullPointerException on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btnMyImages).performClick();

        // Robolectric records started intents instead of launching them; this takes the oldest
        // recorded one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyImageViewer.class.getName(), next.getComponent().getClassName());
        MyImageViewer grid = Robolectric.buildActivity(MyImageViewer.class, next).setup().get();
        assertNotNull(grid.findViewById(R.id.grid_view));
    }
}
