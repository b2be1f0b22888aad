/*
 * Declares callbacks made on entering (head) and leaving (tail) a Jsoup node, with its depth.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Node;

public interface NodeVisitor {

    void head(Node node, int depth);

    void tail(Node node, int depth);
}
