package com.github.ralmelia.spider.merge;

/** Input text together with the marked type that reads it. */
public class Decoder {
    public final Marker marker;
    public final String input;

    private Decoder(Marker marker, String input) {
        this.marker = marker;
        this.input = input;
    }

    public static Decoder of(Marker marker, String input) {
        return new Decoder(marker, input);
    }
}
