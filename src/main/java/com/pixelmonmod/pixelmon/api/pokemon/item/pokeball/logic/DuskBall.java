/*
 * Computes a catch multiplier of 0.1, 3 or 1 from the target's entity and the level it is in, held
 * in f_19853_. Ultra Beasts always get 0.1, and a Pokémon with no entity always gets 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;

public class DuskBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        Optional<PixelmonEntity> o = pokemon.getPixelmonEntity();
        // With no entity there is no position to test, so a flat 1 is returned rather than the
        // ball type's own bonus.
        if (!o.isPresent()) return 1D;

        PixelmonEntity ep = o.get();
        // This runs before the position test, so an Ultra Beast gets 0.1 even where the branch
        // below would give 3.
        if (ep.getPokemon().getForm().getTags().isUltraBeast()) return 0.1D;
        // && binds tighter than ||, so this reads as (m_20186_ at most 64, and m_46758_ false, and
        // sky light from m_45517_ at most 14) or m_46461_ false. Either half alone yields 3.
        if (ep.m_20186_() <= 64
                && !ep.f_19853_.m_46758_(new BlockPos(Mth.m_14107_(ep.m_20185_()), Mth.m_14107_(ep.m_20186_()), Mth.m_14107_(ep.m_20189_())))
                && ep.f_19853_.m_45517_(
                        LightLayer.SKY,
                        new BlockPos(
                                Mth.m_14107_(ep.m_20185_()), Mth.m_14107_(ep.m_20186_()), Mth.m_14107_(ep.m_20189_())
                        )
        ) <= 14 || !ep.f_19853_.m_46461_()) {
            return 3D;
        }
        return 1D;
    }
}
