// Stand-in for Minecraft's client BlockEntityRenderDispatcher: plain (the shared pieces block entity renderers are made from).
package net.minecraft.client.renderer.blockentity;

import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class BlockEntityRenderDispatcher {
    public final Font f_112249_;
    private final EntityModelSet entityModelSet;
    /**
     * These suppliers are kept but never called in this stub; Minecraft's class calls them when it
     * builds renderer contexts on reload.
     */
    private final Supplier<BlockRenderDispatcher> blockRenderDispatcher;
    private final Supplier<ItemRenderer> itemRenderer;
    private final Supplier<EntityRenderDispatcher> entityRenderer;

    public BlockEntityRenderDispatcher(Font font, EntityModelSet entityModelSet, Supplier<BlockRenderDispatcher> blockRenderDispatcher, Supplier<ItemRenderer> itemRenderer, Supplier<EntityRenderDispatcher> entityRenderer) {
        this.f_112249_ = font;
        this.entityModelSet = entityModelSet;
        this.blockRenderDispatcher = blockRenderDispatcher;
        this.itemRenderer = itemRenderer;
        this.entityRenderer = entityRenderer;
    }
}
