/*
 * Entity whose own movement, damage and saving are mostly switched off. The second constructor
 * records a position and the block found there. The m_6075_ override later compares that block
 * against the current block at the same position, and also counts riders, to decide when to call
 * m_6089_. Because serialization keeps nothing, that check only holds for an instance built in
 * this session.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class ChairMountEntity extends Entity
{
    private Block block;
    private BlockPos pos;

    /**
     * Leaves pos and block null, which turns off the block comparison in m_6075_.
     */
    public ChairMountEntity(EntityType<ChairMountEntity> chairMountEntityEntityType, Level world) {
        super(chairMountEntityEntityType, world);
    }
    
    public ChairMountEntity(Level world,@Nullable BlockPos pos) {
        this(EntityRegistration.CHAIR_MOUNT.get(), world);
        this.pos = pos;
        // block stays null unless both pos and world are non-null.
        this.block = pos != null && world != null ? world.m_8055_(pos).m_60734_() : null;
    }

    @Override
    public double m_6048_() {
        return 0.5;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Only the server side discards the mount for losing its rider or its chair block; falling
     * more than one block below the level's minimum build height removes it on either side.
     */
    @Override
    public void m_6075_() {
        // Remove the mount once it falls out of the world, loses its single rider or its chair block changes
        if (this.m_20186_() < (this.f_19853_ != null ? this.f_19853_.m_141937_() : 0) - 1.0 || this.f_19853_ != null && !this.f_19853_.f_46443_ && (this.m_20197_().size() != 1 || block != null && !block.equals(this.f_19853_.m_8055_(this.pos).m_60734_()))) {
            // With f_19853_ null the height limit is 0 - 1.0 = -1.0. If m_141937_() returned -64,
            // it would be -65.0.
            this.m_6089_();
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // This compares by reference, so every other source, even an equal but distinct one, gives
        // true.
        return source != this.m_269291_().m_269341_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_20145_() {
        return true;
    }

    /**
     * Empty, so movement requests leave the position unchanged.
     */
    @Override
    public void m_6478_(MoverType moverType, Vec3 vec3d) {
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
    }

    /**
     * Returns an empty tag, and deserializeNBT ignores its input, so pos and block are never
     * persisted.
     */
    @Override
    public CompoundTag serializeNBT() {
        return new CompoundTag();
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag compound) {

    }

    @Override
    protected void m_7380_(CompoundTag compound) {

    }

    public boolean m_142535_(float p_70069_1_, float p_70069_2_, DamageSource p_70069_3_) {
        return true;
    }

    @Override
    public Vec3 m_7688_(LivingEntity rider) {
        // Keeps x and z and places the rider 2.0 above f_82292_ of m_20191_(). For example, (10.5,
        // box 64.0, -3.5) gives (10.5, 66.0, -3.5).
        return new Vec3(this.m_20185_(), this.m_20191_().f_82292_ + 2.0, this.m_20189_());
    }

}
