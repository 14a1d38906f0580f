package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired before a Pokémon gains experience. Listeners may change the amount, or cancel the gain.
 * Inside a battle it should be posted through the battle controller's postEvent, so the battle's
 * own tasks (such as a battle with experience turned off) see it.
 */
@Cancelable
public class ExperienceGainEvent extends Event {

    @Nullable
    private final BattleController battleController;
    private final Pokemon pokemon;
    /**
     * This is the only mutable field. setExperience checks no bounds, so zero or a negative amount
     * passes through exactly as a listener sets it.
     */
    private int experience;
    private final ExperienceGainType type;

    public ExperienceGainEvent(@Nullable BattleController battleController, Pokemon pokemon, int experience, ExperienceGainType type) {
        this.battleController = battleController;
        this.pokemon = pokemon;
        this.experience = experience;
        this.type = type;
    }

    /**
     * The battle the experience was won in, or null outside battle.
     */
    @Nullable
    public BattleController getBattleController() {
        return this.battleController;
    }

    public boolean isFromBattle() {
        return this.battleController != null;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        // Read from the Pokémon on every call rather than stored. The result follows the Pokémon's
        // current owner and may be null even inside a battle.
        return this.pokemon.getOwnerPlayer();
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public ExperienceGainType getType() {
        return this.type;
    }
}
