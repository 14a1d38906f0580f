// Stand-in for Minecraft's AbstractHorse: plain (a rideable animal holding tamed state and owner; a saddled one is steered by its player rider; no riding physics).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.util.UUID;

public abstract class AbstractHorse extends Animal implements OwnableEntity {
    @Nullable
    private UUID ownerUUID;
    private boolean tamed;
    private boolean saddled;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Nothing in this stub sets the tamed or saddled flags, so both stay false and no rider
     * controls it; Minecraft sets them on taming and saddling.
     */
    public boolean m_30614_() {
        return this.tamed;
    }

    @Nullable
    @Override
    public UUID m_21805_() {
        return this.ownerUUID;
    }

    public void m_30586_(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public void m_7888_(int jumpPower) {
    }

    public void m_213583_(Player player) {
    }

    @Nullable
    protected SoundEvent m_7872_() {
        return null;
    }

    @Nullable
    protected SoundEvent m_7871_() {
        return null;
    }

    protected void m_7486_() {
    }

    protected void m_5877_(SoundType soundType) {
    }

    public boolean m_6254_() {
        return this.saddled;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        return this.m_6254_() && !this.m_20197_().isEmpty() && this.m_20197_().get(0) instanceof Player player ? player : null;
    }

    public boolean m_6741_() {
        return this.m_6084_() && !this.m_6162_() && this.m_30614_();
    }
}
