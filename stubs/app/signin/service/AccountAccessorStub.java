// Stand-in: Play services' account-accessor binder stub (code: the transaction that asks for the account).
package app.signin.service;

public final class AccountAccessorStub {
    public static final int code = 2;

    private AccountAccessorStub() {
    }
}
