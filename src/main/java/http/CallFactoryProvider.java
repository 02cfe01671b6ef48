package http;

/** Creates the CallFactory that HTTP calls are made with (ir.tapsell.sdk.OkHttpCallFactory). */
public interface CallFactoryProvider {
    CallFactory createCallFactory();
}
