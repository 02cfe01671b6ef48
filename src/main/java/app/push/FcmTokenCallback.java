/*
 * Asks Firebase Messaging for the device's FCM token and routes the outcome through
 * FcmTokenManager. fetchToken reads the FirebaseApp from the manager's shared FirebaseState and
 * attaches a TaskDispatcher, carrying the caller's ResultCallback, to the token task. onComplete
 * runs when a task this object listens to finishes, and posts a DeferredTaskRunner for that task.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.device2.PermissionUtils;

import app.messaging.TaskDispatcher;

import callbacks.ResultCallback;

import app.metrix.logging.Logger;

import mediator.DeferredTaskRunner;

public final class FcmTokenCallback implements OnCompleteListener {
    public final FcmTokenManager holder;

    public FcmTokenCallback(FcmTokenManager holder) {
        this.holder = holder;
    }

    public void fetchToken(ResultCallback result) {
        Task addOnCompleteListener;
        Task token;
        FcmTokenManager holder = this.holder;
        FirebaseState firebaseState = holder.firebase;
        FirebaseApp firebaseApp = firebaseState.app;
        // Each link can be null: with no FirebaseApp or no messaging component, token stays null
        // and no listener is attached.
        FirebaseMessaging firebaseMessaging = firebaseApp == null ? null : (FirebaseMessaging) firebaseApp.get(FirebaseMessaging.class);
        if (firebaseMessaging == null) {
            token = null;
        } else {
            token = firebaseMessaging.getToken();
        }
        if (token == null) {
            addOnCompleteListener = null;
        } else {
            addOnCompleteListener = token.addOnCompleteListener(new TaskDispatcher(result, 25, holder));
        }
        // Null only when the app or messaging component was missing; then result is never handed
        // to anything, so the caller gets no callback from here.
        if (addOnCompleteListener == null) {
            Logger.instance.log("FCM", "Could not retrieve fcm token, 'firebaseInstanceId?.instanceId?' is null");
        }
    }

    @Override
    public void onComplete(Task task) {
        FcmTokenManager holder = this.holder;
        PermissionUtils.post(new DeferredTaskRunner(task, 5, holder));
    }
}
