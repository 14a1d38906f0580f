// Stand-in for Minecraft's client ItemRenderer: plain (finds an item's model; drawing does nothing).
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final Minecraft minecraft;
    private final ItemModelShaper itemModelShaper;
    private final TextureManager textureManager;
    private final ItemColors itemColors;

    public ItemRenderer(Minecraft minecraft, TextureManager textureManager, ModelManager modelManager, ItemColors itemColors) {
        this.minecraft = minecraft;
        this.textureManager = textureManager;
        this.itemModelShaper = new ItemModelShaper(modelManager);
        this.itemColors = itemColors;
    }

    public ItemModelShaper m_115103_() {
        return this.itemModelShaper;
    }

    public void m_115189_(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack, VertexConsumer buffer) {
    }

    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType renderType, boolean isItem, boolean glint) {
        // Ignores isItem and glint and returns the plain buffer; Minecraft layers the enchantment
        // glint on top when glint is set.
        return buffer.m_6299_(renderType);
    }

    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // Takes the item's model directly; Minecraft first swaps in separate in-hand models for
        // the trident and spyglass.
        BakedModel model = this.itemModelShaper.m_109406_(stack);
        ClientLevel clientLevel = level instanceof ClientLevel ? (ClientLevel) level : null;
        BakedModel resolved = model.m_7343_().m_173464_(model, stack, clientLevel, entity, seed);
        return resolved == null ? this.itemModelShaper.m_109393_().m_119409_() : resolved;
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
    }
}
