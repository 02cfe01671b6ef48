/*
 * Checks that installing the app's content providers, as Android does at process start, leaves the
 * five named components registered in the shared mediation registry.
 */
package ir.tapsell.mediation.core.internal.init;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.mediation.MediationRegistry;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializerTest {

    /** The start-up as Android runs it: each component, Sentry's reporter included, initializes. */
    @Test
    public void everyComponentInitializesFromTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Runs the providers' start-up on the Robolectric application; any registration the test
        // sees happens as a side effect of this call.
        start.AppStart.installProviders(context);
        HashSet<String> registered = new HashSet<>(MediationRegistry.INSTANCE.getRegisteredComponents().keySet());
        // Keeps only the five expected names, so other registered components cannot fail the
        // comparison, while a missing one shows in the assertion's diff.
        registered.retainAll(Arrays.asList("Core", "Sentry", "Clock", "Session", "Mediator"));
        assertEquals(new HashSet<>(Arrays.asList("Core", "Sentry", "Clock", "Session", "Mediator")), registered);
    }
}
