/*
 * Renders thrown Poké Ball entities. Each frame it orients the ball in one of three ways: a cached
 * client rotation, turning toward the paired entity, or the ball's initial pitch and yaw. It then
 * binds the ball type's model to the entity and fires capture, release or flash effects according
 * to mode, animation and shake state. Last, it draws the model at 1/300 scale, tinted dark on the
 * successful final shake. Rendering also changes entity state: it sets clientRotation, the model
 * and the animation.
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
        matrix.m_85836_();

        // pair may be null; that case falls through to the initial-angle branch below.
        int id = pokeball.getPairedEntity();
        Entity pair = pokeball.f_19853_.m_6815_(id);
        // A non-NaN clientRotation wins. Once the paired-entity branch has cached a value, later
        // frames take this branch and skip the look-up.
        if(!Float.isNaN(pokeball.clientRotation)){
            matrix.m_252781_(QuaternionHelper.fromEuler(pokeball.clientRotation, 0.0f, 1.0f, 0.0f));
        } else if(pair != null){
            // Turns the ball via m_7618_ with Anchor.EYES toward pair's m_20182_ position, then
            // caches the negated f_19857_.
            pokeball.m_7618_(EntityAnchorArgument.Anchor.EYES, pair.m_20182_());
            pokeball.clientRotation = -pokeball.f_19857_;
            matrix.m_252781_(QuaternionHelper.fromEuler(pokeball.clientRotation, 0.0f, 1.0f, 0.0f));
        } else {
            // The last three arguments come from the initial yaw in degrees converted to radians,
            // e.g. yaw 0 gives (-1, 0, 0) and yaw 90 gives about (0, 0, -1).
            Quaternionf q1 = QuaternionHelper.fromEuler(-pokeball.getInitialPitch(), -(float) Math.cos(pokeball.getInitialYaw() * Math.PI / 180), 0.0f, -(float) Math.sin(pokeball.getInitialYaw() * Math.PI / 180));
            Quaternionf q2 = QuaternionHelper.fromEuler(pokeball.f_19857_, 0.0f, 1.0f, 0.0f);
            // Combines the pitch rotation with the current-yaw rotation so a single m_252781_ call
            // applies both.
            q1.mul(q2);
            matrix.m_252781_(q1);
        }

        // setModel, setupForRender and animate all run before render, so the model is prepared
        // from this entity on every frame.
        ModelHolder<ModelPokeballs> model = pokeball.getBallType().getModelHolder(true);
        pokeball.setModel(model.getModel());
        model.getModel().setupForRender(pokeball);
        model.getModel().theModel.animate();
        // True on the final shake while waiting with the timer below 1; the final shake is 1 for a
        // critical capture and 4 otherwise. E.g. critical, 1 shake, waiting, timer 0 gives true;
        // the same with 4 shakes gives false.
        boolean flash = pokeball.getShakeCount() == (pokeball.getCritical() ? 1 : 4) && pokeball.getIsWaiting() && pokeball.getWaitTimer() < 1;
        int packedOverlay = OverlayTexture.m_118093_(OverlayTexture.m_118088_(0.0f), OverlayTexture.m_118096_(false));
        VertexConsumer vertices = buffer.m_6299_(PixelmonRendering.getSMDRenderType(this.resolveTexture(pokeball, flash)));

        // Runs on every frame the ball is not waiting.
        if (!pokeball.getIsWaiting()) {
            pokeball.premierFlash();
        }

        if (pokeball.getMode() == PokeBallMode.EMPTY && pokeball.getAnimation() == AnimationType.BOUNCEOPEN) {
            pokeball.onCaptureAttemptEffect();
        }

        float[] color;
        // Same test as flash. On success the model is tinted to 0.006 per colour channel with full
        // alpha, successfulCaptureEffect fires, and the animation resets to IDLE.
        if (pokeball.getShakeCount() == (pokeball.getCritical() ? 1 : 4) && pokeball.getIsWaiting() && pokeball.getWaitTimer() < 1) {
            color = new float[] { 0.006f, 0.006f, 0.006f, 1.0f };
            pokeball.successfulCaptureEffect();
            pokeball.setAnimation(AnimationType.IDLE);
        } else {color = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };}

        if (pokeball.getMode() == PokeBallMode.FULL && pokeball.getAnimation() == AnimationType.BOUNCECLOSED) {
            pokeball.releaseEffect();
        }

        // Stored on the model for the render call below.
        model.getModel().partialTick = partialTicks;

        // The inner bracket holds the 1/300 scale (0.0033333334); the two m_85849_ calls close it
        // and the outer rotation bracket.
        matrix.m_85836_();
        matrix.m_85841_(0.0033333334f, 0.0033333334f, 0.0033333334f);

        // Nothing is drawn while f_19797_ is 0 or 1, but the pose brackets still close and the
        // effects above have already run.
        if (pokeball.f_19797_ >= 2) {
            model.getModel().render(pokeball, matrix, vertices, packedLightIn, packedOverlay, color[0], color[1], color[2], color[3]);
        }

        matrix.m_85849_();
        matrix.m_85849_();
        RenderSystem.enableCull();
    }

    @Override
    public ResourceLocation m_5478_(PokeBallEntity pokeball) {
        return pokeball.getBallType().getModelTexture();
    }

    /**
     * Gives the flashing texture when flash is true, otherwise the model texture from m_5478_.
     */
    public ResourceLocation resolveTexture(PokeBallEntity pokeball, boolean flash){
        return flash ? pokeball.getBallType().getFlashingTexture() : this.m_5478_(pokeball);
    }
}
