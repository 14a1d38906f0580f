/*
 * Advances eggs by how far the player moves. tick counts calls in the party's transient data, and
 * every 20th call runs doWalkHatching. That method compares the player's position with the one
 * stored on the last check and gives the Manhattan distance as steps to every egg in the party,
 * along with the shared hatch bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.hatch;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.TransientData;

import net.minecraft.server.level.ServerPlayer;

public class WalkingEggHatcher implements EggHatcher {

    @Override
    public void tick(ServerPlayer player, PlayerPartyStorage party) {
        party.transientData.eggTick++;
        // The counter resets to 0 here, so the walk check runs once per 20 calls.
        if (party.transientData.eggTick >= 20) {
            party.transientData.eggTick = 0;
            doWalkHatching(player, party);
        }
    }

    public int doWalkHatching(ServerPlayer player, PlayerPartyStorage party) {
        if (party.countEggs() < 1) return 0;

        TransientData td = party.transientData;

        int posX = player.m_20183_().m_123341_();
        int posZ = player.m_20183_().m_123343_();

        int changeX = td.lastEggX - posX;
        int changeZ = td.lastEggZ - posZ;

        td.lastEggX = posX;
        td.lastEggZ = posZ;

        // This is true only when the stored lastEggX and lastEggZ were both 0, so a zero pair
        // counts as no earlier position.
        if (changeX == -posX && changeZ == -posZ) return 0;

        // Example: moving from (10, 5) to (13, 1) gives 3 + 4 = 7 steps. A move of more than 20
        // adds nothing, but the new position is already saved for the next check.
        int steps = Math.abs(changeX) + Math.abs(changeZ);
        if (steps > 20) return 0;
        if (steps == 0) return 0;

        int hatchBonus = getHatchBonus(party);
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon != null && pokemon.isEgg()) {
                pokemon.addEggSteps(steps, hatchBonus);
            }
        }

        return steps;
    }
}
