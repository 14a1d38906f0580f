/*
 * Makes the Poké Ball lid item, which, like the ball item, records its ball kind as a PokeBallID
 * string in its tag and resolves it through PokeBallPart.getPokeBall for name and rarity.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class PokeBallLidItem extends PixelmonItem implements PokeBallPart {

    private static final Component UNKNOWN_LID = Component.m_237115_("item.pixelmon.unknown_poke_ball_lid");

    public PokeBallLidItem() {
        // Repair is turned off with setNoRepair, and the lid is rendered with the lid BEWLR.
        super(new Item.Properties().m_41487_(64).setNoRepair(), PixelmonBEWLRs.POKE_BALL_LID_ISTER);
    }

    public static ItemStack of(PokeBall pokeBall) {
        return of(pokeBall, 1);
    }

    public static ItemStack of(PokeBall pokeBall, int count) {
        // The count goes into the new stack as given, and only the ball's name is stored, under
        // PokeBallID.
        ItemStack stack = new ItemStack(PixelmonItems.poke_ball_lid, count);
        stack.m_41751_(new CompoundTag());
        stack.m_41783_().m_128359_("PokeBallID", pokeBall.getName());
        return stack;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Uses the ball's lid name rather than its ball name, and falls back to UNKNOWN_LID when
        // the id does not resolve.
        return PokeBallPart.getPokeBall(stack).map(PokeBall::getTranslatedLidName).orElse(UNKNOWN_LID);
    }

    @Override
    public Rarity m_41460_(ItemStack itemStack) {
        // An id that does not resolve gives COMMON rarity.
        return PokeBallPart.getPokeBall(itemStack).map(PokeBall::getRarity).orElse(Rarity.COMMON);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Stacks without a tag or PokeBallID get the POKE_BALL registry key here, as the ball item
        // does.
        if (!stack.m_41782_()) stack.m_41751_(new CompoundTag());
        if (!stack.m_41783_().m_128441_("PokeBallID"))
            stack.m_41783_().m_128359_("PokeBallID", PokeBallRegistry.POKE_BALL.getKey());
    }
}
