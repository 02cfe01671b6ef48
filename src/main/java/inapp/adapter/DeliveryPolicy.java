package inapp.adapter;

/**
 * How soon a message to the server should go: IMMEDIATE ones trigger a send at once, WHENEVER ones
 * wait for the next batch.
 */
public enum DeliveryPolicy {
    IMMEDIATE,
    WHENEVER
}
