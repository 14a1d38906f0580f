/*
 * Checks m_6060_ on the Pokémon's entity, or on its owner player when no entity is present, and
 * describes itself with a fixed translation key.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class IsBurningCondition extends EvoCondition {
    public IsBurningCondition() {
        super("isBurning");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        return pixelmon.m_6060_();
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // A present entity takes priority. Without one, the owner player's m_6060_ is used, and
        // with no owner the result is false.
        if (pokemon.getPixelmonEntity().isPresent()) {
            return pokemon.getPixelmonEntity().get().m_6060_();
        }
        return pokemon.getOwnerPlayer() != null && pokemon.getOwnerPlayer().m_6060_();
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.isburning");
    }
}
