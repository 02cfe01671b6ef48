// Stand-in: firebase-components' ComponentContainer under the name the factories receive it by.
package components;

/** The component container under the name the factories receive it by (see DependencyContainer). */
public interface ComponentContainer extends DependencyContainer {
}
