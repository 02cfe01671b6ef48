package pd;

import java.util.ArrayList;
import java.util.List;

import app.rx2.BaseSubject;
import app.rx2.FilterChain;

/**
 * A per-key state entry that the support helpers create on first use: a subject that keeps its
 * latest value (update) and hands it to each new subscriber, like app.rx2.StateSubject. The older
 * network's banner adapter keeps one per zone for clicks and one for the loaded state; the
 * billboard's entry of an ad is one too, where each clicked element registers its tag
 * (ElementClickHandler).
 */
public final class a_2 extends BaseSubject<Boolean> {
    public final List<String> tags = new ArrayList<>();
    public Boolean value = null;

    public void registerTag(String tag) {
        tags.add(tag);
    }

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
