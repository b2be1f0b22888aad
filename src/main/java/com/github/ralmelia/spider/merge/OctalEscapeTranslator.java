/*
 * Turns a backslash followed by up to three octal digits into the single character with that code,
 * reporting how many input characters it consumed.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public final class OctalEscapeTranslator extends Translator {
  private boolean isOctalDigit(char c) { return c >= '0' && c <= '7'; }

  @Override
  public final int translate(CharSequence input, int index, Writer out) throws IOException {
    // Counts the characters after the one at index; a backslash that is the final character
    // consumes nothing.
    int remaining = input.length() - index - 1;
    StringBuilder builder = new StringBuilder();

    if (input.charAt(index) == '\\' && remaining > 0 && isOctalDigit(input.charAt(index + 1))) {
      final int i = index + 1;
      final int j = index + 2;
      final int k = index + 3;
      builder.append(input.charAt(i));
      if (remaining > 1 && isOctalDigit(input.charAt(j))) {
        builder.append(input.charAt(j));
        // A third digit is taken only when the first is 0 to 3, so the value stays within 0 to
        // 255. For "\477" only "47" is read, which is 39, and 3 characters are consumed.
        if (remaining > 2 && input.charAt(i) >= '0' && input.charAt(i) <= '3' && isOctalDigit(input.charAt(k))) {
          builder.append(input.charAt(k));
        }
      }

      out.write(Integer.parseInt(builder.toString(), 8));
      // Covers the backslash plus the digits used; for "\101" it writes code 65 and returns 4.
      return 1 + builder.length();
    }

    return 0;
  }
}
