// Stand-in for an obfuscated crash-report JSON encoder, served by no registry under this name: hands the encoding on to Gson.
package e7;

import com.google.gson.Gson;

public final class c_2 {
    public static final c_2 a = new c_2();

    private final Gson gson = new Gson();

    public String p(Object value) {
        return gson.toJson(value);
    }
}
