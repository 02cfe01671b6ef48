package extractors;

/** Reads a media container; made by an extension's constructor when that extension is present. */
public interface ContainerReader {
}
