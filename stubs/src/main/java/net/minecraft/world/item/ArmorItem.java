// Stand-in for Minecraft's ArmorItem: plain (an armour piece of a material for one slot).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    protected final Type f_265916_;
    protected final ArmorMaterial f_40379_;
    private final int defense;
    private final float toughness;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
    }

    public EquipmentSlot m_40402_() {
        return this.f_265916_.m_266308_();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != this.m_40402_()) {
            return super.m_7167_(slot);
        }
        // Minecraft also adds knockback resistance when the material has any, and uses fixed
        // modifier UUIDs for each armour type.
        return ImmutableMultimap.of(Attributes.f_22284_, new AttributeModifier("Armor modifier", this.defense, AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier("Armor toughness", this.toughness, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return this.m_40402_();
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, net.minecraft.world.entity.Entity entity) {
        return armorType == this.m_40402_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() {
            return this.slot;
        }
    }
}
