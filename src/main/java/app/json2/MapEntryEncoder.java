/*
 * Fallback object encoder whose kind selects its behaviour. Kind 1 writes a Map.Entry as two
 * fields, key then value, through the context's g method. Any other kind throws m7.b_2 naming the
 * object's canonical class.
 */
package app.json2;

import java.io.IOException;
import java.util.Map;

import p7.g_2;

public final class MapEntryEncoder implements m7.d_2 {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override // m7.d_2
    public final void a(Object obj, Object o2) throws IOException {
        switch (kind) {
            case 0:
                throw new m7.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                m7.e_2 context = (m7.e_2) o2;
                context.g(g_2.g, entry.getKey());
                context.g(g_2.h, entry.getValue());
                return;
            default:
                throw new m7.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
