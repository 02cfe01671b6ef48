// Stand-in for firebase's internal component factory (served by no registry under this name):
// the component built from the Firebase app, here the app's own context holder.
package firebase;

import com.google.firebase.FirebaseApp;

public final class AppComponentFactory {
    private AppComponentFactory() {
    }

    public static Object create(FirebaseApp app) {
        return app.getApplicationContext();
    }
}
