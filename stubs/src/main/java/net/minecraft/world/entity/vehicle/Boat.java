// Stand-in for Minecraft's Boat: plain (a boat with its wood type; no movement).
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Type type = Type.OAK;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Item m_38369_() {
        return Items.f_41852_;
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
