// Stand-in: Play services' API failure under an obfuscated name; it is the served ApiException.
package s4;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class d_2 extends ApiException {
    public d_2(Status status) {
        super(status);
    }
}
