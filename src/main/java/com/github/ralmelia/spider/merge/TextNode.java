package com.github.ralmelia.spider.merge;

import java.io.IOException;

/**
 * Leaf node that holds text only; childNodeSize() is always 0.
 */
public class TextNode extends AttributedNode {

    @Override
    public final String toString() {
        return ee();
    }

    @Override public Object clone() { return doClone(); }

    /**
     * Create a new TextNode holding the given text.
     *
     * @param text the text content
     */
    public TextNode(String text) {
        super();
        // Stored raw; escaping happens only when HTML is written.
        value = text;
    }

    @Override
    public final int childNodeSize() {
        return 0;
    }

    @Override
    public TextNode doClone() {
        return (TextNode) super.doClone();
    }

    @Override public final Node self() { return this; }
    /**
     * Test if this node is blank -- that is, empty or only whitespace.
     *
     * @return true if this node's text is empty or only whitespace, false otherwise.
     */
    public final boolean isBlank() { return StringUtil.tF(ownValue()); }

    /**
     * False for an empty builder.
     */
    static boolean lastCharIsSpace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }


    /**
     * Text has no opening tag, so all output comes from outerHtmlBody.
     */
    @Override
    void outerHtmlHead(Appendable accum, int i, Document.OutputSettings out) {
        // do nothing
    }

    @Override
    public String nodeName() {
        return "#text";
    }
    /**
     * Whitespace is normalised or trimmed only when pretty printing; otherwise the text is escaped
     * as is.
     */
    @Override
    void outerHtmlBody(Appendable accum, int i, Document.OutputSettings out) throws IOException  {
        boolean prettyPrint = out.t0();
        boolean normaliseWhite = prettyPrint;
        boolean trimLeading = false;
        boolean trimTrailing = false;
        // Null when the parent is not an Element, and every use below checks for that.
        Element element = this.yq_4 instanceof Element ? (Element) this.yq_4 : null;

        if (prettyPrint) {
            normaliseWhite = !(Element.j(yq_4));
            if (normaliseWhite) {
                trimLeading = (SN == 0 && element != null && (element.kR().N())) || this.yq_4 instanceof Document;
                trimTrailing = W() == null && element != null && (element.kR().N());
                boolean isBlockSibling = false;
                Node sib = W();
                if (sib instanceof Element) isBlockSibling = ((Element) sib).LY(out);
                else if (sib instanceof TextNode) isBlockSibling = ((TextNode) sib).isBlank();
                // Blank text writes nothing when the W() node is an Element for which LY(out)
                // holds, or is blank text itself.
                if (isBlockSibling && isBlank()) return;
                if (SN == 0 && element != null && (element.kR().yq()) && !isBlank()) v3(accum, i, out);
            }
        }
        // false: escaped as text content, not as an attribute value.
        NodePrinter.escape(accum, ownValue(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }
}
