/*
 * Poses a PlayerModel for a player riding a BikeEntity and holds the static part-copy helpers that
 * ModelBikeArmor also calls. m_6973_ applies the same fixed angles, f_19797_-driven sway and
 * inc-driven leg motion as ModelBikeArmor, then copies six posed parts onto paired parts so each
 * pair renders in the same place. The copying has to come last, after every field of the source
 * parts holds its final value.
 */
package com.pixelmonmod.pixelmon.client.render.player;

import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;

public class ModelPlayerOnBike extends PlayerModel<AbstractClientPlayer> {

    public ModelPlayerOnBike(ModelPart model, boolean thinArms) {
        super(model, thinArms);
    }

    /**
     * Does nothing when m_20202_ returns null, leaving the previous pose in place; otherwise the
     * vehicle is cast to BikeEntity. The limb, yaw, pitch and age parameters are not read.
     */
    @Override
    public void m_6973_(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        BikeEntity bike = (BikeEntity) entity.m_20202_();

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

        f_102811_.f_104205_ += Mth.m_14089_(entity.f_19797_ * 0.09F) * 0.025F + 0.05F;
        f_102812_.f_104205_ -= Mth.m_14089_(entity.f_19797_ * 0.09F) * 0.025F + 0.05F;
        f_102811_.f_104203_ += Mth.m_14031_(entity.f_19797_ * 0.067F) * 0.025F;
        f_102812_.f_104203_ -= Mth.m_14031_(entity.f_19797_ * 0.067F) * 0.025F;

        float legDistance = 2.25f, legHeight = 12f, legZOffset = 0.5f;
        float rotation = 0, rotationMoveYLeft = 0, rotationMoveXLeft = 0, rotationMoveYRight = 0, rotationMoveXRight = 0;

        float multiplier = 0.6f;
        float backLegMovementMult = 1f;

        // When inc is null, rotation and every movement term stay 0, so f_104201_ of both
        // f_102813_ and f_102814_ rests at 12 and the cos-based angles below are computed with
        // rotation 0.
        if (bike.inc != null) {
            rotation = bike.inc.value / 6.4F % 360;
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

        f_102814_.f_104203_ = -0.2f + (float) -Math.cos(rotation + Math.PI) / 8f;
        f_102813_.f_104203_ = -0.2f + (float) -Math.cos(rotation) / 8f;


        // Keep the outer layer parts in sync with the posed body parts
        ModelPlayerOnBike.copyModelSettings(f_102814_, f_103376_);
        ModelPlayerOnBike.copyModelSettings(f_102813_, f_103377_);
        ModelPlayerOnBike.copyModelSettings(f_102812_, f_103374_);
        ModelPlayerOnBike.copyModelSettings(f_102811_, f_103375_);
        ModelPlayerOnBike.copyModelSettings(f_102810_, f_103378_);
        ModelPlayerOnBike.copyModelSettings(f_102808_, f_102809_);
    }

    /**
     * Copies the three angle fields and the three position fields from original onto modified;
     * original is only read.
     */
    public static void copyModelSettings(ModelPart original, ModelPart modified) {
        copyModelAngles(original, modified);
        modified.f_104200_ = original.f_104200_;
        modified.f_104201_ = original.f_104201_;
        modified.f_104202_ = original.f_104202_;
    }

    /**
     * Despite the name, copies f_104200_, f_104201_ and f_104202_ as well as f_104203_ to
     * f_104205_, so calling it alone already aligns both position and angle.
     */
    public static void copyModelAngles(ModelPart original, ModelPart modified) {
        modified.f_104203_ = original.f_104203_;
        modified.f_104204_ = original.f_104204_;
        modified.f_104205_ = original.f_104205_;
        modified.f_104200_ = original.f_104200_;
        modified.f_104201_ = original.f_104201_;
        modified.f_104202_ = original.f_104202_;
    }
}
