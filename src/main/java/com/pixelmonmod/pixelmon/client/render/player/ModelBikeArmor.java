/*
 * Poses a HumanoidModel for a player whose m_20202_ result is a BikeEntity. setRotationAngles
 * writes fixed angles and offsets into f_102808_ and f_102810_, gives f_102811_ and f_102812_ a
 * mirrored sway driven by player.f_19797_, moves f_102813_ and f_102814_ with the bike's inc
 * value, and last copies f_102808_ onto f_102809_ through ModelPlayerOnBike.copyModelSettings. The
 * pose math is the same as in ModelPlayerOnBike.m_6973_.
 */
package com.pixelmonmod.pixelmon.client.render.player;

import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;

import java.util.function.Function;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ModelBikeArmor extends HumanoidModel<AbstractClientPlayer> {

    public ModelBikeArmor(ModelPart part) {
        super(part);
    }

    public ModelBikeArmor(ModelPart part, Function<ResourceLocation, RenderType> func) {
        super(part, func);
    }

    /**
     * Of the parameters only entityIn is read, and it is cast to Player; the pose is rebuilt on
     * each call, and every += below follows a fresh assignment in the same call.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scaleFactor, Entity entityIn) {
        Player player = (Player) entityIn;
        BikeEntity bike = (BikeEntity) player.m_20202_();

        // With no bike the method returns before touching any part, so the parts keep the values
        // they already held.
        if (bike == null) {
            return;
        }

        float armDistance = 4.75f, armOffset = 3, armAngle = 1.2f;
        f_102808_.f_104203_ = (float) Math.toRadians(15);
        f_102808_.f_104202_ = -0.2F;
        f_102810_.f_104203_ = (float) Math.toRadians(10);
        f_102810_.f_104202_ = -0.2F;

        f_102812_.f_104203_ = -armAngle;
        f_102812_.f_104205_ = (float) Math.PI / 10;
        f_102812_.f_104202_ = -0.2F;

        f_102811_.f_104203_ = -armAngle;
        f_102811_.f_104205_ = -((float) Math.PI / 10);
        f_102811_.f_104202_ = -0.2F;

        // The same sway term is added to f_102811_ and subtracted from f_102812_, so the two
        // f_104205_ values move mirror-wise around their plus and minus PI/10 bases.
        f_102811_.f_104205_ += Mth.m_14089_(player.f_19797_ * 0.09F) * 0.025F + 0.05F;
        f_102812_.f_104205_ -= Mth.m_14089_(player.f_19797_ * 0.09F) * 0.025F + 0.05F;
        f_102811_.f_104203_ += Mth.m_14031_(player.f_19797_ * 0.067F) * 0.025F;
        f_102812_.f_104203_ -= Mth.m_14031_(player.f_19797_ * 0.067F) * 0.025F;

        float legDistance = 2.25f, legHeight = 12f, legZOffset = 0.5f;
        float rotation = 0, rotationMoveYLeft = 0, rotationMoveXLeft = 0, rotationMoveYRight = 0, rotationMoveXRight = 0;

        float multiplier = 0.6f;
        float backLegMovementMult = 1f;

        if (bike.inc != null) {
            // Example: inc.value 3200 gives 3200 / 6.4 = 500, and 500 % 360 = 140, which the sin
            // and cos calls below take as radians.
            rotation = bike.inc.value / 6.4F % 360;
            // The left terms use rotation + PI, so they are the negatives of the right terms and
            // f_102814_ and f_102813_ move in opposite phase; each f_104201_ swings up to 0.6
            // either side of 12.
            rotationMoveYLeft = (float) Math.sin(rotation + Math.PI) * multiplier;
            rotationMoveXLeft = (float) -Math.cos(rotation + Math.PI) * backLegMovementMult;
            rotationMoveYRight = (float) Math.sin(rotation) * multiplier;
            rotationMoveXRight = (float) -Math.cos(rotation) * backLegMovementMult;
        }

        f_102814_.f_104200_ = 0.05F;
        f_102813_.f_104200_ = -0.05F;

        f_102814_.f_104202_ = legDistance;
        f_102814_.f_104201_ = legHeight + rotationMoveYLeft;
        f_102814_.f_104200_ = legDistance;
        f_102814_.f_104202_ += legZOffset + rotationMoveXLeft;

        f_102813_.f_104202_ = legDistance;
        f_102813_.f_104201_ = legHeight + rotationMoveYRight;
        f_102813_.f_104200_ = -legDistance;
        f_102813_.f_104202_ += legZOffset + rotationMoveXRight;

        f_102814_.f_104202_ = -0.25F;
        f_102813_.f_104202_ = -0.25F;

        // Example with rotation 0: f_102814_ gets -0.2 + 1/8 = -0.075 and f_102813_ gets -0.2 -
        // 1/8 = -0.325.
        f_102814_.f_104203_ = -0.2f + (float) -Math.cos(rotation + Math.PI) / 8f;
        f_102813_.f_104203_ = -0.2f + (float) -Math.cos(rotation) / 8f;

        ModelPlayerOnBike.copyModelSettings(f_102808_, f_102809_);
    }
}
