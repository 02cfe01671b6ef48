package host;

/** The owner a four-argument lambda keeps; the lambda only holds it. */
public interface LambdaHost {
}
