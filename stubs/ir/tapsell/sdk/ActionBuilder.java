// Stand-in for firebase's internal component registrar step (served by no registry under this
// name): the Firebase app its component is built from.
package ir.tapsell.sdk;

public class ActionBuilder {
    public Object firebaseApp;

    public ActionBuilder(Object firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
