/*
 * Subject that keeps the last value set and replays it to each new subscriber, unless that value
 * is null.
 */
package app.rx2;

public final class StateSubject<T> extends BaseSubject<T> {
    public T value = null;

    @Override
    public final void subscribe(FilterChain chain) {
        super.subscribe(chain);
        if (this.value != null)
            chain.dispatch(value);
    }

    public final void setValue(T value) {
        this.value = value;
        emit(value);
    }
}
