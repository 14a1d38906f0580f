/*
 * Item that, when used on a Pokémon entity, replaces its ability with another one drawn from its
 * form's regular ability list. It then refreshes the entity and tells the player the new ability.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.player.Player;

public class AbilityCapsuleItem extends PixelmonItem {
    public AbilityCapsuleItem() {
        super(new Properties());
    }

    public boolean useOnEntity(PixelmonEntity pixelmon, Player player) {
        // There is no effect for a Pokémon with a hidden ability, for a form listing fewer than
        // two regular abilities (leaving nothing to switch to), or for Zygarde; false reports a
        // failed use.
        if (pixelmon.getPokemon().hasHiddenAbility() || pixelmon.getForm().getAbilities().getAbilities().length < 2 || pixelmon.getSpecies().is(PixelmonSpecies.ZYGARDE)) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return false;
        } else {
            // The current ability is passed as the exclusion array for the random pick from the
            // form's regular abilities.
            pixelmon.getPokemon().setAbility(RandomHelper.getRandomElementExcluding(pixelmon.getForm().getAbilities().getAbilities(), new Ability[]{pixelmon.getPokemon().getAbility()}));
            pixelmon.getPokemon().overrideAbilitySlot();
            // This runs after the ability and slot change, so the Ability update sent reflects the
            // new value.
            pixelmon.update(EnumUpdateType.Ability);
            ChatHandler.sendChat(player, "pixelmon.interaction.abilitycapsule", pixelmon.getNickname(), pixelmon.getPokemon().getAbility().getTranslatedName());
            return true;
        }

    }
}
