/*
 * Runs whatever Runnable the BackActionHolder holds at the moment of each back invocation; if none
 * is set, the back gesture does nothing here.
 */
package unity.player;

import android.window.OnBackInvokedCallback;

public final class BackInvokeCallback implements OnBackInvokedCallback
{
    public final BackActionHolder target;

    public BackInvokeCallback(final BackActionHolder target)
    {
        this.target = target;
    }

    public final void onBackInvoked()
    {
        final Runnable action = this.target.backAction;
        if ( action != null )
        {
            action.run();
        }
    }
}
