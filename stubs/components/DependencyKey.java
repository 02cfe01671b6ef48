// Stand-in: firebase-components' Qualified (the key a dependency is registered under), under the name the app's container copy uses.
package components;

/**
 * The key a dependency is registered and looked up under in a DependencyContainer (the components
 * library's Qualified under another name): the dependency's type. Equal types give equal keys, so
 * keys work in hash sets and maps.
 */
public final class DependencyKey {
    public final Class<?> type;

    private DependencyKey(Class<?> type) {
        this.type = type;
    }

    public static DependencyKey of(Class<?> type) {
        return new DependencyKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DependencyKey && ((DependencyKey) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
