/*
 * Held item whose switch-in hook can clear Toxic Spikes from the holder's team.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class HeavyDutyBootsItem extends HeldItem {
    public HeavyDutyBootsItem() {
        super(EnumHeldItems.heavyDutyBoots, new Item.Properties());
    }

    // removes toxic spikes when switching in if the Pokemon is Poison-type and grounded
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Nothing happens unless the incoming Pokemon carries the ToxicSpikes status.
        if (!newPokemon.hasStatus(StatusType.ToxicSpikes)) return;
        if (!newPokemon.isAirborne() && newPokemon.getForm().getTypes().contains(Element.POISON)) {
            // The absorbed message, with the nickname, goes out to everyone before the team status
            // is removed.
            newPokemon.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", newPokemon.getNickname());
            newPokemon.removeTeamStatus(StatusType.ToxicSpikes);
        }
    }
}
