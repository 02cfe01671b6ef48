/*
 * Holds a reference to the caller's request list, which stays mutable through that reference.
 */
package mediator;

import java.util.ArrayList;

public final class RequestList {
    public final ArrayList requests;

    public RequestList(ArrayList requests) {
        this.requests = requests;
    }
}
