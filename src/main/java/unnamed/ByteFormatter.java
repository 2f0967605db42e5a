/*
 * Kotlin function object that turns one byte into hex text.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/** Formats one byte as two lowercase hex digits (kind 0). */
public final class ByteFormatter implements Function1<Byte, CharSequence> {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        // A Byte formats as unsigned, so -1 gives "ff" and 10 gives "0a"; Locale.ROOT keeps the
        // digits in ASCII.
        return String.format(Locale.ROOT, "%02x", value);
    }
}
