/*
 * Launches the app as the home screen would, from the manifest's launcher intent. Checks the app's
 * label, that the launcher activity reaches RESUMED, and that it becomes the engine player's
 * current activity.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityFromTheManifestResumes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("DominoOnline", context.getString(context.getApplicationInfo().labelRes));

        // The launcher activity is read from the manifest rather than named, so the test follows
        // whichever activity the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest declares a launcher activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start, post-create, resume and visible, so the lifecycle monitor
        // should report RESUMED.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        // assertSame requires the very same instance, not just an activity of the same class.
        assertSame(activity, UnityPlayer.currentActivity);
    }
}
