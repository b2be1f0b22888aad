package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Attributes;

/**
 * Chooses whether text and jsoup attributes are left as they are or passed through
 * Strings.toLowerSafe after trimming. The escaping flag controls normalizeText and tidyNode, and
 * the trimming flag controls trimAndNormalize. NORMALIZED keeps the text as given, and LITERAL
 * converts it.
 */
public final class TextNormalizer {
  public static final TextNormalizer NORMALIZED = new TextNormalizer(true, true);

  public static final TextNormalizer LITERAL = new TextNormalizer(false, false);

  private final boolean trimming;

  private final boolean escaping;

  public TextNormalizer(boolean trim, boolean escape) {
    this.trimming = trim;
    this.escaping = escape;
  }

  static String normalize(String string) {
    return Strings.toLowerSafe(string.trim());
  }

  /**
   * With escaping off, jsoup's Attributes.normalize lowercases the attribute keys in place; null
   * is passed through.
   */
  final Attributes tidyNode(Attributes nodeAttributes) {
    if (nodeAttributes != null && !this.escaping) {
      nodeAttributes.normalize();
    }
    return nodeAttributes;
  }

  /**
   * Always trims, and converts only when escaping is false: with LITERAL, " Div " becomes the
   * converted "Div".
   */
  public final String normalizeText(String string) {
    string = string.trim();
    if (!this.escaping) {
      string = Strings.toLowerSafe(string);
    }
    return string;
  }

  public final boolean isTrimming() { return this.trimming; }

  /**
   * Same as normalizeText, but the trimming flag decides the conversion.
   */
  public final String trimAndNormalize(String string) {
    string = string.trim();
    if (!this.trimming) {
      string = Strings.toLowerSafe(string);
    }
    return string;
  }

  public final boolean isEscaping() { return this.escaping; }
}
