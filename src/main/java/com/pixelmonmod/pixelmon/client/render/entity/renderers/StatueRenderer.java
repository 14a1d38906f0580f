/*
 * Draws statue entities with the shared Pokémon renderer, changing three things: the label,
 * visibility and texture. The label floats above the model and stays visible through blocks.
 * Statues with bounding mode None are always drawn, skipping the parent check. When a statue has a
 * non-original texture type with a texture set, every model entry is copied with that texture
 * swapped in.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class StatueRenderer extends AbstractPokemonRenderer<StatueEntity> {

    public StatueRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    @Override
    protected void renderLabel(StatueEntity entity, PoseStack matrix, MultiBufferSource buffer, int light, boolean owned) {
        Font fontrenderer = this.m_114481_();
        matrix.m_85836_();
        // The label sits 0.7 above the form's height and is moved left by a quarter of its width;
        // a form 1.0 high and 2.0 wide puts it at y 1.7 and x -0.5.
        double height = 0.7 + entity.getPokemon().getForm().getDimensions().getHeight();
        matrix.m_85837_(-(entity.getPokemon().getForm().getDimensions().getWidth() / 4.0), height, 0);
        matrix.m_252781_(this.f_114476_.m_253208_());
        // The two scale calls multiply to -0.0125, -0.0125, 0.0125; the negative x and y flip the
        // text so it reads the right way round.
        matrix.m_85841_(-0.025F, -0.025F, 0.025F);
        matrix.m_85841_(0.5F, 0.5F, 0.5F);
        Matrix4f matrix4f = matrix.m_85850_().m_252922_();
        // The colour -1 has every bit set, and SEE_THROUGH display mode draws the text even behind
        // blocks.
        fontrenderer.m_272077_(Component.m_237113_(entity.getLabel()), 0, 0, -1, false, matrix4f, buffer, Font.DisplayMode.SEE_THROUGH, 0, light);
        matrix.m_85849_();
    }

    @Override
    public boolean m_5523_(StatueEntity entity, Frustum frustum, double posX, double posY, double posZ) {
        return entity.getBoundingMode() == EnumBoundingBoxMode.None || super.m_5523_(entity, frustum, posX, posY, posZ);
    }

    @Override
    protected ModelData[] getModelData(StatueEntity entityIn) {
        ModelData[] modelData = super.getModelData(entityIn);
        // A null texture type, a type with no texture, or OriginalTexture all keep the parent's
        // model data unchanged.
        if (entityIn.getTextureType() == null || entityIn.getTextureType().texture == null || entityIn.getTextureType() == EnumStatueTextureType.OriginalTexture) {
            return modelData;
        }
        List<ModelData> copies = Lists.newArrayList();
        for (ModelData modelDatum : modelData) {
            // Each entry is replaced by its withTexture result, so every part of the statue gets
            // the same texture.
            copies.add(modelDatum.withTexture(ResourceWithFallback.from(entityIn.getTextureType().texture)));
        }
        modelData = copies.toArray(new ModelData[0]);
        return modelData;
    }

}
