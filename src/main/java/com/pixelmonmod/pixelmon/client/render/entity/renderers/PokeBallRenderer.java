/*
 * Draws a Poké Ball entity: it picks an orientation, loads the ball type's model, fires capture,
 * release and flash effects from the ball's state, then draws the model scaled down with either
 * the normal or the flashing texture. The capture success check runs twice per frame, once to
 * choose the texture and once to darken the colour and start the success effect. The orientation
 * is fixed after the first frame that finds a paired entity, by storing it in clientRotation.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.models.ModelHolder;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class PokeBallRenderer extends EntityRenderer<PokeBallEntity> {
    private static final String PATH = "pixelmon:textures/pokeballs/";

    public PokeBallRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
    public void m_7392_(PokeBallEntity pokeball, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLightIn) {
        // Returns before any matrix call when the ball's m_20186_ is more than 30 below the
        // level's f_156647_ value, so nothing needs restoring.
        if (pokeball.m_20186_() < pokeball.m_9236_().m_6042_().f_156647_() - 30) return;

        matrix.m_85836_();
        int id = pokeball.getPairedEntity();
        Entity pair = pokeball.f_19853_.m_6815_(id);

        // NaN in clientRotation means no facing has been stored yet; once set, this first branch
        // reuses it on every later frame.
        if (!Float.isNaN(pokeball.clientRotation)) {
            matrix.m_252781_(QuaternionHelper.fromEuler(pokeball.clientRotation, 0f, 1f, 0f));
        } else if (pair != null) {
            // Turns the ball toward the paired entity, then stores the negated f_19857_ so later
            // frames skip this lookup.
            pokeball.m_7618_(EntityAnchorArgument.Anchor.EYES, pair.m_20182_());
            pokeball.clientRotation = -pokeball.f_19857_;

            matrix.m_252781_(QuaternionHelper.fromEuler(pokeball.clientRotation, 0f, 1f, 0f));
        } else {
            // With no pair, the initial pitch is applied about the direction (-cos yaw, 0, -sin
            // yaw), e.g. an initial yaw of 0 gives (-1, 0, 0) and 90 gives about (0, 0, -1), then
            // combined with a turn about the vertical axis by f_19857_.
            Quaternionf q1 = QuaternionHelper.fromEuler(-pokeball.getInitialPitch(),
                    -(float) Math.cos(pokeball.getInitialYaw() * Math.PI / 180),
                    0f,
                    -(float) Math.sin(pokeball.getInitialYaw() * Math.PI / 180));
            Quaternionf q2 = QuaternionHelper.fromEuler(pokeball.f_19857_, 0f, 1f, 0f);
            q1.mul(q2);
            matrix.m_252781_(q1);

        }

        ModelHolder<ModelPokeballs> modelHolder = pokeball.getBallType().getModelHolder(true);
        pokeball.setModel(modelHolder.getModel());
        modelHolder.getModel().setupForRender(pokeball);

        // Success needs one shake for a critical capture or four otherwise, with the ball waiting
        // and its wait timer below 1.
        boolean flash = pokeball.getShakeCount() == (pokeball.getCritical() ? 1 : 4) && pokeball.getIsWaiting() && pokeball.getWaitTimer() < 1;
        int packedOverlay = OverlayTexture.m_118093_(OverlayTexture.m_118088_(0), OverlayTexture.m_118096_(false));

        VertexConsumer vertices = buffer.m_6299_(PixelmonRendering.getSMDRenderType(resolveTexture(pokeball, flash)));

        if (!pokeball.getIsWaiting()) {
            pokeball.premierFlash();
        }

        if (pokeball.getMode() == PokeBallMode.EMPTY && pokeball.getAnimation() == AnimationType.BOUNCEOPEN) {
            pokeball.onCaptureAttemptEffect();
        }

        float[] color;
        // Same test as the flash flag; on success the model is drawn almost black, the success
        // effect fires and the animation is set to IDLE before drawing.
        if (pokeball.getShakeCount() == (pokeball.getCritical() ? 1 : 4) && pokeball.getIsWaiting() && pokeball.getWaitTimer() < 1) {
            color = new float[]{0.006f, 0.006f, 0.006f, 1};
            pokeball.successfulCaptureEffect();
            pokeball.setAnimation(AnimationType.IDLE);
        } else {
            color = new float[]{1, 1, 1, 1};
        }

        if (pokeball.getMode() == PokeBallMode.FULL && pokeball.getAnimation() == AnimationType.BOUNCECLOSED) {
            pokeball.releaseEffect();
        }

        modelHolder.getModel().partialTick = partialTicks;
        matrix.m_85836_();
        // Model units are divided by 300 on every axis before drawing.
        matrix.m_85841_(1f / 300f, 1f / 300f, 1f / 300f);

        // Drawing waits until f_19797_ reaches 2, but the effects and animation changes above
        // still run on earlier frames.
        if (pokeball.f_19797_ >= 2) {
            modelHolder.getModel().render(pokeball, matrix, vertices, packedLightIn, packedOverlay, color[0], color[1], color[2], color[3]);
        }

        // Two closing calls match the two opening ones, the outer around the rotation and the
        // inner around the scale.
        matrix.m_85849_();
        matrix.m_85849_();

        RenderSystem.enableCull();
    }

    @Override
    public ResourceLocation m_5478_(PokeBallEntity pokeball) {
        return pokeball.getBallType().getModelTexture();
    }

    public ResourceLocation resolveTexture(PokeBallEntity pokeball, boolean flash) {
        // The flash flag chooses the ball type's flashing texture; otherwise the normal model
        // texture is used.
        return flash ? pokeball.getBallType().getFlashingTexture() : m_5478_(pokeball);
    }
}
