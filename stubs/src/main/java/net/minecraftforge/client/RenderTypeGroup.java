// Stand-in for Forge's client RenderTypeGroup: plain (the block and entity render types of a named group).
package net.minecraftforge.client;

import net.minecraft.client.renderer.RenderType;

public record RenderTypeGroup(RenderType block, RenderType entity) {
    public static final RenderTypeGroup EMPTY = new RenderTypeGroup(null, null);
}
