// Stand-in for an obfuscated androidx.lifecycle name (served by no registry under this name): live data that a task's outcome is
// posted to, handed on to the served MutableLiveData.
package androidx.lifecycle;

public class a0_2 extends MutableLiveData<Object> {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    /** Posts the value to the main thread's observers. */
    public void e(Object value) {
        postValue(value);
    }
}
