/*
 * Draws an NPC from a list of SMD models that the record holds and that CODEC reads and writes
 * under a "models" field. render gets an interpolated body yaw from getBodyYRot and passes it to
 * setupRotations, which applies the base yaw and then at most one extra case. It then applies two
 * m_85841_ calls and draws every model in list order, bracketed by m_85836_ and m_85849_.
 * isShaking and getFlipDegrees are protected hooks that subclasses can override to change those
 * rotations.
 */
package com.pixelmonmod.pixelmon.api.model.type;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.SMDRenderer;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public record SMDRenderingHandler(List<ModelData> models) implements RenderingHandler {
    public static final Codec<SMDRenderingHandler> CODEC =
            RecordCodecBuilder.create(instance ->
                    instance.group(
                            ModelData.MODEL_DATA_CODEC
                                    .listOf()
                                    .fieldOf("models")
                                    .forGetter(SMDRenderingHandler::models)
                    ).apply(instance, SMDRenderingHandler::new));

    @Override
    public RenderingHandler copy() {
        // The new handler gets the same list reference, so both see any change made to that list.
        return new SMDRenderingHandler(this.models);
    }

    @Override
    public Codec<? extends RenderingHandler> codec() {
        return CODEC;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void addScreenButtons(NPC pokemon, Font font, GridLayout.RowHelper rowHelper) {}

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(NPC entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        this.setupRotations(entity, poseStack, -1, this.getBodyYRot(entity, partialTicks), partialTicks);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_85841_(0.0625F, 0.0625F, 0.0625F);

        // One overlay value is computed per frame and shared by every model, as is the all-ones
        // colour array below; an empty list draws nothing.
        int packedOverlay = LivingEntityRenderer.m_115338_(entity, 0.0F);

        for (ModelData model : this.models) {
            VertexConsumer consumer = SMDRenderer.getVertexConsumer(entity, model.texture().getTexture(), bufferSource);
            SMDRenderer.renderModel(entity, poseStack, bufferSource, consumer, packedOverlay, packedLight, new float[]{1.0F, 1.0F, 1.0F, 1.0F}, model);
        }

        poseStack.m_85849_();
    }

    protected void setupRotations(NPC entity, PoseStack poseStack, float bob, float yBodyRotation, float partialTicks) {
        if (this.isShaking(entity)) {
            // The added angle swings by at most PI*0.4, about 1.257; at f_19797_ = 0 the cosine is
            // 1, so the full 1.257 is added.
            yBodyRotation += (float) (Math.cos((double) entity.f_19797_ * 3.25) * Math.PI * (double) 0.4F);
        }

        // Sleeping entities skip this base yaw because the sleeping branch below sets its own
        // rotation from the bed direction.
        if (!entity.m_217003_(Pose.SLEEPING)) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - yBodyRotation));
        }

        // The branches form an else-if chain, so a flipping entity never gets the m_21209_,
        // sleeping or upside-down transform in the same frame.
        if (entity.f_20919_ > 0) {
            // For example, f_20919_ = 5 and partialTicks = 0 give 4 / 20 * 1.6 = 0.32 before
            // m_14116_; the cap keeps the final angle at or below getFlipDegrees.
            float flipProgress = ((float) entity.f_20919_ + partialTicks - 1.0F) / 20.0F * 1.6F;
            flipProgress = Mth.m_14116_(flipProgress);
            if (flipProgress > 1.0F) {
                flipProgress = 1.0F;
            }

            poseStack.m_252781_(Axis.f_252403_.m_252977_(flipProgress * this.getFlipDegrees(entity)));
        } else if (entity.m_21209_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F - entity.m_146909_()));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(((float) entity.f_19797_ + partialTicks) * -75.0F));
        } else if (entity.m_217003_(Pose.SLEEPING)) {
            Direction direction = entity.m_21259_();
            // If m_21259_ gives no direction, the interpolated body yaw is used instead.
            float sleepYRot = direction != null ? this.sleepDirectionToRotation(direction) : yBodyRotation;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(sleepYRot));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(this.getFlipDegrees(entity)));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(270.0F));
        } else if (this.isEntityUpsideDown(entity)) {
            // The model is raised by its m_20206_ height plus 0.1 before the 180-degree turn, so
            // the turned model is not drawn below the starting point.
            poseStack.m_252880_(0.0F, entity.m_20206_() + 0.1F, 0.0F);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }
    }

    public boolean isEntityUpsideDown(LivingEntity entity) {
        if (LivingEntityRenderer.m_194453_(entity)) {
            return true;
        } else {
            // Entities with certain names are drawn upside down
            if (entity instanceof Player || entity.m_8077_()) {
                String s = ChatFormatting.m_126649_(entity.m_7755_().getString());
                if ("ExampleUser".equals(s) || "SampleUser".equals(s)) {
                    // When a name matches, a non-player is always flipped, but a player is flipped
                    // only if m_36170_ returns true for the cape part.
                    return !(entity instanceof Player player) || player.m_36170_(PlayerModelPart.CAPE);
                }
            }

            return false;
        }
    }

    private float getBodyYRot(NPC entity, float partialTicks) {
        float lerpedBodyYRot = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        float lerpedHeadYRot = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_);
        // The sitting case needs an m_20202_ vehicle whose shouldRiderSit returns true, and it
        // applies only when that vehicle is a LivingEntity.
        boolean shouldSit = entity.m_20159_() && entity.m_20202_() != null && entity.m_20202_().shouldRiderSit();
        if (shouldSit && entity.m_20202_() instanceof LivingEntity livingEntity) {
            lerpedBodyYRot = Mth.m_14189_(partialTicks, livingEntity.f_20884_, livingEntity.f_20883_);
            // The wrapped difference is clamped to the range -85 to 85. Example: head 100 and
            // vehicle body 0 give 100, clamped to 85, so the body becomes 15.
            float headBodyYRotDifference = Mth.m_14177_(lerpedHeadYRot - lerpedBodyYRot);
            if (headBodyYRotDifference < -85.0F) {
                headBodyYRotDifference = -85.0F;
            }

            if (headBodyYRotDifference >= 85.0F) {
                headBodyYRotDifference = 85.0F;
            }

            lerpedBodyYRot = lerpedHeadYRot - headBodyYRotDifference;
            // 2500 is 50 squared. A difference beyond 50 either way moves the body 20 percent of
            // the difference toward the head, so the earlier example ends at 15 + 17 = 32.
            if (headBodyYRotDifference * headBodyYRotDifference > 2500.0F) {
                lerpedBodyYRot += headBodyYRotDifference * 0.2F;
            }
        }

        return lerpedBodyYRot;
    }

    protected boolean isShaking(NPC entity) {
        return entity.m_146890_();
    }

    protected float getFlipDegrees(NPC npc) {
        // This fixed 90 degrees sets both the end angle of the flip-over and the tilt while
        // sleeping.
        return 90.0F;
    }

    private float sleepDirectionToRotation(Direction facing) {
        switch (facing) {
            case SOUTH:
                return 90.0F;
            case WEST:
                return 0.0F;
            case NORTH:
                return 270.0F;
            case EAST:
                return 180.0F;
            default:
                // UP and DOWN fall through to 0, the same value as WEST.
                return 0.0F;
        }
    }
}
