/*
 * Abstract Binder-side base for the identifier service; it declares one constant and no methods of
 * its own.
 */
package openids;

import android.os.Binder;

public abstract class IdentifierStub extends Binder implements IdentifierService {
    public static final int transactionCode = 0;
}
