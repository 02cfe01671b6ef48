package app.signin.service;

/** The account accessor's binder stub: code is the transaction that asks for the account. */
public final class AccountAccessorStub {
    public static final int code = 2;

    private AccountAccessorStub() {
    }
}
