package com.pixelmonmod.pixelmon.client.keybindings;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TargetKeyBinding extends PixelmonKeyMapping {
    /**
     * Once set to true by a block-targeting skill it is never reset here, so later traces on this
     * key also hit liquids.
     */
    protected boolean targetLiquids = false;

    public TargetKeyBinding(String description, int keyCode, String category) {
        super(description, keyCode, category);
    }

    @Override
    protected void handleKeyPress() {

    }

    /**
     * Get the block or entity targeted
     */
    public static HitResult getTarget(boolean targetLiquids) {
        // Default reach is 10 blocks.
        return getTarget(targetLiquids, 10);
    }

    /**
     * Get the block or entity targeted
     *
     * @param range         how far out it can target the object
     */
    public static HitResult getTarget(boolean targetLiquids, double range) {
        Minecraft mc = Minecraft.m_91087_();
        Entity pointedEntity = null;
        // A partial tick of 1 samples the camera at the end of the current tick rather than
        // interpolating.
        float partialTicks = 1;
        Vec3 vec3 = mc.m_91288_().m_20299_(partialTicks);
        Vec3 vec3_1 = mc.m_91288_().m_20252_(partialTicks);
        // End point is eye position plus look direction times range, e.g. looking straight along
        // +X with range 10 ends 10 blocks east.
        Vec3 vec3_2 = vec3.m_82520_(vec3_1.f_82479_ * range, vec3_1.f_82480_ * range, vec3_1.f_82481_ * range);
        HitResult objectMouseOver = mc.f_91073_.m_45547_(new ClipContext(vec3, vec3_2, ClipContext.Block.OUTLINE, targetLiquids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, mc.f_91074_));
        // Starts at full range so entities anywhere along the ray can win when the block trace
        // returns null.
        double d1 = range;
        vec3 = mc.m_91288_().m_20299_(partialTicks);
        if (objectMouseOver != null) {
            d1 = objectMouseOver.m_82450_().m_82554_(vec3);
        }

        Vec3 vec33 = null;
        float f = 1.0F;
        // Candidates come from the viewer's box stretched along the look vector and grown by 1 on
        // every side.
        List<Entity> list = mc.f_91073_.m_45933_(mc.m_91288_(), mc.m_91288_().m_20191_().m_82363_(vec3_1.f_82479_ * range, vec3_1.f_82480_ * range, vec3_1.f_82481_ * range).m_82363_(f, f, f));
        double d2 = d1;

        for (Entity entity : list) {
            if (entity.m_6087_() && !ExternalMoveTargetFix.shouldIgnoreEntity(entity)) {
                float f1 = entity.m_6143_();
                AABB axisalignedbb = entity.m_20191_().m_82363_(f1, f1, f1);
                Optional<Vec3> optional = axisalignedbb.m_82371_(vec3, vec3_2);
                if (axisalignedbb.m_82390_(vec3)) {
                    // An entity whose box contains the eye wins at distance 0, and d2 stays 0 so
                    // later hits cannot replace it.
                    if (0.0D < d2 || d2 == 0.0D) {
                        pointedEntity = entity;
                        vec33 = optional.orElse(vec3);
                        d2 = 0.0D;
                    }
                } else if (optional.isPresent()) {
                    Vec3 vec32 = optional.get();
                    double d3 = vec3.m_82554_(vec32);
                    if (d3 < d2 || d2 == 0.0D) {
                        // The viewer's own mount is only taken when nothing closer was found, and
                        // it does not lower d2.
                        if (entity == mc.m_91288_().m_6688_() && !entity.canRiderInteract()) {
                            if (d2 == 0.0D) {
                                pointedEntity = entity;
                                vec33 = vec32;
                            }
                        } else {
                            pointedEntity = entity;
                            vec33 = vec32;
                            d2 = d3;
                        }
                    }
                }
            }
        }

        // An entity replaces the block hit only when it is strictly nearer than the block.
        if (pointedEntity != null && (d2 < d1 || objectMouseOver == null)) {
            objectMouseOver = new EntityHitResult(pointedEntity, vec33);
        }

        return objectMouseOver;
    }
}
