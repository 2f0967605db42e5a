// Stand-in for kotlin.collections.ArraysKt helpers under the name the app calls; hands on to the stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    /** joinToString with Kotlin's default mask: bit 0 separator, 5 transform (prefix, postfix, limit stay default). */
    public static String joinToString(byte[] bytes, CharSequence separator, Function1<? super Byte, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(bytes, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** The bytes from start (inclusive) to end (exclusive) as a new array. */
    public static byte[] copyRange(byte[] bytes, int start, int end) {
        return ArraysKt.copyOfRange(bytes, start, end);
    }

    /** Copies source[start, end) into destination at destinationOffset. */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int start, int end) {
        return ArraysKt.copyInto(source, destination, destinationOffset, start, end);
    }
}
