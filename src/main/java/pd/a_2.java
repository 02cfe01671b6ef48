package pd;

import app.rx2.BaseSubject;
import app.rx2.FilterChain;

/**
 * A per-key state entry that the support helpers create on first use: a subject that keeps its
 * latest value (update) and hands it to each new subscriber, like app.rx2.StateSubject. The older
 * network's banner adapter keeps one per zone for clicks and one for the loaded state.
 */
public final class a_2 extends BaseSubject<Boolean> {
    public Boolean value = null;

    @Override
    public final void subscribe(FilterChain chain) {
        super.subscribe(chain);
        if (this.value != null)
            chain.dispatch(value);
    }

    public final void update(Boolean value) {
        this.value = value;
        emit(value);
    }
}
