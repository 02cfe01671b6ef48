/*
 * Names the two storage locations an item can have: internal or external.
 */
package storage;

public enum StorageType {
    INTERNAL,
    EXTERNAL
}
