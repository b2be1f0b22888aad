/*
 * Builds jsoup structural tests from another Evaluator: each subclass keeps the wrapped test in
 * inner and applies it to an element related to the candidate instead of the candidate itself. The
 * related element is the parent, the nearest earlier sibling, any ancestor, any earlier sibling,
 * or a descendant found through NodeFinder. Not applies inner to the candidate itself and inverts
 * it. Identity takes no inner test and matches only the search root. Every matches method answers
 * from root and element alone, so one instance can be reused across searches.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

abstract class StructuralEvaluator extends Evaluator {
  /**
   * The wrapped test, set by each constructor; Not applies it to the candidate itself, and the
   * other subclasses apply it to a relative.
   */
  Evaluator inner;

  /**
   * True only when the candidate is the search root itself.
   */
  static final class Identity extends Evaluator {
    @Override
    public final boolean matches(Element root, Element element) {
      return root == element;
    }
  }

  static final class ImmediateParent extends StructuralEvaluator {
    public ImmediateParent(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element root, Element element) {
      // The root is refused even when its parent would pass inner.
      if (root == element) {
        return false;
      }

      Element parent = element.parent();
      // An element with no parent fails; only one level is tested, unlike Ancestor, which keeps
      // climbing.
      return parent != null && this.inner.matches(root, parent);
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }

  static final class ImmediatePreviousSibling extends StructuralEvaluator {
    public ImmediatePreviousSibling(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element root, Element element) {
      if (root == element) {
        return false;
      }

      // Only the nearest element sibling counts, since previousElementSibling skips text nodes; a
      // first child has none and fails.
      Element sibling = element.previousElementSibling();
      return sibling != null && this.inner.matches(root, sibling);
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }

  static final class Has extends StructuralEvaluator {
    /**
     * Built once from the same evaluator, so every match reuses one finder for the descendant
     * search.
     */
    final NodeFinder matcher;

    public Has(Evaluator evaluator) {
      this.inner = evaluator;
      this.matcher = new NodeFinder(evaluator);
    }

    @Override
    public final boolean matches(Element root, Element element) {
      // Each element child is given to NodeFinder with this element as the root, and a non-null
      // result counts as a match; text and other non-element children are skipped, and an element
      // without children answers false.
      for (int i = 0; i < element.childNodeSize(); i++) {
        Node node = element.childNode(i);
        if (node instanceof Element && this.matcher.find(element, (Element) node) != null) {
          return true;
        }
      }
      return false;
    }

    @Override
    public final String toString() {
      return String.format(":has(%s)", new Object[] {this.inner});
    }
  }

  static final class Ancestor extends StructuralEvaluator {
    public Ancestor(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element root, Element element) {
      if (root == element) {
        return false;
      }

      // Climbs one parent per pass and tests each one; it answers true at the first ancestor that
      // passes and false on reaching a null parent, so the candidate itself is never tested. For
      // example, with html > body > div, matching div tests body, then html, then stops.
      Element parent = element;
      do {
        parent = parent.parent();
        if (parent == null) {
          return false;
        }
      } while (!this.inner.matches(root, parent));
      return true;
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }

  static final class Not extends StructuralEvaluator {
    public Not(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element root, Element element) {
      // No root check here, so the root itself can match a :not test.
      return !this.inner.matches(root, element);
    }

    @Override
    public final String toString() {
      return String.format(":not(%s)", new Object[] {this.inner});
    }
  }

  static final class PreviousSiblings extends StructuralEvaluator {
    public PreviousSiblings(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element root, Element element) {
      if (root == element) {
        return false;
      }

      // Walks earlier siblings nearest first and answers true at the first that passes; it stops
      // with false past the first child, or after testing the root when the root is one of those
      // siblings.
      Element sibling = element;
      do {
        sibling = sibling.previousElementSibling();
        if (sibling == null) {
          return false;
        }
        if (this.inner.matches(root, sibling)) {
          return true;
        }
      } while (sibling != root);
      return false;
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }
}
