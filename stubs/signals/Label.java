// Stand-in: Play services' trusted-time work label, under the name MultiHolder's time-signal role uses.
package signals;

/** A name given to a piece of background work. */
public final class Label {
    public final String name;

    public Label(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
