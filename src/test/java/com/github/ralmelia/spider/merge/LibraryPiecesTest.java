/*
 * Plain JUnit tests, without Robolectric, for small collection, comparison and splitting helpers.
 * Each test builds its subject directly and checks values, order and the exceptions raised at the
 * edges.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class LibraryPiecesTest {

    /**
     * After collecting every value it demands NoSuchElementException on one more next(), so each
     * case also checks that the iterator stops at its end.
     */
    private static List<Integer> drain(IntRangeIterator it) {
        List<Integer> values = new ArrayList<>();
        while (it.hasNext()) values.add(it.next());
        assertThrows(NoSuchElementException.class, it::next);
        return values;
    }

    @Test
    public void intRangeStepsToItsEndInclusive() {
        // The end is included when a step lands on it (0 to 6 by 2, 5 to 1 by -2). Equal ends give
        // one value, and a step pointing away from the end gives none.
        assertEquals(Arrays.asList(0, 2, 4, 6), drain(new IntRangeIterator(0, 6, 2)));
        assertEquals(Arrays.asList(5, 3, 1), drain(new IntRangeIterator(5, 1, -2)));
        assertEquals(Arrays.asList(4), drain(new IntRangeIterator(4, 4, 1)));
        assertEquals(Arrays.asList(), drain(new IntRangeIterator(3, 1, 1)));
        assertEquals(Arrays.asList(), drain(new IntRangeIterator(1, 3, -1)));
    }

    @Test
    public void arraysKtCopies() {
        byte[] source = {1, 2, 3, 4, 5};
        assertArrayEquals(new byte[]{2, 3}, ArraysKt.copyOfRange(source, 1, 3));
        // The end index is exclusive: 1 to 3 gives {2, 3}, and an end of 6, past the five bytes,
        // throws.
        assertThrows(IndexOutOfBoundsException.class, () -> ArraysKt.copyOfRange(source, 1, 6));
        assertArrayEquals(new Object[]{"b"}, ArraysKt.copyOfRange(new Object[]{"a", "b"}, 1, 2));
        byte[] destination = new byte[4];
        // The arguments are destination offset 1, then source range 2 to 5: bytes 3, 4 and 5 land
        // at indexes 1 to 3, and index 0 keeps its zero.
        assertArrayEquals(new byte[]{0, 3, 4, 5}, ArraysKt.copyInto(source, destination, 1, 2, 5));
        String[] array = {"a", "b"};
        // The list must be able to grow and must stay separate from the array, which keeps its two
        // elements.
        List list = ArraysKt.toMutableList(array);
        list.add("c");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        assertEquals(2, array.length);
    }

    @Test
    public void arrayIteratorIsReadOnlyAndStaysAtItsEnd() {
        Iterator<String> it = new ArrayIterator<>(new String[]{"a", "b"});
        assertEquals("a", it.next());
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertEquals("b", it.next());
        assertThrows(NoSuchElementException.class, it::next);
        assertFalse(it.hasNext());
    }

    @Test
    public void singletonSetHoldsOneElement() {
        SingletonSet<String> set = new SingletonSet<>("a");
        assertEquals(1, set.size());
        assertTrue(set.contains("a"));
        assertFalse(set.contains("b"));
        assertFalse(set.contains(null));
        assertEquals("[a]", set.toString());
        assertEquals("a".hashCode(), set.hashCode());
        Iterator it = set.iterator();
        assertEquals("a", it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void orderComparatorPutsHigherPriorityThenHigherOrderFirst() {
        OrderComparator comparator = new OrderComparator();
        // A higher first constructor argument wins whatever the second (2,0 comes before 1,5). On
        // a tie the higher second argument comes first, and equal pairs give 0.
        assertEquals(-1, comparator.compare(new RegexUtil(2, 0), new RegexUtil(1, 5)));
        assertEquals(1, comparator.compare(new RegexUtil(1, 5), new RegexUtil(2, 0)));
        assertEquals(-1, comparator.compare(new RegexUtil(1, 5), new RegexUtil(1, 3)));
        assertEquals(1, comparator.compare(new RegexUtil(1, 3), new RegexUtil(1, 5)));
        assertEquals(0, comparator.compare(new RegexUtil(1, 3), new RegexUtil(1, 3)));
    }

    @Test
    public void splitterOmitsEmptyPiecesAndTrimsWhenAsked() {
        List<String> plain = new ArrayList<>();
        // Plain splitting keeps the empty middle piece and the outer spaces. With both options,
        // the space-only piece is trimmed to empty and then dropped.
        Splitter.onComma().split(" a,,b ").forEach(plain::add);
        assertEquals(Arrays.asList(" a", "", "b "), plain);
        List<String> trimmed = new ArrayList<>();
        Splitter.onComma().omitEmptyStrings().trimResults().split(" a, ,b ").forEach(trimmed::add);
        assertEquals(Arrays.asList("a", "b"), trimmed);
    }
}
