// Stand-in: RxJava's MaybeSource, under the name the app's copies use.
package scheduling;

/** A source of at most one value (app.rx.CallableSource). */
public interface MaybeSource {
}
