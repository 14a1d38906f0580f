/*
 * A client-side living entity that serves as a camera, driven by a CameraMovement chosen once from
 * the graphics config when the entity is built. On each m_8119_ update it calls m_6089_ and stops
 * as soon as its mode's end condition holds; otherwise it hands control to the movement.
 * updatePositionAndRotation turns it toward its target only while it is the entity returned by
 * Minecraft.m_91288_ and the target is valid. Several inherited hooks are overridden to do nothing
 * or return empty values, so it holds no equipment.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.movement.CameraMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PositionedMovement;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CameraEntity extends LivingEntity {

    /**
     * What the camera turns toward; while null, updatePositionAndRotation does nothing.
     */
    private CameraTarget target;

    /**
     * Selects which end condition removes the camera; it is public, so callers may change it after
     * construction.
     */
    public CameraMode mode;

    /**
     * Set only in the constructor, so changing the player-control setting later does not affect an
     * existing camera.
     */
    private CameraMovement movement;

    /**
     * With no mode given, the camera starts in Battle mode.
     */
    public CameraEntity(Level par1World) {
        this(par1World, CameraMode.Battle);
    }

    public CameraEntity(EntityType<CameraEntity> type, Level par1World) {
        this(type, par1World, CameraMode.Battle);
    }


    public CameraEntity(Level par1World, CameraMode mode) {
        this(EntityRegistration.CAMERA.get(), par1World, mode);
    }

    public CameraEntity(EntityType<CameraEntity> type, Level par1World, CameraMode mode) {
        super(type, par1World);
        this.mode = mode;

        if (PixelmonConfigProxy.getGraphics().isPlayerControlCamera()) {
            this.movement = new PlayerControlledMovement(par1World, this);
        } else {
            this.movement = new PositionedMovement(par1World, this);
        }
    }

    @Override
    public void m_8119_() {

        super.m_8119_();
        // Battle cameras end when the battle manager reports the battle ended, and evolution
        // cameras end once the current screen is no longer an EvolveScreen; the early return keeps
        // the movement from updating in that same call.
        if (this.m_6084_() && ((this.mode == CameraMode.Battle && ClientProxy.battleManager.battleEnded)
                || (this.mode == CameraMode.Evolution && !(Minecraft.m_91087_().f_91080_ instanceof EvolveScreen)))) {
            this.m_6089_();
            return;
        }

        if (this.m_6084_()) {
            this.getMovement().onLivingUpdate();
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        return null;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Collections.emptyList();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slotIn) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slotIn, ItemStack stack) {
    }

    @Override
    public void m_7334_(Entity entityIn) {
    }

    @Override
    public void m_5997_(double x, double y, double z) {
    }

    @Override
    protected void m_6138_() {

    }

    @Override
    protected AABB m_20217_(Pose pose) {
        // Every pose gets the same box, built from a BoundingBox whose corners all sit at the
        // origin.
        return AABB.m_82321_(new BoundingBox(0, 0, 0, 0, 0, 0));
    }

    public void setTarget(CameraTarget newTarget) {
        this.target = newTarget;
    }

    /**
     * Unlike setTarget, this also asks the movement to pick a random position for the new target.
     */
    public void setTargetRandomPosition(CameraTarget newTarget) {
        this.setTarget(newTarget);
        this.getMovement().setRandomPosition(newTarget);
    }

    public CameraTarget getCameraTarget() {
        return this.target;
    }

    public void updatePositionAndRotation() {
        // Both checks are needed: a null target would fail on isValidTarget, and a camera that is
        // not the current view entity leaves its rotation untouched.
        if (Minecraft.m_91087_().m_91288_() == this && this.target != null) {

            if (this.target.isValidTarget()) {
                this.smoothLookAt(EntityAnchorArgument.Anchor.FEET, new Vec3(this.target.getX(), this.target.getY(), this.target.getZ()));
            }
        }
    }

    private void smoothLookAt(EntityAnchorArgument.Anchor anchor, Vec3 position) {

        Vec3 vec3d = anchor.m_90377_(this);
        // The offsets run from the anchor point on this entity to the target, and d3 is their
        // horizontal length. Pitch and yaw are arctangents converted to degrees by the 57.29...
        // factor. For example, a target 3 up and 4 along x gives d3 = 4, so pitch = -atan2(3,4) ≈
        // -36.87 (looking up), and yaw = atan2(0,4) - 90 = -90.
        double d0 = position.f_82479_ - vec3d.f_82479_;
        double d1 = position.f_82480_ - vec3d.f_82480_;
        double d2 = position.f_82481_ - vec3d.f_82481_;
        double d3 = Mth.m_14116_((float) (d0 * d0 + d2 * d2));
        this.m_146926_((float) (-(Mth.m_14136_(d1, d3) * 57.2957763671875)));
        this.f_19857_ = Mth.m_14177_((float) (Mth.m_14136_(d2, d0) * 57.2957763671875) - 90.0F);

        // The head is given the same yaw so that it matches the body direction computed above.
        this.m_5616_(this.f_19857_);
        // Snap the render yaw when the yaw crosses zero so it doesn't swing the long way round
        if (this.f_19857_ > 0 && this.f_19859_ < 0
                || this.f_19857_ < 0 && this.f_19859_ > 0) {
            this.f_20886_ = this.f_19857_;
        }

    }

    public CameraMovement getMovement() {
        return this.movement;
    }
}
