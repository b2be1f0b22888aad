package com.github.ralmelia.spider.merge;

/** Decides for each character whether it matches. */
public abstract class CharMatcher {

    public abstract boolean matches(char c);

    /** The separator of Splitter.onComma(): a comma. */
    public static final class Comma extends CharMatcher {
        @Override
        public boolean matches(char c) {
            return c == ',';
        }
    }

    /** Matches nothing: results are kept untrimmed. */
    public static final class None extends CharMatcher {
        public static final CharMatcher INSTANCE = new None();

        @Override
        public boolean matches(char c) {
            return false;
        }
    }

    /** Matches white space: trimResults strips it. */
    public static final class Whitespace extends CharMatcher {
        public static final CharMatcher INSTANCE = new Whitespace();

        @Override
        public boolean matches(char c) {
            return Character.isWhitespace(c);
        }
    }
}
