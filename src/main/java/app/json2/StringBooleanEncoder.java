/*
 * Value encoder that writes its object as a bare scalar. Kind 0 casts the object to String and
 * emits it through e; any other kind casts it to Boolean and emits it through f.
 */
package app.json2;

import java.io.IOException;

import m7.g_2;

public final class StringBooleanEncoder implements m7.f {
    public final int kind;

    public StringBooleanEncoder(int kind) {
        this.kind = kind;
    }

    @Override // m7.f
    public final void a(Object obj, Object obj2) throws IOException {
        switch (kind) {
            case 0:
                String str = (String) obj;
                ((g_2) obj2).e(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((g_2) obj2).f(bool.booleanValue());
                return;
        }
    }
}
