package storage;

/** Where billboard.ImageSetterCoroutine's third body stores an item with its time. */
public interface Repository {
    void store(Item item, Long time);
}
