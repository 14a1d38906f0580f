/*
 * Gives a 1.5 catch multiplier when the target's entity is in the Safari biome, and 1 otherwise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBiomes;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;

public class SafariBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        Optional<PixelmonEntity> o = pokemon.getPixelmonEntity();
        if (o.isPresent()) {
            // The BlockPos takes the floored m_20185_ and m_20189_ values with 0 as its middle
            // coordinate, so the entity's m_20186_ value plays no part in the biome lookup.
            Holder<Biome> biome = o.get().f_19853_.m_204166_(new BlockPos(Mth.m_14107_(o.get().m_20185_()), 0, Mth.m_14107_(o.get().m_20189_())));
            if (biome.m_203656_(PixelmonBiomes.SAFARI_BIOME)) {
                return 1.5D;
            }
        }
        // A missing entity or any other biome returns a flat 1, never the ball type's own bonus.
        return 1;
    }
}
