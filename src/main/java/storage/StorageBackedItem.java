/*
 * Base for items that carry a fixed StorageType location set at construction.
 */
package storage;

public abstract class StorageBackedItem {
    public final StorageType location;

    public StorageBackedItem(StorageType location) {
        this.location = location;
    }
}
