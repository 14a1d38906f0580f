/*
 * Passes when a given weather type is current in the relevant level, rain unless another type is
 * given. The Pokémon overload prefers the owner player's level, then the spawned entity's, and
 * fails when neither exists.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public class WeatherCondition extends EvoCondition {

    public WeatherType weather = WeatherType.RAIN;

    public WeatherCondition() { super("weather"); }

    public WeatherCondition(WeatherType weather) {
        this();
        this.weather = weather;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // When m_269323_ is non-null, its level is checked instead of the entity's own.
        if (pixelmon.m_269323_() != null) {
            return weather.isCurrent(pixelmon.m_269323_().m_20193_());
        }
        return weather.isCurrent(pixelmon.m_20193_());
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        ServerPlayer player = pokemon.getOwnerPlayer();
        if (player != null) {
            // The owner's level comes first even if an entity is present.
            return weather.isCurrent(player.m_20193_());
        } else if (pokemon.getPixelmonEntity().isPresent()) {
            return weather.isCurrent(pokemon.getPixelmonEntity().get().m_20193_());
        }
        return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.weather", this.weather.getLocalizedName());
    }

}
