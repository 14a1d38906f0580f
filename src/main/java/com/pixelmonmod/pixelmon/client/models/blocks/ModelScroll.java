package com.pixelmonmod.pixelmon.client.models.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The scroll block's model: the scroll and its base, drawn with their own textures.
 */
public class ModelScroll extends Model {
    /**
     * The base has its own texture, so it is drawn by renderBase with its own buffer rather than
     * with the scroll.
     */
    public static final ResourceLocation base = ResourceLocationHelper.of("pixelmon", "textures/blocks/scroll/scroll_base.png");

    public ModelScroll() {
        super(RenderType::m_110452_);
    }

    /**
     * The scroll, drawn with its own texture; the base is drawn apart by renderBase.
     */
    @Override
    public void m_7695_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    public void renderBase(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }
}
