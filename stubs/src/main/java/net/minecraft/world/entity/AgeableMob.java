// Stand-in for Minecraft's AgeableMob: plain (holds its age; a negative age is a baby).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    public int m_146764_() {
        return this.f_146733_;
    }

    /**
     * Only stores the age; the game also syncs the baby flag to clients and reacts when the age
     * crosses zero.
     */
    public void m_146762_(int age) {
        this.f_146733_ = age;
    }

    @Override
    public boolean m_6162_() {
        return this.f_146733_ < 0;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_146762_(tag.m_128451_("Age"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", this.f_146733_);
    }
}
