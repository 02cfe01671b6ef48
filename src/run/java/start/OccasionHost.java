package start;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for launcher-icon occasions, the billing-client dialog and the engine player,
 * for calls files (examples/occasion.txt): what the launcher shows, an alarm firing, a volume
 * change, a back press, and the billing dialog opened and its button pressed. The app's classes
 * are reached by name, so a class not in the build yet is reported, not a build failure.
 */
public final class OccasionHost {

    private static Activity billingDialog;

    private OccasionHost() {}

    /** The launcher's view: the icons (activity-aliases) that are enabled now. */
    public static String launcherIcons(Context context) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> shown = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            shown.add(info.activityInfo.name);
        }
        return String.join(", ", shown);
    }

    /** Fires the next alarm that the app armed, and tells what is armed afterwards. */
    public static String fireAlarm(Context context) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        if (alarm == null) return "no alarm armed";
        System.out.println("alarm for " + new Date(alarm.getTriggerAtMs()) + " fires: "
                + shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        try {
            alarm.operation.send();
        } catch (Exception e) {
            return "sending failed: " + e;
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        return next == null ? "no alarm armed" : "alarm armed for " + new Date(next.getTriggerAtMs());
    }

    /** The user sets the music volume: Android stores it in the system settings. */
    public static void setMusicVolume(Context context, int volume) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
    }

    /** A back gesture: the system calls the top back callback of the activity's window. */
    public static void pressBack(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher()
                .getTopCallback().onBackInvoked();
    }

    /** The store's billing library opens the billing-client dialog for a product. */
    public static String openBillingDialog(Context context, String sku) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName("ir.melderel.billingclient.util.DialogActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return "ir.melderel.billingclient.util.DialogActivity is not in the build";
        }
        Intent intent = new Intent().setClassName(context, cls.getName()).putExtra("SKU", sku);
        billingDialog = Robolectric.buildActivity(cls, intent).setup().get();
        View text = shownDialogView(billingDialog, "text");
        return "dialog shown: " + (text instanceof TextView ? ((TextView) text).getText() : "(no text)");
    }

    /** The user presses the dialog's install button. */
    public static String pressInstall() {
        if (billingDialog == null) return "no billing dialog open";
        View button = shownDialogView(billingDialog, "btnInstall");
        button.performClick();
        // The page opens from a background thread through the main looper.
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            page = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (page == null) sleep();
        }
        return "pressed \"" + ((TextView) button).getText() + "\"; dialog activity finishing: "
                + billingDialog.isFinishing() + (page == null ? "" : "; page " + page.getData());
    }

    /** No browser is installed: the dialog opens again and its button shows the error toast. */
    public static String pressInstallWithoutBrowser(Context context, String sku) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowToast.reset();
        try {
            openBillingDialog(context, sku);
            shownDialogView(billingDialog, "btnInstall").performClick();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                sleep();
            }
            return "toast: " + ShadowToast.getTextOfLatestToast() + "; dialog activity finishing: "
                    + billingDialog.isFinishing();
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static View shownDialogView(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        android.app.Dialog dialog = (android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }
}
