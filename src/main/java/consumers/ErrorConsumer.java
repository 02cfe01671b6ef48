package consumers;

/** Receives an error. */
public interface ErrorConsumer {
    void accept(Throwable error) throws Exception;
}
