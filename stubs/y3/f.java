// Stand-in for an obfuscated media-extractor internal (a frame filter over an ID3 tag header), served by no registry under this name: only the member the app implements.
package y3;

public interface f {
    boolean a(int majorVersion, int id0, int id1, int id2, int id3);
}
