/*
 * Passes when a Pokémon's recorded recoil has reached a threshold, read from its RecoilStats extra
 * stats. A Pokémon without those stats never passes.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.RecoilStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class RecoilCondition extends EvoCondition {

    /**
     * Threshold compared with >=; it starts at 0, at which any Pokémon carrying RecoilStats with
     * non-negative recoil passes.
     */
    private int recoil;

    public RecoilCondition() {
        super("recoil");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The entity variant reads the same stats from the entity's Pokémon.
        return pixelmon.getPokemon().getExtraStats(RecoilStats.class).map(stats -> stats.recoil() >= recoil).orElse(false);
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return pokemon.getExtraStats(RecoilStats.class).map(stats -> stats.recoil() >= recoil).orElse(false);
    }

    public int getRecoil() {
        return recoil;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.recoil", recoil);
    }

}
