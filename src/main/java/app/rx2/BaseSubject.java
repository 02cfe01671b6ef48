package app.rx2;

import collections.ListUtils;
import com.google.firebase.messaging.a0_2;
import app.device.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

// Publish-subscribe core with lambda-driven observers
public abstract class BaseSubject<T> {
    public a0_2 onStart;
    public a0_2 onStop;
    public final ArrayList<FilterChain> subscribers = new ArrayList<FilterChain>();
    public ArrayList pending = new ArrayList();
    public int prefetch = 1;

    public static void create(
            BaseSubject subject,
            Function1 onNext,
            Function1 onError
    ) {
        // The chain takes the pending list object itself. Because subscribe then replaces the
        // field with a new list, filters added later do not reach this chain.
        Consumer consumer = new Consumer(onError, onNext);
        FilterChain chain = new FilterChain(
                consumer, subject.pending, subject.onStart, subject.onStop, subject.prefetch
        );
        subject.subscribe(chain);
    }

    public final void setCallback(Duration duration) {
        Objects.requireNonNull(duration);
        // This replaces onStart for the next chain created only, since subscribe clears it
        // afterwards.
        this.onStart = new a0_2(duration, 8);
    }

    /**
     * The delay operator under the name the aggregating code adds it by (as setCallback).
     */
    public final void addOperator(Duration duration) {
        setCallback(duration);
    }

    public final void emit(Object value) {
        List toEmit = ListUtils.toList(this.subscribers);
        for (Object obj : toEmit) {
            FilterChain chain = (FilterChain) obj;
            // A throwing chain reports to its own onError, and the remaining subscribers still
            // receive the value.
            try {
                chain.dispatch(value);
            } catch (Throwable error) {
                Function1 onError = (Function1) chain.onComplete.onError;
                onError.invoke(error);
            }
        }
    }

    // registers the chain and resets the settings for the next subscriber
    public void subscribe(FilterChain chain) {
        this.pending = new ArrayList();
        this.onStart = null;
        this.onStop = null;
        this.prefetch = 1;
        this.subscribers.add(chain);
    }

    /** The filters the next subscriber's chain takes. */
    public final List getFilters() {
        return this.pending;
    }

    /** Subscribes onNext to the subject's values and onError to the failures of onNext. */
    public static void observe(BaseSubject subject, Function1 onNext, Function1 onError) {
        create(subject, onNext, onError);
    }
}
