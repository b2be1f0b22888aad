/*
 * Chains several Translators. It tries each one in array order at the same input index, and the
 * first to consume characters wins.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public final class CompositeTranslator extends Translator {

    private final Translator[] translators;

    /**
     * Constructs a {@link CompositeTranslator} from a set of translators.
     *
     * @param translators
     *            Translator array to aggregate
     */
    public CompositeTranslator(Translator... translators) {
        // The array is cloned, so later changes to the caller's array do not change the chain. The
        // clone is shallow, so the Translator objects themselves are shared.
        this.translators = translators.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int translate(CharSequence input, int index, Writer out) throws IOException {
        Translator[] arrTranslator = translators;
        int length = arrTranslator.length;

        for (int i = 0; i < length; i++) {
            Translator translator = arrTranslator[i];
            int consumed = translator.translate(input, index, out);
            // A non-zero count means this translator handled the input and wrote to out. Returning
            // at once keeps later translators from also writing for the same index.
            if (consumed != 0) {
                return consumed;
            }
        }

        // Zero tells the caller that no translator matched at this index.
        return 0;
    }
}
