package http;

/** A factory of HTTP calls, as a CallFactoryProvider creates it (ir.tapsell.sdk.OkHttpCall). */
public interface CallFactory {
}
