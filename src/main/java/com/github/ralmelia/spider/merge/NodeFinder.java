/*
 * Walks a jsoup node tree depth-first from root and returns the first Element that the Evaluator
 * matches against the stored target, or null. find drives an iterative walk over nextSibling and
 * parentNode with a depth counter. visit returns 5 on a match to stop the walk and 1 otherwise.
 * target and match hold per-call state in fields, so find calls on one instance must not overlap.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

final class NodeFinder {
    private Element target = null;
    private Element match = null;
    private final Evaluator matcher;

    // visit result: 1 descends into children, 4 removes the node, 5 stops the walk
    final Element find(Element target, Element root) {
        this.target = target;
        this.match = null;
        Node next = root;
        int depth = 0;
        while (next != null) {
            int result = visit(next);
            // Stops at once, leaving match as visit set it.
            if (result == 5) {
                break;
            }
            // A node without children moves to its next sibling, or climbs until some ancestor has
            // one.
            if (result != 1 || next.childNodeSize() <= 0) {
                while (next.nextSibling() == null) {
                    // Depth 0 means next is root, so the walk never leaves the subtree it started
                    // in.
                    if (!(depth > 0)) break;
                    if (result == 1 || result == 2) {
                        result = 1;
                    }
                    Node parent = next.parentNode();
                    depth--;
                    if (result == 4) {
                        next.remove();
                    }
                    next = parent;
                    result = 1;
                }
                if (result == 1 || result == 2) {
                    result = 1;
                }
                // Reaching root again after climbing ends the walk with no match.
                if (next == root) {
                    break;
                }
                Node sibling = next.nextSibling();
                if (result == 4) {
                    next.remove();
                }
                next = sibling;
            } else {
                next = next.childNode(0);
                depth++;
            }
        }
        return match;
    }

    NodeFinder(Evaluator evaluator) {
        this.matcher = evaluator;
    }

    public final int visit(Node node) {
        // Text and other non-Element nodes never match but are still walked.
        if ((node instanceof Element) && this.matcher.matches(target, (Element) node)) {
            match = (Element) node;
            return 5;
        }
        return 1;
    }
}
