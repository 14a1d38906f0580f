/*
 * An invisible, non-pickable, non-pushable seat entity for a rider sitting on a block at a given
 * position. It records which block was at that position when it was created. Each tick it removes
 * itself once it falls below the world bottom or, on the server, once it lacks exactly one rider
 * or the block at that spot changes. It never moves on its own, saves no data and is immune to all
 * damage sources but one.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class ChairMountEntity extends Entity {

    /**
     * Null when pos or world was null, or when the entity came from the type-only constructor; in
     * those cases the tick skips the block-change check.
     */
    private Block block;
    private BlockPos pos;

    public ChairMountEntity(EntityType<ChairMountEntity> type, Level world) {
        super(type, world);
    }

    public ChairMountEntity(Level world, @Nullable BlockPos pos) {
        this(EntityRegistration.CHAIR_MOUNT.get(), world);
        this.pos = pos;
        this.block = pos != null && world != null ? world.m_8055_(pos).m_60734_() : null;
    }

    @Override
    public float m_6049_(Entity entityIn) {
        // Fixed 0.5 riding offset, whichever entity is passed in.
        return 0.5F;
    }

    @Override
    protected void m_8097_() {

    }

    /**
     * The depth check runs on both sides, using 0 as the bottom when the level is null; the
     * rider-count and block checks run only on the server.
     */
    @Override
    public void m_6075_() {
        // Remove the mount once it falls more than a block below the world's bottom, loses its single rider or the chair block changes
        if(this.m_20186_() < (this.f_19853_ != null ? this.f_19853_.m_141937_() : 0) - 1.0 || this.f_19853_ != null && !this.f_19853_.f_46443_ && ((this.m_20197_().size() != 1) || block != null && !block.equals(this.f_19853_.m_8055_(pos).m_60734_()))) {
            this.m_6089_();
        }
    }

    /**
     * Loads nothing, so after a reload pos and block are null and the mount depends only on the
     * depth and rider checks.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {

    }

    @Override
    protected void m_7380_(CompoundTag compound) {

    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    public boolean m_6673_(DamageSource s) {
        // Invulnerable to every damage source except the one returned by m_269341_.
        return s != this.m_269291_().m_269341_();
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Reports the fall as handled but takes no damage from it.
        return true;
    }

    @Override
    public boolean m_20145_() {
        return true;
    }


    public void deserializeNBT(CompoundTag nbt) {
    }

    public CompoundTag serializeNBT() {
        return new CompoundTag();
    }

    public Vec3 m_7688_(LivingEntity rider) {
        // A dismounting rider is placed at the mount's x and z, two blocks above the top of its
        // bounding box.
        return new Vec3(this.m_20185_(), this.m_20191_().f_82292_+2, this.m_20189_());
    }

    @Override
    public void m_6478_(MoverType pType, Vec3 pPos) {
    }
}
