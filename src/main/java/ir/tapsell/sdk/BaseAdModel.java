/*
 * Serializable ad model base whose subclasses define validity and expose a payload.
 */
package ir.tapsell.sdk;

import java.io.Serializable;

public abstract class BaseAdModel implements Serializable {

    public abstract boolean isValid();

    public abstract Object getPayload();

}
