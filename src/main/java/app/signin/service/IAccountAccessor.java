package app.signin.service;

import android.os.IInterface;

/** The remote that hands out the signed-in account ("com.google.android.gms.common.internal.IAccountAccessor"). */
public interface IAccountAccessor extends IInterface {
}
