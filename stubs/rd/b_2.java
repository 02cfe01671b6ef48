package rd;

import app.singleton.ComponentDeferredSource;

/** Stand-in: the obfuscated provider interface (get), the same as the stand-in ComponentDeferredSource (Dagger's Provider). */
public interface b_2 extends ComponentDeferredSource {
}
