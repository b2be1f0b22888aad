package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

abstract class StructuralEvaluator extends Evaluator {
  Evaluator inner;

  static final class Identity extends Evaluator {
    @Override
    public final boolean matches(Element t1, Element t2) {
      return t1 == t2;
    }
  }

  static final class ImmediateParent extends StructuralEvaluator {
    public ImmediateParent(Evaluator evaluator) {
      this.inner = evaluator;
    }

    @Override
    public final boolean matches(Element t1, Element t2) {
      if (t1 == t2) {
        return false;
      }

      Element parent = t2.parent();
      return parent != null && this.inner.matches(t1, parent);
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
    public final boolean matches(Element t1, Element t2) {
      if (t1 == t2) {
        return false;
      }

      Element sibling = t2.previousElementSibling();
      return sibling != null && this.inner.matches(t1, sibling);
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }

  static final class Has extends StructuralEvaluator {
    final NodeFinder matcher;

    public Has(Evaluator evaluator) {
      this.inner = evaluator;
      this.matcher = new NodeFinder(evaluator);
    }

    @Override
    public final boolean matches(Element t1, Element t2) {
      for (int i = 0; i < t2.childNodeSize(); i++) {
        Node node = t2.childNode(i);
        if (node instanceof Element && this.matcher.find(t2, (Element) node) != null) {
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
    public final boolean matches(Element t1, Element t2) {
      if (t1 == t2) {
        return false;
      }

      Element parent = t2;
      do {
        parent = parent.parent();
        if (parent == null) {
          return false;
        }
      } while (!this.inner.matches(t1, parent));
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
    public final boolean matches(Element t1, Element t2) {
      return !this.inner.matches(t1, t2);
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
    public final boolean matches(Element t1, Element t2) {
      if (t1 == t2) {
        return false;
      }

      Element sibling = t2;
      do {
        sibling = sibling.previousElementSibling();
        if (sibling == null) {
          return false;
        }
        if (this.inner.matches(t1, sibling)) {
          return true;
        }
      } while (sibling != t1);
      return false;
    }

    @Override
    public final String toString() {
      return String.format("", new Object[] {this.inner});
    }
  }
}
