/*
 * Draws a client entity by scaling the pose stack by the entity's scale factor and passing each of
 * its ModelData entries to SMDRenderer with a white, opaque tint, then draws the label at the
 * unscaled pose if shouldShowLabel allows it. Subclasses change what is drawn through
 * getModelData, shouldShowLabel and renderLabel.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDRenderer;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a Pokémon-like entity from the models its palette gives it, then its label.
 */
public abstract class AbstractPokemonRenderer<T extends AbstractClientEntity> extends EntityRenderer<T> {

    protected AbstractPokemonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight) {
        ModelData[] models = this.getModelData(entity);
        // A null array skips the models, but the label check still runs.
        if (models != null) {
            int packedOverlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
            // The push and the matching pop keep the scale from reaching the label or later
            // renderers.
            matrix.m_85836_();
            float scale = entity.getScaleFactor();
            matrix.m_85841_(scale, scale, scale);
            for (ModelData model : models) {
                // Entries without a model are skipped, and each drawn entry gets its own vertex
                // consumer for its own texture.
                if (model.getModel() == null) {
                    continue;
                }
                SMDRenderer.renderModel(entity, matrix, buffer, SMDRenderer.getVertexConsumer(entity, model.texture().getTexture(), buffer), packedOverlay, packedLight, new float[]{1.0F, 1.0F, 1.0F, 1.0F}, model);
            }
            matrix.m_85849_();
        }
        if (this.shouldShowLabel(entity)) {
            // owned is true when m_21805_ returns a non-null value.
            this.renderLabel(entity, matrix, buffer, packedLight, entity.m_21805_() != null);
        }
    }

    protected boolean shouldShowLabel(T entity) {
        return entity.m_8077_();
    }

    /**
     * Draws the entity's name above it; owned Pokémon may show more.
     */
    protected void renderLabel(T entity, PoseStack matrix, MultiBufferSource buffer, int light, boolean owned) {
    }

    /**
     * The models the entity is drawn with, or null for none.
     */
    protected ModelData[] getModelData(T entity) {
        return entity.getModel();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Textures come from each ModelData, so the renderer-level texture is the empty one.
        return Resources.EMPTY_TEXTURE;
    }
}
