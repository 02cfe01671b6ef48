// Stand-in for an obfuscated androidx.core interface (served by no registry under this name): the
// builder of a content-info compat: link uri, flags, extras, build.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface e_2 {
    h_2 build();

    void e(Uri linkUri);

    void h(int flags);

    void setExtras(Bundle extras);
}
