/*
 * Produces the pieces of the input between separator characters one at a time. The current
 * position is kept in offset, which becomes -1 after the last piece.
 */
package com.github.ralmelia.spider.merge;

/** The pieces between separators, trimmed by the strategy; empty ones left out when asked. */
final class MatcherSplittingIterator extends Splitter.SplittingIterator {
    private final CharMatcher separator;

    MatcherSplittingIterator(MatcherEngine engine, Splitter splitter, CharSequence input) {
        super(splitter, input);
        this.separator = engine.separator;
    }

    @Override
    protected String computeNext() {
        while (offset != -1) {
            int start = offset;
            int end = start;
            while (end < sequence.length() && !separator.matches(sequence.charAt(end))) end++;
            // A separator at the very end leaves offset just past it, so "a," yields "a" and then
            // an empty piece, unless empty strings are omitted.
            offset = end < sequence.length() ? end + 1 : -1;
            while (start < end && strategy.matches(sequence.charAt(start))) start++;
            while (end > start && strategy.matches(sequence.charAt(end - 1))) end--;
            if (omitEmptyStrings && start == end) continue;
            return sequence.subSequence(start, end).toString();
        }
        return endOfData();
    }
}
