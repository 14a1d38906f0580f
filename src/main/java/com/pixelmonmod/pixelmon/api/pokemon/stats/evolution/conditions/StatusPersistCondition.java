/*
 * Passes when a Pokémon currently has a status of one configured type, which is Burn unless
 * another is given.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class StatusPersistCondition extends EvoCondition {

    private StatusType type = StatusType.Burn;

    public StatusPersistCondition() {
        super("status");
    }

    public StatusPersistCondition(StatusType type) {
        this();
        this.type = type;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // A Pokémon with no status fails before the type is read; types are compared by identity.
        return pixelmon.getPokemon().getStatus() != null && pixelmon.getPokemon().getStatus().type == type;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return pokemon.getStatus() != null && pokemon.getStatus().type == type;
    }

    public StatusType getType() {
        return type;
    }

    @Override
    public MutableComponent getDescription() {
        // Describes the condition with the status type's localized name.
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.status", type.getLocalizedName());
    }

}
