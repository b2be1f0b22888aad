package com.github.ralmelia.spider.merge;

/** Decides for each character whether it matches. */
public abstract class CharMatcher {

    public abstract boolean matches(char c);

    /** The separator of Splitter.i(): a comma. */
    public static final class SN extends CharMatcher {
        @Override
        public boolean matches(char c) {
            return c == ',';
        }
    }

    /** Matches nothing: results are kept untrimmed. */
    public static final class tF extends CharMatcher {
        public static final CharMatcher SN = new tF();

        @Override
        public boolean matches(char c) {
            return false;
        }
    }

    /** Matches white space: trimResults strips it. */
    public static final class zH extends CharMatcher {
        public static final CharMatcher N = new zH();

        @Override
        public boolean matches(char c) {
            return Character.isWhitespace(c);
        }
    }
}
