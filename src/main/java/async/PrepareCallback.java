package async;

/** Told when a media player finished preparing or failed (completion.CompletionEmitter is one). */
public interface PrepareCallback {
}
