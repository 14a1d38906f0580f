/*
 * Defines a badge case item that sends an OpenBadgeCasePacket to a ServerPlayer who uses it. The
 * packet carries the hand and the held stack. The item can be equipped only in the chest slot. Its
 * IEquippable methods supply that slot, the model key "badgecase", no texture of its own and the
 * item itself.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.OpenBadgeCasePacket;
import com.pixelmonmod.pixelmon.enums.items.EnumBadgeCase;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A badge case of one colour; it is worn in the chest slot like the Poké Bag. Right-clicking it
 * opens the case (the badges are kept in its tag, see OpenBadgeCasePacket).
 */
public class BadgeCaseItem extends PixelmonItem implements IEquippable {

    /**
     * Set once in the constructor and never read inside this class.
     */
    public final EnumBadgeCase color;

    public BadgeCaseItem(EnumBadgeCase color) {
        super(new Item.Properties().m_41487_(1));
        this.color = color;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The pattern match checks the player and casts it in one step, because sendPacket needs a
        // ServerPlayer. If the player is any other type, or f_46443_ is set, nothing is sent, but
        // the method still returns SUCCESS below.
        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            NetworkHelper.sendPacket(new OpenBadgeCasePacket(hand, stack), serverPlayer);
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }

    @Override
    public String getEquippableModelKey() {
        return "badgecase";
    }

    @Nullable
    @Override
    public ResourceLocation getEquippableTexture() {
        // Null means the item has no texture of its own, so callers must accept null, as @Nullable
        // marks.
        return null;
    }

    @Override
    public Item getEquippableItem() {
        return this;
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // Accepts only the chest slot, which matches getEquipmentSlot. The stack and the entity
        // are ignored.
        return armorType == EquipmentSlot.CHEST;
    }
}
