// Stand-in for the transport registrar's obfuscated factory statics (the served class has them only as private lambdas): each makes a
// transport factory for the CCT backend from the container's context. It shadows the served class; the app registers no Firebase components.
package com.google.firebase.datatransport;

import billboard.x1_2;

import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;

public class TransportRegistrar {
    public static TransportFactory a(x1_2 container) {
        return factory(container);
    }

    public static TransportFactory b(x1_2 container) {
        return factory(container);
    }

    public static TransportFactory c(x1_2 container) {
        return factory(container);
    }

    private static TransportFactory factory(x1_2 container) {
        TransportRuntime.initialize(container.context);
        return TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE);
    }
}
