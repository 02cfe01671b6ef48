// Stand-in: the crash reporter's native (NDK) component; nothing here records native crashes.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
    void prepareNativeSession(String sessionId, String generator, long startedAtSeconds, d7.q1_2 sessionData);
}
