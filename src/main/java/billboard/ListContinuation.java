/*
 * Continuation that resumes AdManagerHolder.processAll with itself: it stores the resumed result,
 * sets the top bit of label and re-enters processAll.
 */
package billboard;

import ads.AdManagerHolder;

import java.util.Iterator;
import java.util.List;

public final class ListContinuation extends je.c_2 {
    public Iterator iterator;
    public List items;
    public int index;
    public final AdManagerHolder owner;
    public Object result;
    public int label;
    public int count;
    public List pending;
    public AdManagerHolder repository;

    public ListContinuation(AdManagerHolder tapsellRepository, je.c_2 $completion) {
        super($completion);
        this.owner = tapsellRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // For example, label 1 becomes 1 | Integer.MIN_VALUE, which is a negative number.
        this.label |= Integer.MIN_VALUE;
        Object t = this.owner.processAll(this);
        if (t == ie.a_2.COROUTINE_SUSPENDED) {
            return t;
        }
        // A suspended marker is returned as is; any other outcome is wrapped in kotlin.j_2.
        return new kotlin.j_2(t);
    }
}
