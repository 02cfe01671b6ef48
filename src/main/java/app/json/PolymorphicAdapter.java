/*
 * Bundles several callback and parser roles into one class, choosing each role's behaviour by the
 * integer kind fixed when it is built. Most callback methods only forward their argument to a
 * static routine picked by kind. With kind 0, parse reads one binary-image JSON object; any other
 * kind hands the reader to JsonTransforms. Static helpers build a message and throw a chosen
 * exception, so a call to one never returns normally.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;

import com.adivery.sdk.b5_2;
import com.adivery.sdk.c8_2;
import com.adivery.sdk.e2_2;
import com.adivery.sdk.e3_2;
import com.adivery.sdk.f0_2;
import com.adivery.sdk.f1_2;
import com.adivery.sdk.fa_2;
import com.adivery.sdk.i1_2;
import com.adivery.sdk.j2_2;
import com.adivery.sdk.jc_2;
import com.adivery.sdk.k2_2;
import com.adivery.sdk.kc_2;
import com.adivery.sdk.l1_2;
import com.adivery.sdk.l2_2;
import com.adivery.sdk.m2_2;
import com.adivery.sdk.m3_2;
import com.adivery.sdk.mc_2;
import com.adivery.sdk.n2_2;
import com.adivery.sdk.na_2;
import com.adivery.sdk.q_2;
import com.adivery.sdk.t9;
import com.adivery.sdk.w4_2;
import com.adivery.sdk.x4_2;
import com.adivery.sdk.z5_2;
import com.adivery.sdk.z7_2;

import report.BinaryImage;
import report.ReportEncoding;

import java.io.IOException;

import text.StringHelpers;

import util.Failures;

public final class PolymorphicAdapter implements JsonParser, w4_2.b_2, kc_2, mc_2, x4_2, na_2.a_2, jc_2, na_2.b_2 {
    /**
     * Each method compares this against its own set of values; any kind a method does not list
     * takes that method's final branch.
     */
    public final int kind;

    public PolymorphicAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(m3_2 value) {
        e3_2.a(value);
    }

    @Override
    public final void a(z5_2 value) {
        b5_2.a(value);
    }

    @Override
    public final void a_5(Object obj) {
        // Kinds 15 and 26 cast the argument to c8_2, 16 to Void, 23 passes it uncast, 27 and every
        // unlisted kind cast it to z7_2, so a mismatched argument fails with ClassCastException.
        int i = this.kind;
        if (i != 15) {
            if (i == 16) {
                i1_2.a((Void) obj);
            } else if (i != 23) {
                if (i != 26) {
                    if (i != 27) {
                        t9.c_2.b((z7_2) obj);
                    } else {
                        t9.c_2.a((z7_2) obj);
                    }
                } else {
                    t9.a((c8_2) obj);
                }
            } else {
                na_2.b(obj);
            }
        } else {
            fa_2.a((c8_2) obj);
        }
    }

    @Override
    public final void a(Object obj, Class cls) {
        na_2.a(obj, cls);
    }

    @Override
    public final Object a(Object obj) {
        // Only kind 7 treats the argument as q_2.a_2; every other kind casts it to Throwable.
        return this.kind != 7 ? f0_2.a((Throwable) obj) : e2_2.a((q_2.a_2) obj);
    }

    @Override
    public final Object get() {
        // Kinds 8, 14 and 17 to 21 each have their own source; any other kind, for example 9,
        // reaches the default and returns n2_2.m().
        int i = this.kind;
        if (i == 14) {
            return f1_2.b();
        }
        if (i == 17) {
            return j2_2.m();
        }
        if (i == 18) {
            return k2_2.m();
        }
        if (i == 19) {
            return l1_2.l();
        }
        if (i == 20) {
            return l2_2.m();
        }
        if (i == 21) {
            return m2_2.m();
        }
        switch (i) {
            case 8:
                return e2_2.m();
            default:
                return n2_2.m();
        }
    }

    public static void preventInstantiation() {
        // Throws unconditionally.
        throw new AssertionError();
    }

    public static void throwIllegalArgumentWithMessage(Object object, String message) {
        // The message comes first, then the value; String.valueOf turns a null value into "null",
        // so ("x", "bad: ") gives "bad: x".
        throw new IllegalArgumentException(message.concat(String.valueOf(object)));
    }

    public static void throwNumberFormatWithValues(Object suffix, String prefix, Object value) {
        // Text is joined as prefix, then suffix, then value, so ("B", "A", "C") gives "ABC".
        throw new NumberFormatException(new StringBuilder(prefix).append(suffix).append(value).toString());
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwIllegalStateFromBuilder(StringBuilder message, Object object) {
        message.append(object);
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateWithMessage(Object object, String message) {
        throw new IllegalStateException(message.concat(String.valueOf(object)));
    }

    public static void throwIllegalArgumentWithValues(Object qName, String action, Object localName) {
        // Text is joined as action, then qName, then localName.
        throw new IllegalArgumentException(action.concat(String.valueOf(qName)).concat(String.valueOf(localName)));
    }

    public static void throwIoException(Object qName, String action) throws IOException {
        // The message is action followed by qName, with null printed as "null".
        throw new IOException(action.concat(String.valueOf(qName)));
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Any kind other than 0 delegates the whole read.
        if (this.kind != 0) {
            return JsonTransforms.parse(reader);
        }
        reader.beginObject();
        BinaryImage image = null;
        String name = null;
        String uuid = null;
        // baseAddress and size are primitives with 0 defaults, so the seen bits, not their values,
        // show whether they were read.
        long baseAddress = 0;
        long size = 0;
        // bit 1: baseAddress read, bit 2: size read
        byte seen = 0;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            // 65535 matches no case below, so an unknown key falls through to skipValue.
            char c = 65535;
            switch (nextName) {
                case "name":
                    c = 0;
                    break;
                case "size":
                    c = 1;
                    break;
                case "uuid":
                    c = 2;
                    break;
                case "baseAddress":
                    c = 3;
                    break;
            }
            if (c == 0) {
                name = reader.nextString();
                // A JSON null for name is reported as a null-pointer failure through Failures.
                if (name == null) {
                    Failures.throwNullPointer("Null name");
                    return image;
                }
            } else if (c == 1) {
                size = reader.nextLong();
                // If a key repeats, the later value overwrites the earlier one, and the bit is
                // simply set again.
                seen = (byte) (2 | seen);
            } else if (c != 2) {
                if (c != 3) {
                    reader.skipValue();
                } else {
                    baseAddress = reader.nextLong();
                    seen = (byte) (1 | seen);
                }
            } else {
                // The uuid is optional: it is Base64-decoded with flag 2 and read as text in
                // ReportEncoding.CHARSET, and if absent it stays null without blocking
                // construction.
                byte[] decode = Base64.decode(reader.nextString(), 2);
                uuid = new String(decode, ReportEncoding.CHARSET);
            }
        }
        reader.endObject();
        // Both bits must be set, so seen has to equal 3, and name must be non-null.
        if (seen == 3 && name != null) {
            image = new BinaryImage(baseAddress, size, name, uuid);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // The message lists each missing required key in turn; with only size read, it names
            // baseAddress and, if absent, name.
            if ((seen & 1) == 0) {
                stringBuilder.append(" baseAddress");
            }
            if ((seen & 2) == 0) {
                stringBuilder.append(" size");
            }
            if (name == null) {
                stringBuilder.append(" name");
            }
            Failures.throwIllegalState(StringHelpers.withPrefix(stringBuilder, "Missing required properties:"));
        }
        return image;
    }
}
