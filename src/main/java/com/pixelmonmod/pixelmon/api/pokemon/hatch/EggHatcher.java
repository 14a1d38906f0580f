/*
 * Defines how a party's eggs advance. Implementers supply tick, which is called with a player and
 * that player's party, and every implementer shares a default hatch bonus derived from the team's
 * abilities.
 */
package com.pixelmonmod.pixelmon.api.pokemon.hatch;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public interface EggHatcher {

    public static List<RegistryValue<Ability>> ABILITIES = Lists.newArrayList(AbilityRegistry.MAGMA_ARMOR, AbilityRegistry.FLAME_BODY, AbilityRegistry.STEAM_ENGINE);

    public void tick(ServerPlayer player, PlayerPartyStorage party);

    /**
     * Scans team members in order and stops at the first one with any listed ability, returning
     * twice its number of matches (one match gives 2). If no team member matches, the bonus is 1.
     */
    public default int getHatchBonus(PlayerPartyStorage party) {
        for (Pokemon pokemon : party.getTeam()) {
            int stack = 0;
            for (RegistryValue<Ability> ability : ABILITIES) {
                if (pokemon.getAbility().isAbility(ability))
                    stack++;
            }
            if (stack > 0)
                return 2 * stack;
        }

        return 1;
    }
}
