/*
 * Lists the host platforms, each carrying the lowercase flavor string that getFlavor returns.
 */
package app.task;

public enum Platform2 {
    ANDROID("android"),
    FLUTTER("flutter"),
    UNITY("unity"),
    REACT_NATIVE("reactnative"),
    CORDOVA("cordova");
    
    public static final PlatformCompanion Companion = new PlatformCompanion();
    private final String flavor;

    private Platform2(String str) {
        this.flavor = str;
    }

    public final String getFlavor() {
        return this.flavor;
    }
}
