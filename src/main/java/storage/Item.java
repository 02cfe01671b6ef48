package storage;

/** An item that a Repository stores with a time (billboard.ImageSetterCoroutine's third body). */
public interface Item {
}
