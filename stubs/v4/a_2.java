// Stand-in for play-services-basement's safe-parcelable base under its obfuscated name: hands on to the served AbstractSafeParcelable.
package v4;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class a_2 extends AbstractSafeParcelable {
}
