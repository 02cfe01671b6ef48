/*
 * Continuation that resumes AdManagerHolder.process with itself and passes null as the first
 * argument, after storing the result and setting the top bit of label.
 */
package billboard;

import ads.AdManagerHolder;

import java.util.List;

public final class ListSuspendContinuation extends je.c_2 {
    public List items;
    public Object result;
    public int label;
    public final AdManagerHolder repository;

    public ListSuspendContinuation(AdManagerHolder tapsellRepository, je.c_2 $completion) {
        super($completion);
        this.repository = tapsellRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object s = this.repository.process(null, this);
        if (s == ie.a_2.COROUTINE_SUSPENDED) {
            return s;
        }
        // Outcomes that did not suspend are wrapped in kotlin.j_2 before they are returned.
        return new kotlin.j_2(s);
    }
}
