/*
 * Per-subscriber pipeline for a subject: dispatch runs a value through each Predicate in order and
 * stops at the first rejection. A passing value takes one of three paths. With an upstream delay,
 * it is parked in pendingValue and a delayed task is scheduled under a freshly generated id. With
 * only a downstream delay, it is parked and a task is scheduled only when the downstream has no id
 * stored. With neither, it counts toward limit and reaches the Consumer's onNext on each limit-th
 * pass. The constructor stores callbacks that reference this chain in the delay objects.
 */
package app.rx2;

import ir.dorravo.callbacks.ActionRunner;
import app.lambda.SwitchLambda;
import app.lambdas.MultiTaskLambda;
import app.mediation.MessageAction;
import app.scheduling.Scheduler;
import com.google.firebase.messaging.a0_2;
import app.device.Duration;
import json.poly.RandomIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Runs each value through the filters and optional delays, and passes it to the Consumer
// once the count limit is reached.
@SuppressWarnings({"unchecked", "SameParameterValue"})
public final class FilterChain {
    public final Consumer onComplete;
    public final List<Predicate> filters;
    public final a0_2 upstream;
    public final a0_2 downstream;
    public int count;
    public Object pendingValue;
    public final int limit;


    public FilterChain(
            Consumer cb,
            ArrayList<Predicate> filters,
            a0_2 upstream,
            a0_2 downstream,
            int limit
    ) {

        Objects.requireNonNull(filters);
        this.onComplete = cb;
        this.filters = filters;
        this.upstream = upstream;
        this.downstream = downstream;
        this.limit = limit;
        if (upstream != null) {
            upstream.d = new MultiTaskLambda(this, 11);
        }
        if (downstream != null) {
            downstream.e = new ActionRunner(
                    this, 22, downstream
            );
        }
    }


    /** The consumer under the name the delayed delivery reads it by. */
    public final Consumer getSource() {
        return this.onComplete;
    }

    public final void dispatch(Object value) {
        // An empty filter list lets every value pass.
        boolean passAll = true;
        for (Object obj : this.filters) {
            Predicate pred = (Predicate) obj;
            Function1<Object, Boolean> lambda = (Function1<Object, Boolean>) pred.test;
            if (!(lambda.invoke(value))) {
                passAll = false;
                break;
            }
        }
        if (passAll) {
            // unit stays null only when neither delay object exists; in that case the value is
            // counted here instead of being handed to a delay.
            Unit unit = null;
            if (this.upstream != null) {
                this.pendingValue = value;
                String id = RandomIds.generate(6);
                this.upstream.b = id;
                Scheduler scheduler = (Scheduler) this.upstream.e;
                scheduler.scheduleDelayed(
                        (Duration) this.upstream.c,
                        new SwitchLambda(this.upstream, 29, id)
                );
                unit = Unit.INSTANCE;
            } else {
                if (this.downstream != null) {
                    this.pendingValue = value;
                    unit = Unit.INSTANCE;
                    // A value arriving while a downstream id is stored only replaces pendingValue;
                    // no second task is scheduled.
                    if ((String) this.downstream.b == null) {
                        String id = RandomIds.generate(12);
                        this.downstream.b = id;
                        ((Scheduler) this.downstream.d).scheduleDelayed(
                                (Duration) this.downstream.c,
                                new MessageAction(this.downstream, id, 1)
                        );
                    }
                }
            }
            if (unit == null) {
                int newCount = this.count + 1;
                this.count = newCount;
                // With limit 3, the first two passing values only raise count, and the third
                // resets count to 0 and is delivered; with limit 1, every value is delivered.
                if (this.limit == newCount) {
                    this.count = 0;
                    this.onComplete.onNext.invoke(value);
                }
            }
        }
    }
}
