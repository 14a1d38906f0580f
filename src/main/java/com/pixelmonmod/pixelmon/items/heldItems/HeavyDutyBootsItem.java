/*
 * On switch-in, lets a grounded Poison-type holder clear Toxic Spikes from its team.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeavyDutyBootsItem extends HeldItem {

    public HeavyDutyBootsItem() {
        super(EnumHeldItems.heavyDutyBoots, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Nothing happens unless the holder carries the Toxic Spikes status. An airborne or
        // non-Poison holder leaves the status in place, and removal sends the absorption message
        // before clearing the team status.
        if(!newPokemon.hasStatus(StatusType.ToxicSpikes)) return;
        if(!newPokemon.isAirborne() && newPokemon.getForm().getTypes().contains(Element.POISON)){
            newPokemon.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", newPokemon.getNickname());
            newPokemon.removeTeamStatus(StatusType.ToxicSpikes);
        }
    }
}
