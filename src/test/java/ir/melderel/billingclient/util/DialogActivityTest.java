/*
 * Opens DialogActivity by class name with a SKU extra, keeps the dialog it shows, and checks its
 * install button and its cancel. The install test decodes the page URL's "p" query parameter from
 * Base64 into JSON and checks the package name, the SKU and the SDK level it carries. A second
 * install test makes unresolvable intents fail, so that the error toast appears instead of a page.
 */
package ir.melderel.billingclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import ir.melderel.billingclient.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The billing library starts DialogActivity by name; so do these tests. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private Dialog dialog;

    @Before
    public void open() throws Exception {
        // asSubclass fails at once if the class loaded by name is not an Activity.
        Class<? extends Activity> cls = Class.forName("ir.melderel.billingclient.util.DialogActivity").asSubclass(Activity.class);
        Intent intent = new Intent(app, cls).putExtra("SKU", "coins100");
        // setup() runs create through resume, so the dialog is already shown and getLatestDialog
        // returns it.
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void installOpensTheClientPageWithTheDeviceDetails() throws Exception {
        dialog.findViewById(R.ViewId.btnInstall).performClick();
        // The activity finishes on the click itself; the page may be started later, which is why
        // it is polled for.
        assertTrue(activity.isFinishing());

        Intent page = awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        Uri uri = page.getData();
        assertEquals("https", uri.getScheme());
        assertEquals("/client-not-installed", uri.getPath());
        // The keys pk, sid and aal carry the package name, the SKU from the extra and the SDK
        // level.
        JSONObject details = new JSONObject(
                new String(Base64.getDecoder().decode(uri.getQueryParameter("p")), StandardCharsets.UTF_8));
        assertEquals(app.getPackageName(), details.getString("pk"));
        assertEquals("coins100", details.getString("sid"));
        assertEquals(Build.VERSION.SDK_INT, details.getInt("aal"));
    }

    @Test
    public void withoutABrowserTheButtonShowsTheError() throws Exception {
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // code shows the error toast instead.
        shadowOf(app).checkActivities(true);
        dialog.findViewById(R.ViewId.btnInstall).performClick();

        // Polls up to 100 times, 20 ms apart, because the toast may be posted after the click
        // returns.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.error_browser_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissingTheDialogFinishesTheActivity() {
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private Intent awaitStartedActivity() throws InterruptedException {
        Intent started = null;
        // Sleeps only when nothing has started yet; at most 100 rounds, about two seconds.
        for (int i = 0; i < 100 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        assertNotNull("the page was opened", started);
        return started;
    }
}
