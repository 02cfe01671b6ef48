package rd;

import app.singleton.ComponentDeferredSource;

/** Stand-in: the obfuscated provider interface (get), the same as the app's ComponentDeferredSource. */
public interface b_2 extends ComponentDeferredSource {
}
