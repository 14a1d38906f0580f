// Stand-in for Minecraft's HangingEntity: working in part (something hung on a block face at a position; the crosshair
// picks it, and a hit takes it down, dropping what it drops).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

public abstract class HangingEntity extends Entity {
    protected BlockPos f_31698_ = BlockPos.f_121853_;
    protected Direction f_31699_ = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.f_31698_ = pos;
    }

    protected void m_6022_(Direction direction) {
        this.f_31699_ = direction;
        this.m_146922_(direction.m_122416_() * 90);
        this.f_19859_ = this.m_146908_();
        this.m_7087_();
    }

    protected void m_7087_() {
        // Centres it in its block here; Minecraft offsets it toward the face it hangs on and fits
        // its box to its size.
        this.m_6034_(this.f_31698_.m_123341_() + 0.5D, this.f_31698_.m_123342_() + 0.5D, this.f_31698_.m_123343_() + 0.5D);
    }

    /**
     * Always true in this stub, so it never drops off; Minecraft checks for a solid block behind
     * it and overlapping hanging entities.
     */
    public boolean m_7088_() {
        return true;
    }

    public abstract int m_7076_();

    public abstract int m_7068_();

    public abstract void m_5553_(@Nullable Entity brokenEntity);

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        }
        if (!this.m_213877_() && !this.f_19853_.f_46443_) {
            this.m_6074_();
            this.m_5553_(source.m_7640_());
        }
        return true;
    }

    public abstract void m_7084_();

    public Direction m_6350_() {
        return this.f_31699_;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("TileX", this.f_31698_.m_123341_());
        tag.m_128405_("TileY", this.f_31698_.m_123342_());
        tag.m_128405_("TileZ", this.f_31698_.m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_31698_ = new BlockPos(tag.m_128451_("TileX"), tag.m_128451_("TileY"), tag.m_128451_("TileZ"));
    }
}
