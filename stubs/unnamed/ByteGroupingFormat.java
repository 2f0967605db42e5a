// Stand-in for the Kotlin lambda that formats one byte as two uppercase hex digits.
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class ByteGroupingFormat implements Function1<Byte, CharSequence> {
    public final int kind;

    public ByteGroupingFormat(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        return String.format(Locale.ROOT, "%02X", value);
    }
}
