/*
 * Plain subject with no replay, so values reach only chains that are already subscribed.
 */
package app.rx2;

public class PassthroughSubject<T> extends BaseSubject<T> {}
