/*
 * Splits text lazily on a CharMatcher separator. The settings are immutable, so omitEmptyStrings
 * and trimResults each return a new Splitter and leave the receiver unchanged. split returns an
 * Iterable, and each iterator() call builds a new MatcherSplittingIterator. That iterator copies
 * the trim strategy, empty-string flag and limit from the Splitter, so separate iterations do not
 * share progress.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public final class Splitter {

  private final Engine engine;
  private final boolean omitEmptyStrings;

  private final CharMatcher strategy;

  private final int limit;

  public static Splitter onComma() {
    CharMatcher.Comma separator = new CharMatcher.Comma();
    // Starts with no trimming (CharMatcher.None), empty strings kept, and a limit of
    // Integer.MAX_VALUE, which in effect means no cap.
    return new Splitter(new MatcherEngine(separator), false, CharMatcher.None.INSTANCE, Integer.MAX_VALUE);
  }

  private Splitter(Engine engine, boolean omitEmptyStrings, CharMatcher strategy, int limit) {
    this.engine = engine;
    this.omitEmptyStrings = omitEmptyStrings;
    this.strategy = strategy;
    this.limit = limit;
  }

  public final Splitter omitEmptyStrings() {
    // Only the empty-string flag changes. A chain such as
    // onComma().trimResults().omitEmptyStrings() keeps both settings.
    return new Splitter(engine, true, strategy, limit);
  }

  public final Iterable<String> split(CharSequence sequence) {
    return new Iterable<String>() {
      @Override public Iterator<String> iterator() {
        // Each call starts a fresh scan from offset 0, so the Iterable can be walked more than
        // once.
        return Splitter.iterate(Splitter.this, sequence);
      }

      @Override public String toString() {
        // Walks its own fresh iterator and joins the pieces through Joiner.commaSpace inside
        // square brackets.
        return Joiner.commaSpace().appendTo(new StringBuilder().append('['), this).append(']').toString();
      }
    };
  }

  static Iterator<String> iterate(final Splitter splitter, final CharSequence sequence) {
    // The engine is always the matcher-based one.
    MatcherEngine matcherEngine = (MatcherEngine) splitter.engine;
    return new MatcherSplittingIterator(matcherEngine, splitter, sequence);
  }

    public final Splitter trimResults() {
        // Replaces the trim strategy with whitespace matching, and keeps the other settings.
        return new Splitter(engine, omitEmptyStrings, CharMatcher.Whitespace.INSTANCE, limit);
    }

  abstract static class SplittingIterator extends TokenIterator<String> {
    int offset = 0;
    final CharMatcher strategy;
    final boolean omitEmptyStrings;
    final CharSequence sequence;
    /**
     * The limit is copied into a non-final field, so an iterator can change its own count without
     * affecting the Splitter or other iterators.
     */
    int limit;

    protected SplittingIterator(Splitter splitter, CharSequence input) {
      this.strategy = splitter.strategy;
      this.omitEmptyStrings = splitter.omitEmptyStrings;
      this.limit = splitter.limit;
      this.sequence = input;
    }

  }
interface Engine {
}
}
