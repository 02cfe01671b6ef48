/*
 * Implements five two-argument suspend lambdas in one class, picked by state. create makes a fresh
 * copy bound to a new completion, and for states 1 to 4 it puts the call's first argument in
 * input; invoke builds that copy and runs its invokeSuspend. State 0 passes a stored Throwable to
 * an OnAdCallback, 1 passes input to a Function1, 2 and 3 compute a Boolean, and 4 runs a
 * BlockingCall with a j1_2 runner set up on the caller's Job, turning an InterruptedException into
 * a CancellationException.
 */
package billboard;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;

import blocking.BlockingCall;
import ee.o_2;
import he.d_2;
import he.h_2;
import coroutines.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import m0.c_2;
import m0.d1_2;
import p0.l_2;
import q0.b_2;
import q0.e_2;
import app.lambda2.n_2;
import app.coroutine.j1_2;
import app.coroutine.s0_2;
import app.coroutine.t_2;
import app.coroutine.w_2;
import app.billboard.support.y_2;

public final class SuspendTaskLambda extends i_2 implements n_2 {
    /**
     * Fixed at construction: the first constructor gives 0, and the last one takes 1 to 4 and
     * leaves input unset until create.
     */
    public final int state;

    public Object input;

    public final Object extra;

    public SuspendTaskLambda(OnAdCallback callback, Throwable th, d_2 continuation) {
        super(2, continuation);
        this.state = 0;
        this.input = callback;
        this.extra = th;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        SuspendTaskLambda lambda;
        // State 0 rebuilds from its stored callback and throwable and ignores value; the other
        // states reuse extra and bind value as input, and any state above 3 takes the BlockingCall
        // branch.
        switch (this.state) {
            case 0:
                lambda = new SuspendTaskLambda((OnAdCallback) this.input, (Throwable) this.extra, completion);
                return lambda;
            case 1:
                lambda = new SuspendTaskLambda((Function1) this.extra, completion, 1);
                lambda.input = value;
                return lambda;
            case 2:
                lambda = new SuspendTaskLambda((d1_2) this.extra, completion, 2);
                lambda.input = value;
                return lambda;
            case 3:
                lambda = new SuspendTaskLambda((Set) this.extra, completion, 3);
                lambda.input = value;
                return lambda;
            default:
                lambda = new SuspendTaskLambda((BlockingCall) this.extra, completion, 4);
                lambda.input = value;
                return lambda;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SuspendTaskLambda lambda;
        Unit unit = Unit.INSTANCE;
        // States 0, 1 and 4 discard invokeSuspend's result and return Unit; states 2 and 3 return
        // the Boolean it produces.
        switch (this.state) {
            case 0:
                t_2 scope = (t_2) value;
                d_2 completion = (d_2) continuation;
                // State 0 builds its copy directly instead of through create, so the scope
                // argument is not kept.
                lambda = new SuspendTaskLambda((OnAdCallback) this.input, (Throwable) this.extra, completion);
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                lambda = (SuspendTaskLambda) create((b_2) value, (d_2) continuation);
                lambda.invokeSuspend(unit);
                return unit;
            case 2:
                return ((SuspendTaskLambda) create((d1_2) value, (d_2) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendTaskLambda) create((b_2) value, (d_2) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                lambda = (SuspendTaskLambda) create((t_2) value, (d_2) continuation);
                lambda.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object captured = this.extra;
        Unit unit = Unit.INSTANCE;
        switch (this.state) {
            case 0:
                y_2.H(result);
                ((OnAdCallback) this.input).invoke((Throwable) captured);
                return unit;
            case 1:
                y_2.H(result);
                ((Function1) captured).invoke((b_2) this.input);
                return unit;
            case 2:
                y_2.H(result);
                d1_2 current = (d1_2) this.input;
                // True only when input is a c_2 whose a is at most the captured value's a: 3
                // against 5 gives true, 5 against 3 gives false, and any other d1_2 gives false.
                return Boolean.valueOf(current instanceof c_2 ? current.a <= ((d1_2) captured).a : false);
            case 3:
                y_2.H(result);
                b_2 bustTable = (b_2) this.input;
                Iterable keySet = bustTable.a().keySet();
                ArrayList arrayList = new ArrayList(o_2.U(keySet, 10));
                for (Object key : keySet) {
                    arrayList.add(((e_2) key).a);
                }
                Set set = (Set) captured;
                // When the captured set is that exact l_2.a object, the answer is true without
                // looking at the keys.
                if (set == l_2.a) {
                    return Boolean.TRUE;
                }
                // True as soon as one name in the set is absent from the key list: {x, y} against
                // keys [x] gives true, against [x, y, z] gives false, and an empty set gives
                // false.
                for (Object key : set) {
                    if (!arrayList.contains((String) key)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                y_2.H(result);
                h_2 context = ((t_2) this.input).i();
                BlockingCall block = (BlockingCall) captured;
                try {
                    // Makes the InterruptedException handler below legal; the block may rethrow it unchecked.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    j1_2 runner = new j1_2();
                    // w_2.i below needs the Job, so a context without one fails here with an
                    // IllegalStateException naming the context.
                    s0_2 job = (s0_2) context.p(rg.s_2.b);
                    if (job == null) {
                        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
                    }
                    runner.f = w_2.i(job, true, runner);
                    // Leaves the loop when the state is 2 or 3, or when it is 0 and the
                    // compareAndSet succeeds; any other value goes to j1_2.l.
                    while (true) {
                        int threadState = j1_2.g.get(runner);
                        if (threadState != 0) {
                            if (threadState == 2 || threadState == 3) {
                                break;
                            }
                            j1_2.l(threadState);
                            throw null;
                        }
                        if (j1_2.g.compareAndSet(runner, threadState, 0)) {
                            break;
                        }
                    }
                    try {
                        block.invoke();
                    } finally {
                        // k runs whether block returns normally or throws.
                        runner.k();
                    }
                    return unit;
                } catch (InterruptedException e) {
                    // The cause is kept, so the original interrupt stays visible to whoever
                    // handles the cancellation.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
        }
    }

    public SuspendTaskLambda(Object captured, d_2 continuation, int kind) {
        super(2, continuation);
        this.state = kind;
        this.extra = captured;
    }
}
