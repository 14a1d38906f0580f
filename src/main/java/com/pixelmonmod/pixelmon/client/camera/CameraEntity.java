/*
 * A client-side, equipment-less living entity that serves as the camera viewpoint for battles and
 * evolutions. Its mode decides when it takes itself out: each tick it checks whether the battle
 * has ended or the evolution screen is gone. It owns a player-controlled movement object that
 * setTarget triggers to reposition. smoothLookAt points its body and head at a world position.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.movement.CameraMovement;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTarget;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.List;

import net.minecraft.client.Minecraft;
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
     * A zero-size box, returned for every pose so the camera has no physical extent.
     */
    private static final AABB EMPTY = AABB.m_82321_(new BoundingBox(0, 0, 0, 0, 0, 0));
    private CameraTarget target;

    /**
     * Chosen at construction and read each tick to decide which end condition applies.
     */
    public CameraMode mode;
    private CameraMovement movement;
    
    /**
     * Constructors that take no mode default to Battle.
     */
    public CameraEntity(Level world) {
        this(world, CameraMode.Battle);
    }
    
    public CameraEntity(EntityType<CameraEntity> type, Level world) {
        this(type, world, CameraMode.Battle);
    }

    public CameraEntity(Level par1World, CameraMode mode) {
        this(EntityRegistration.CAMERA.get(), par1World, mode);
    }
    
    /**
     * The movement is created after the mode is set and is handed this entity, so it can move the
     * camera from then on.
     */
    public CameraEntity(EntityType<CameraEntity> type, Level world, CameraMode mode) {
        super(type, world);
        this.mode = mode;

        movement = new PlayerControlledMovement(world, this);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();

        // Once the entity is no longer alive, the end checks are skipped.
        if(!m_6084_()) { return; }
        // Battle mode ends when the client battle manager reports the battle over. Evolution mode
        // ends as soon as the open screen is anything other than an EvolveScreen, including no
        // screen at all.
        if((mode == CameraMode.Battle && ClientProxy.battleManager.battleEnded) ||
            (mode == CameraMode.Evolution && !(Minecraft.m_91087_().f_91080_ instanceof EvolveScreen))){
            this.m_6089_();
        }
    }

    /**
     * These hooks give it no arm, empty equipment and ignore equipment writes. The push overrides
     * do nothing, so nothing can shove the camera.
     */
    @Override public HumanoidArm m_5737_() { return null; }
    @Override public Iterable<ItemStack> m_6168_() { return List.of(); }
    @Override public ItemStack m_6844_(EquipmentSlot p_21127_) { return ItemStack.f_41583_; }
    @Override public void m_8061_(EquipmentSlot p_21036_, ItemStack p_21037_) {}
    @Override public void m_7334_(Entity entityIn) {}
    @Override public void m_5997_(double p_21017_, double p_21018_, double p_21019_) {}
    @Override protected void m_6138_() {}
    @Override public AABB m_21270_(Pose p_41280_) { return EMPTY; }

    /**
     * Setting a target repositions the camera at once instead of waiting for the next movement
     * update.
     */
    public void setTarget(CameraTarget t) {
        this.target = t;
        this.movement.updatePosition();
    }

    public CameraTarget getCameraTarget() {
        return this.target;
    }
    
    /**
     * Yaw and pitch come from the vector to the point. For example, a point one block along +Z and
     * one block up gives atan2(1,0)=90°, minus 90 for a yaw of 0. Pitch is atan2(1,1)=45°, negated
     * to -45, which looks upward.
     */
    public void smoothLookAt(Vec3 p_174826_) {
        Vec3 vector3d = this.m_20182_();
        double dx = p_174826_.f_82479_ - vector3d.f_82479_;
        double dy = p_174826_.f_82480_ - vector3d.f_82480_;
        double dz = p_174826_.f_82481_ - vector3d.f_82481_;
        double horizontalDistance = Mth.m_14116_((float) (dx * dx + dz * dz));

        this.m_146926_((float) -(Mth.m_14136_(dy, horizontalDistance) * (double) (180F / (float) Math.PI)));
        this.m_146922_(Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * (double) (180F / (float) Math.PI)) - 90.0F));
        // The head yaw is set equal to the body yaw so both face the point.
        this.m_5616_(this.f_19857_);

        // Snapping on a sign flip avoids interpolating the long way round when yaw crosses ±180. A
        // small flip such as 1 to -1 snaps as well.
        if ((this.f_19857_ > 0 && this.f_19859_ < 0) || (this.f_19857_ < 0 && this.f_19859_ > 0)) {
            this.f_20886_ = this.f_19857_; // snap the previous head yaw when the yaw changes sign
        }
    }

    public CameraMovement getMovement() {
        return movement;
    }
}
