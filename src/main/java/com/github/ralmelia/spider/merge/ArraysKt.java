/*
 * Static array helpers that first null-check their receiver through Validate, then hand off to
 * java.util.Arrays or System.arraycopy; toMutableList wraps the array in ArrayAsList and copies it
 * into a new ArrayList.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArraysKt extends SpiderBootstrap {
    public static List toMutableList(Object[] array) {
        Validate.checkNotNullParameter(array, "$this$toMutableList");
        return new ArrayList(new ArrayAsList(array, false));
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        Validate.checkNotNullParameter(array, "$this$copyOfRangeImpl");
        // Only toIndex and the array length go to FileResolver.checkRange; Arrays.copyOfRange
        // itself throws IllegalArgumentException when fromIndex is greater than toIndex.
        FileResolver.checkRange(toIndex, array.length);
        // For example, fromIndex 1 and toIndex 3 on a 5-byte array give a new 2-byte array holding
        // elements 1 and 2.
        byte[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        Validate.checkNotNullExpressionValue(copyOfRange, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        return copyOfRange;
    }

    /**
     * Same steps as the byte version, for object arrays; Arrays.copyOfRange keeps the runtime
     * component type of the input.
     */
    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        Validate.checkNotNullParameter(array, "$this$copyOfRangeImpl");
        FileResolver.checkRange(toIndex, array.length);
        Object[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        Validate.checkNotNullExpressionValue(copyOfRange, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        return copyOfRange;
    }

    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        Validate.checkNotNullParameter(source, "$this$copyInto");
        Validate.checkNotNullParameter(destination, "destination");
        // Copies source[startIndex, endIndex) to destination from destinationOffset; for example,
        // startIndex=2, endIndex=5 and destinationOffset=0 fill destination[0..2]. Note that the
        // destination offset comes before the source range.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        // The same destination array passed in is returned, not a copy, so the call can be used
        // inline.
        return destination;
    }
}
