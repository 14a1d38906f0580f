// Stand-in for Brigadier's ParsedCommandNode: working (a node the parser passed through and the text it matched).
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * equals and hashCode are not overridden here, so two nodes compare by identity; Brigadier
 * compares node and range.
 */
public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final StringRange range;

    public ParsedCommandNode(CommandNode<S> node, StringRange range) {
        this.node = node;
        this.range = range;
    }

    public CommandNode<S> getNode() {
        return this.node;
    }

    public StringRange getRange() {
        return this.range;
    }

    @Override
    public String toString() {
        return this.node + "@" + this.range;
    }
}
