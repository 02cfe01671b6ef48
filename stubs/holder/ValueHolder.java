// Stand-in: play-services' holder of one value that a posted task reads.
package holder;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
