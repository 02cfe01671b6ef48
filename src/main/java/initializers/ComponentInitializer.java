/*
 * Declares two initialization hooks that take a Context. Only preInitialize declares that it may
 * throw ComponentNotAvailableException.
 */
package initializers;

import android.content.Context;

import ir.dorravo.internal.init.ComponentNotAvailableException;

public abstract class ComponentInitializer {
    public abstract void postInitialize(Context context);

    public abstract void preInitialize(Context context) throws ComponentNotAvailableException;
}
