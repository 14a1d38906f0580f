// Stand-in for Minecraft's client EntityRenderDispatcher: plain (hands out a renderer per entity type; an unregistered type gets one that draws nothing).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityRenderDispatcher {
    public final TextureManager f_114362_;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Minecraft minecraft;
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderDispatcher;
    private final ItemInHandRenderer itemInHandRenderer;
    private final Font font;
    public final Options f_114360_;
    private final EntityModelSet entityModels;
    private Quaternionf cameraOrientation = new Quaternionf();
    private boolean shouldRenderShadow = true;

    public EntityRenderDispatcher(Minecraft minecraft, TextureManager textureManager, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher, Font font, Options options, EntityModelSet entityModels) {
        this.minecraft = minecraft;
        this.f_114362_ = textureManager;
        this.itemRenderer = itemRenderer;
        this.blockRenderDispatcher = blockRenderDispatcher;
        this.itemInHandRenderer = new ItemInHandRenderer(minecraft, this, itemRenderer);
        this.font = font;
        this.f_114360_ = options;
        this.entityModels = entityModels;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> m_114382_(T entity) {
        EntityRenderer<?> renderer = this.renderers.get(entity.m_6095_());
        // Nothing here fills the map, so an unknown type gets a fresh no-op renderer on each call,
        // never stored; Minecraft's dispatcher returns null instead.
        if (renderer == null) {
            renderer = new EntityRenderer<T>(new EntityRendererProvider.Context(this, this.itemRenderer, this.blockRenderDispatcher, this.itemInHandRenderer, this.minecraft.m_91098_(), this.entityModels, this.font)) {
            };
        }
        return (EntityRenderer<T>) renderer;
    }

    public <E extends Entity> int m_114394_(E entity, float partialTicks) {
        // Same fixed value for every entity; Minecraft reads the light at the entity's position.
        return 15728880;
    }

    public void m_252923_(Quaternionf orientation) {
        this.cameraOrientation = orientation;
    }

    public Quaternionf m_253208_() {
        return this.cameraOrientation;
    }

    public void m_114468_(boolean shouldRenderShadow) {
        this.shouldRenderShadow = shouldRenderShadow;
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<E> renderer = this.m_114382_(entity);
        // Just translates and renders; Minecraft also adds the renderer's offset and draws shadow,
        // fire and hitboxes.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    public ItemInHandRenderer m_234586_() {
        return this.itemInHandRenderer;
    }
}
