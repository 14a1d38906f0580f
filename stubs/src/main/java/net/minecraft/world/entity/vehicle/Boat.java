// Stand-in for Minecraft's Boat: working in part (a boat with its wood type; the crosshair picks it, and hits break it,
// dropping its item; no movement).
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Type type = Type.OAK;
    private float damage;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Item m_38369_() {
        // One fixed item whatever the wood type; the game returns that type's boat.
        return Items.f_41852_;
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    /** A hit adds ten times its damage, which wears off a point a tick; past 40, or at once for a creative player, the boat breaks, dropping its item (not for a creative player, nor with doEntityDrops off). */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        }
        if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
            // No hurt shake here; the game sets hurt time 10 and flips the hurt direction.
            this.damage += amount * 10.0F;
            if (source.m_19390_() || this.damage > 40.0F) {
                if (!source.m_19390_() && this.f_19853_.m_46469_().m_46207_(GameRules.f_46136_)) {
                    this.m_20000_(this.m_38369_(), 0);
                }
                // Killed, so a chest boat spills its load, as the game's does when a boat is destroyed.
                this.m_6074_();
            }
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.damage > 0.0F) {
            this.damage--;
        }
    }

    public Type m_38387_() {
        return this.type;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Type", 8)) {
            this.type = Type.m_38432_(tag.m_128461_("Type"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_("Type", this.type.m_38429_());
    }

    public enum Type {
        OAK("oak"),
        SPRUCE("spruce"),
        BIRCH("birch"),
        JUNGLE("jungle"),
        ACACIA("acacia"),
        CHERRY("cherry"),
        DARK_OAK("dark_oak"),
        MANGROVE("mangrove"),
        BAMBOO("bamboo");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String m_38429_() {
            return this.name;
        }

        public static Type m_38432_(String name) {
            for (Type type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return OAK;
        }
    }
}
