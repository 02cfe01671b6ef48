// Stand-in: Play services' account-accessor remote interface.
package app.signin.service;

import android.os.IInterface;

public interface IAccountAccessor extends IInterface {
}
