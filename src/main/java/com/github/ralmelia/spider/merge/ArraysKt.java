package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArraysKt extends SpiderBootstrap {
    public static List toMutableList(Object[] objArr) {
        Validate.checkNotNullParameter(objArr, "$this$toMutableList");
        return new ArrayList(new ArrayAsList(objArr, false));
    }

    public static byte[] copyOfRange(byte[] bArr, int i, int i5) {
        Validate.checkNotNullParameter(bArr, "$this$copyOfRangeImpl");
        // Only the end index is checked here; Arrays.copyOfRange itself rejects a negative start
        // or a start above the end.
        FileResolver.checkRange(i5, bArr.length);
        byte[] copyOfRange = Arrays.copyOfRange(bArr, i, i5);
        Validate.checkNotNullExpressionValue(copyOfRange, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        return copyOfRange;
    }

    public static Object[] copyOfRange(Object[] objArr, int i, int i5) {
        Validate.checkNotNullParameter(objArr, "$this$copyOfRangeImpl");
        FileResolver.checkRange(i5, objArr.length);
        Object[] copyOfRange = Arrays.copyOfRange(objArr, i, i5);
        Validate.checkNotNullExpressionValue(copyOfRange, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
        return copyOfRange;
    }

    public static byte[] copyInto(byte[] bArr, byte[] bArr2, int i, int i5, int i7) {
        Validate.checkNotNullParameter(bArr, "$this$copyInto");
        Validate.checkNotNullParameter(bArr2, "destination");
        // Copies source[i5, i7) to destination from index i; for example, i5=2, i7=5 and i=0 fill
        // destination[0..2]. Note that the destination offset comes before the source range.
        System.arraycopy(bArr, i5, bArr2, i, i7 - i5);
        return bArr2;
    }
}
