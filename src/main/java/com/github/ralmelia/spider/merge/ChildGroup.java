package com.github.ralmelia.spider.merge;

public final class ChildGroup extends Element {

    private final Elements2 children;

    public ChildGroup(Tag tag, Attributes attributes) {
        super(tag, null, attributes);
        this.children = new Elements2();
    }

    public final ChildGroup addChild(Element element) {
        this.children.add(element);
        return this;
    }

    @Override
    public final ChildGroup copy() {
        // Narrows the return type so copies keep this type.
        return (ChildGroup) super.copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    protected final void onRemoved(Node node) {
        // Runs the base removal first, then drops the node from children so the list keeps no
        // removed nodes.
        super.onRemoved(node);
        this.children.remove(node);
    }
}
