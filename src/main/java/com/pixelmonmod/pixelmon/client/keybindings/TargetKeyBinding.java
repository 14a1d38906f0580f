/*
 * Finds what the client viewer is looking at by casting a ray from the eye position along the look
 * vector for a given range. The ray is first clipped against block outlines, and it stops at
 * liquids only when asked to; this gives a block distance. Pickable entities near the ray are then
 * tested, and the nearest one whose grown box the ray crosses replaces the block hit if it is
 * closer. Subclasses bind keys that act on this result and can use the shared targetLiquids flag
 * to choose whether liquids stop the ray.
 */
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
     * Passed by subclasses into getTarget; nothing in this class resets it once it is set.
     */
    protected boolean targetLiquids = false;

    public TargetKeyBinding(String description, int keyCode, String category) {
        super(description, keyCode, category);
    }

    /**
     * Left empty, so pressing this binding does nothing unless a subclass overrides it.
     */
    @Override
    protected void handleKeyPress() {

    }

    /**
     * Get the block or entity targeted
     */
    public static HitResult getTarget(boolean targetLiquids) {
        // Uses a fixed range of 10.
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
        float partialTicks = 1;
        Vec3 eyePos = mc.m_91288_().m_20299_(partialTicks);
        Vec3 lookVec = mc.m_91288_().m_20252_(partialTicks);
        // The ray end is the eye plus the look vector times range; for example, an eye at x=0 with
        // a unit look along +X and range 10 gives an end at x=10.
        Vec3 rayEnd = eyePos.m_82520_(lookVec.f_82479_ * range, lookVec.f_82480_ * range, lookVec.f_82481_ * range);
        HitResult objectMouseOver = mc.f_91073_.m_45547_(new ClipContext(eyePos, rayEnd, ClipContext.Block.OUTLINE, targetLiquids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, mc.f_91074_));
        // Starts at the full range and becomes the distance from the eye to the block hit point,
        // so an entity wins only when it is closer than that.
        double blockDistance = range;
        eyePos = mc.m_91288_().m_20299_(partialTicks);
        if (objectMouseOver != null) {
            blockDistance = objectMouseOver.m_82450_().m_82554_(eyePos);
        }

        Vec3 entityHitPos = null;
        float f = 1.0F;
        // Candidates are entities other than the viewer inside the viewer's box, stretched along
        // the look ray by range and then by f, so only entities near the ray are tested.
        List<Entity> list = mc.f_91073_.m_45933_(mc.m_91288_(), mc.m_91288_().m_20191_().m_82363_(lookVec.f_82479_ * range, lookVec.f_82480_ * range, lookVec.f_82481_ * range).m_82363_(f, f, f));
        double entityDistance = blockDistance;

        for (Entity entity : list) {
            if (entity.m_6087_() && !ExternalMoveTargetFix.shouldIgnoreEntity(entity)) {
                float pickRadius = entity.m_6143_();
                // Each candidate box is grown by that entity's pick radius before the ray is
                // clipped against it.
                AABB axisalignedbb = entity.m_20191_().m_82363_(pickRadius, pickRadius, pickRadius);
                Optional<Vec3> optional = axisalignedbb.m_82371_(eyePos, rayEnd);
                if (axisalignedbb.m_82390_(eyePos)) {
                    // An entity whose box contains the eye wins at distance 0, and entityDistance stays 0 so
                    // later hits cannot replace it.
                    if (0.0D < entityDistance || entityDistance == 0.0D) {
                        pointedEntity = entity;
                        entityHitPos = optional.orElse(eyePos);
                        entityDistance = 0.0D;
                    }
                } else if (optional.isPresent()) {
                    Vec3 hitPos = optional.get();
                    double hitDistance = eyePos.m_82554_(hitPos);
                    if (hitDistance < entityDistance || entityDistance == 0.0D) {
                        // The viewer's own mount is only taken when nothing closer was found, and
                        // it does not lower entityDistance.
                        if (entity == mc.m_91288_().m_6688_() && !entity.canRiderInteract()) {
                            if (entityDistance == 0.0D) {
                                pointedEntity = entity;
                                entityHitPos = hitPos;
                            }
                        } else {
                            pointedEntity = entity;
                            entityHitPos = hitPos;
                            entityDistance = hitDistance;
                        }
                    }
                }
            }
        }

        // For example, a block hit at 6 and an entity hit at 4 gives an EntityHitResult, while an
        // entity at 7 leaves the block result in place.
        if (pointedEntity != null && (entityDistance < blockDistance || objectMouseOver == null)) {
            objectMouseOver = new EntityHitResult(pointedEntity, entityHitPos);
        }

        return objectMouseOver;
    }
}
