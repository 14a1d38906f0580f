package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.IHatchEggs;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import net.minecraft.entity.player.EntityPlayerMP;

public class WalkingEggHatcher implements IHatchEggs {

    /**
     * Increment the tick counter and do egg hatching every 20 ticks.
     */
    @Override
	public void tick(EntityPlayerMP player, PlayerPartyStorage party) {
		// Counts ticks; hatching runs once every 20 ticks and the counter resets to 0.
		party.eggTick += 1;
		if (party.eggTick >= 20) {
			party.eggTick = 0;
			this.doWalkHatching(player, party);
		}
	}

    /**
     * Perform egg hatching for the given player
     * 
     * @return the number of steps added to the eggs, or 0 if none
     */
    public int doWalkHatching(EntityPlayerMP player, PlayerPartyStorage party) {
        // With no eggs in the party, nothing moves and the stored position is left unchanged.
        if (party.countEggs() < 1) {
            return 0;
        }
        int posX = player.func_180425_c().func_177958_n();
        int posZ = player.func_180425_c().func_177952_p();
        int changeX = party.lastX - posX;
        int changeZ = party.lastZ - posZ;
        // The position is stored before the early returns, so a skipped move still becomes the
        // starting point for the next check.
        party.lastX = posX;
        party.lastZ = posZ;
        // No previous position stored yet
        if (changeX == -posX && changeZ == -posZ) {
            return 0;
        }
        // Steps are the X plus Z distance. For example, moving from (10, 5) to (13, 1) gives 3 + 4
        // = 7 steps.
        int steps = Math.abs(changeX) + Math.abs(changeZ);
        // A jump of more than 20 blocks in one check adds no steps.
        if (steps > 20) {
            return 0;
        }
        if (steps == 0) {
            return 0;
        }
        int hatchBonus = this.getHatchBonus(party);
        // Every egg gets the same step count and bonus. Empty slots and non-egg Pokémon are
        // skipped.
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon == null || !pokemon.isEgg()) continue;
            pokemon.addEggSteps(steps, hatchBonus);
        }
        return steps;
    }
}
