/*
 * Renders a PokéStop block entity through GeckoLib. It tints the stop by whether the local player
 * can claim it and prepares its animation state before handing off to the base renderer.
 * actuallyRender fills an AnimationState, applies the offset, scale and facing rotation, and runs
 * the model's animations. It then calls super with isReRender set to true. PokeStopModel supplies
 * fixed model, texture and animation resources.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class RenderTileEntityPokeStop extends GeoBlockRenderer<PokeStopTileEntity>
{
    public RenderTileEntityPokeStop(BlockEntityRendererProvider.Context dispatcher)
    {
        super(new PokeStopModel());
    }

    @Override
    public Color getRenderColor(PokeStopTileEntity animatable, float partialTick, int packedLight)
    {
        // A claimable stop uses getColor and a stop on cooldown uses getCooldownColor. Each is
        // rebuilt as a Color from its RGB int.
        if (animatable.canClaim(Minecraft.m_91087_().f_91074_.m_20148_()))
        {
            return new Color(animatable.getColor().getRGB());
        }

        return new Color(animatable.getCooldownColor().getRGB());
    }

    @Override
    public void actuallyRender(PoseStack poseStack, PokeStopTileEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, 
                               float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        // Setup runs only on the first pass, so a re-render does not repeat the transforms or
        // animation handling.
        if (!isReRender) {

            AnimationState animationState = new AnimationState<>(animatable, 0, 0, partialTick, false);
            long instanceId = getInstanceId(animatable);

            // The tick and block entity are stored under their DataTickets keys. The model can
            // then add its own entries through the setData callback.
            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            animationState.setData(DataTickets.BLOCK_ENTITY, animatable);
            this.model.addAdditionalStateData(animatable, instanceId, animationState::setData);

            // Additional block stuff
            poseStack.m_85837_(0.5, 0, 0.5);
            // The same getScale value is applied on all three axes.
            poseStack.m_85841_(animatable.getScale(), animatable.getScale(), animatable.getScale());

            // The facing rotation is applied before handleAnimations runs with the filled-in
            // state.
            rotateBlock(getFacing(animatable), poseStack);
            this.model.handleAnimations(animatable, instanceId, animationState);
        }

        // Passing true rather than isReRender marks the base call as a re-render after the setup
        // done above.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public int m_142163_()
    {
        // The cast to int drops any fractional part of the returned value.
        return (int)Minecraft.m_91087_().f_91063_.m_109152_();
    }

    /**
     * Returns the same three resources for every PokéStop, whatever its state.
     */
    public static class PokeStopModel extends GeoModel<PokeStopTileEntity> {

        public static final ResourceLocation MODEL = ResourceLocationHelper.pixelmon("geo/pokestop.geo.json");
        public static final ResourceLocation TEXTURE = ResourceLocationHelper.pixelmon("textures/pokestop/pokestop.png");
        public static final ResourceLocation ANIMATION = ResourceLocationHelper.pixelmon("animations/pokestop.animation.json");

        @Override
        public ResourceLocation getModelResource(PokeStopTileEntity animatable)
        {
            return MODEL;
        }

        @Override
        public ResourceLocation getTextureResource(PokeStopTileEntity animatable)
        {
            return TEXTURE;
        }

        @Override
        public ResourceLocation getAnimationResource(PokeStopTileEntity animatable)
        {
            return ANIMATION;
        }
    }
}
