/*
 * A Poké Ball lid item whose ball type is kept as a "PokeBallID" string in the stack's tag. The of
 * factories build stacks tagged with a given ball's name, the display name is resolved through
 * PokeBallPart.getPokeBall, and m_6883_ writes the standard Poké Ball key onto any stack that
 * lacks the ID.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PokeBallLidItem extends PixelmonItem implements PokeBallPart {

    /**
     * Used as the name when the stored ID does not resolve to a registered ball.
     */
    private static final Component UNKNOWN_LID = Component.m_237115_("item.pixelmon.unknown_poke_ball_lid");

    public PokeBallLidItem() {
        super(new Properties().m_41487_(64).setNoRepair(), PixelmonBEWLRs.POKE_BALL_LID_ISTER);
    }

    public static ItemStack of(PokeBall pokeBall) {
        return of(pokeBall, 1);
    }

    public static ItemStack of(PokeBall pokeBall, int count) {
        ItemStack itemStack = new ItemStack(PixelmonItems.poke_ball_lid, count);
        // A fresh tag is attached, so the new stack's tag holds only the ball ID.
        itemStack.m_41751_(new CompoundTag());
        itemStack.m_41783_().m_128359_("PokeBallID", pokeBall.getName());
        return itemStack;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Maps the resolved ball to its translated lid name, falling back to UNKNOWN_LID when
        // getPokeBall is empty.
        return PokeBallPart.getPokeBall(stack).map(PokeBall::getTranslatedLidName).orElse(UNKNOWN_LID);
    }

    @Override
    public void m_6883_(ItemStack itemStack, Level world, Entity entity, int slot, boolean selected) {
        // A tag is created if missing, then the default key is written only when PokeBallID is
        // absent, so existing IDs, even ones that do not resolve, are kept.
        if (!itemStack.m_41782_()) itemStack.m_41751_(new CompoundTag());
        if (!itemStack.m_41783_().m_128441_("PokeBallID")) {
            itemStack.m_41783_().m_128359_("PokeBallID", PokeBallRegistry.POKE_BALL.getKey());
        }
    }
}
