/*
 * Item that gives a Pokémon entity a randomly chosen hidden ability from its form, unless it
 * already has one, its form lists none, or it is Zygarde.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.player.Player;

public class AbilityPatchItem extends PixelmonItem {
    public AbilityPatchItem() {
        super(new Properties());
    }

    public boolean useOnEntity(PixelmonEntity pixelmon, Player player) {
        // All three checks must pass; the length check keeps getRandomHiddenAbility from being
        // called on an empty hidden-ability array.
        if (!pixelmon.getPokemon().hasHiddenAbility() && pixelmon.getForm().getAbilities().getHiddenAbilities().length != 0 && !pixelmon.getSpecies().is(PixelmonSpecies.ZYGARDE)) {
            pixelmon.getPokemon().setAbility(pixelmon.getForm().getAbilities().getRandomHiddenAbility());
            // The order matches the ability capsule: set the ability, override the slot, push the
            // Ability update, then read the new ability for the chat message.
            pixelmon.getPokemon().overrideAbilitySlot();
            pixelmon.update(EnumUpdateType.Ability);
            ChatHandler.sendChat(player, "pixelmon.interaction.abilitypatch", pixelmon.getNickname(), pixelmon.getPokemon().getAbility().getTranslatedName());
            return true;
        } else {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return false;
        }

    }
}
