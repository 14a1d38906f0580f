/*
 * Stores the render identifier passed to its constructor in a package-visible field.
 */
package com.pixelmonmod.pixelmon.client.render;

public class LeafstoneOreRenderer {
    int renderID;

    public LeafstoneOreRenderer(int renderID) {
        super();
        this.renderID = renderID;
    }
}
