// Stand-in: media3's Extractor as DefaultExtractorsFactory loads an extension's, under the name the app's copy uses.
package extractors;

/** Reads a media container; made by an extension's constructor when that extension is present. */
public interface ContainerReader {
}
