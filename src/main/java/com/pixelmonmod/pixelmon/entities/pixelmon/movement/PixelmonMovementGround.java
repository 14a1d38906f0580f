/*
 * Drives a ridden entity on the ground. A Jump keybind jumps and starts a 20-update cooldown, or
 * takes off when pressed again during that cooldown by an entity that can fly. Each living update
 * counts the cooldown down and turns the entity's yaw toward the flying direction by a bounded
 * step. handleMovement and onLivingUpdate work together only through the shared jump tick counter.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;

import java.util.Iterator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class PixelmonMovementGround extends PixelmonMovementBase {
    public PixelmonMovementGround(AbstractMovesEntity dragon) {
        super(dragon);
    }

    public void handleMovement(List<EnumKeybinds> movements) {
        Iterator<EnumKeybinds> iterator = movements.iterator();

        while (iterator.hasNext()) {
            EnumKeybinds movement = iterator.next();
            // Entries are handled in order, so two Jump entries in one list first jump, which sets
            // the counter to 20, and then take off if the entity can fly.
            if (movement == EnumKeybinds.Jump) {
                if (this.pixelmon.getJumpTicks() > 0 && this.pixelmon.getCanFly()) {
                    this.pixelmon.takeOff();
                } else if (this.pixelmon.getJumpTicks() <= 0 && this.pixelmon.m_20096_()) {
                    this.pixelmon.doJump();
                    this.pixelmon.setJumpTicks(20);
                }
            }
        }

    }

    public void onLivingUpdate() {
        // f_19858_ and rotationRoll are forced to 0 on every update.
        this.pixelmon.f_19858_ = 0.0F;
        this.pixelmon.rotationRoll = 0.0F;
        // Counts down once per update and stops at 0, which gives the 20-update window for
        // take-off.
        if (this.pixelmon.getJumpTicks() > 0) {
            this.pixelmon.setJumpTicks(this.pixelmon.getJumpTicks() - 1);
        }

        if (this.pixelmon.m_6688_() != null) {
            float playerYaw = this.pixelmon.getFlyingDirection();
            // Wraps the target into [0, 360] by at most one turn per update. m_6688_'s f_19857_ is
            // shifted by the same 360 so the two stay in step.
            if (playerYaw > 360.0F) {
                playerYaw -= 360.0F;
                this.pixelmon.m_6688_().f_19857_ -= 360.0F;
            }

            if (playerYaw < 0.0F) {
                playerYaw += 360.0F;
                this.pixelmon.m_6688_().f_19857_ += 360.0F;
            }

            float dragonYaw = this.pixelmon.f_19857_;
            if (dragonYaw > 360.0F) {
                dragonYaw -= 360.0F;
                this.pixelmon.f_19857_ -= 360.0F;
            }

            if (dragonYaw < 0.0F) {
                dragonYaw += 360.0F;
                this.pixelmon.f_19857_ += 360.0F;
            }

            // degreesPast360 is the turn going up through 360 and degreesBack360 the turn going
            // down through 0. For dragon 350 and player 10, diff is 340, past is 20 and back is
            // 700.
            float degreesPast360 = 360.0F - dragonYaw + playerYaw;
            float degreesBack360 = dragonYaw + 360.0F - playerYaw;
            float diff = Math.abs(playerYaw - dragonYaw);
            // The step is 13 degrees divided by one plus f_20902_, so it is 13 when that is 0.
            float degreeShift = 13.0F / (1.0F + this.pixelmon.f_20902_);
            if (dragonYaw != playerYaw) {
                // Snaps to the target when any of the three routes is within one step, and
                // otherwise steps along the shortest route. In the 350-to-10 case, yaw goes to
                // 363; the next update wraps it to 3, and being 7 away it snaps to 10.
                if (diff <= degreeShift || degreesPast360 <= degreeShift || degreesBack360 <= degreeShift) {
                    this.pixelmon.f_19857_ = playerYaw;
                } else if (degreesPast360 < diff && degreesPast360 < degreesBack360) {
                    this.pixelmon.f_19857_ += degreeShift;
                } else if (degreesBack360 < diff && degreesBack360 < degreesPast360) {
                    this.pixelmon.f_19857_ -= degreeShift;
                } else if (dragonYaw < playerYaw) {
                    this.pixelmon.f_19857_ += degreeShift;
                } else {
                    this.pixelmon.f_19857_ -= degreeShift;
                }
            }

        }
    }

    /**
     * The offset added is vecRot, a copy of the zero vector vec, so the passenger is placed at the
     * entity's own coordinates.
     */
    public void updatePassenger(Entity passenger, Vector3f offsets) {
        Vec3 lV = this.pixelmon.m_20154_();
        Vec3 lookVec = new Vec3(lV.f_82479_, 0.0D, lV.f_82481_);
        lookVec = lookVec.m_82541_();
        Vec3 yUnit = new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 vec = new Vec3(0.0D, 0.0D, 0.0D);
        Vec3 horizVec = lookVec.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        Vec3 yVec = lookVec.m_82537_(horizVec);
        if (yVec.f_82480_ < 0.0D) {
            yVec = yVec.m_82490_(-1.0D);
        }

        yVec = yVec.m_82541_();
        Vec3 vecRot = new Vec3(vec.f_82479_, vec.f_82480_, vec.f_82481_);
        passenger.m_6034_(this.pixelmon.m_20185_() + vecRot.f_82479_, this.pixelmon.m_20186_() + vecRot.f_82480_, this.pixelmon.m_20189_() + vecRot.f_82481_);
    }
}
