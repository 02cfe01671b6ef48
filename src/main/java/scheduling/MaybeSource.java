package scheduling;

/** A source of at most one value (app.rx.CallableSource). */
public interface MaybeSource {
}
