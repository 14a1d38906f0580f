package com.pixelmonmod.pixelmon.api.daycare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Has most of the usages with the DayCareSpec.
 */
public interface DayCareCondition extends Cloneable {
    /**
     * Checks if this Condition will be used for the given Pokémon.
     *
     * @return True if this Condition should be triggered when determining a Pokémon thats been produced within a DayCare.
     */
    boolean isConditionFor(Pokemon parentOne, Pokemon parentTwo, Pokemon child);

    /**
     * Gives you the list of durations until this condition is met.
     *
     * @return The durations of this Condition.
     */
    List<DayCareDuration> getDurations();

    /**
     * Gives you the list of {@link DayCareRequirement}s that need to be met for this Condition.
     */
    List<DayCareRequirement> getRequirements();

    /**
     * Gives you the next {@link DayCareRequirement} this Condition requires.
     */
    Optional<DayCareRequirement> getNextRequirement();

    /**
     * Checks if this Condition has been completed.
     *
     * @return True if the Condition has been met
     */
    boolean isComplete();

    /**
     * Gives you the list of requirements that still need to be completed.
     *
     * @return A List of Requirements.
     */
    List<DayCareRequirement> getRemainingRequirements();

    /**
     * Tries to complete the next requirement with the given parameters.
     *
     * @param player      an instance of the Player
     * @param dayCareBox  an instance of the {@link DayCareBox}
     * @param requirement The next {@link DayCareRequirement} to complete.
     * @return True, if the {@link DayCareRequirement} was fulfilled successfully
     */
    boolean completeRequirement(ServerPlayer player, DayCareBox dayCareBox, DayCareRequirement requirement);

    /**
     * Marks the given requirement as done without calling completeRequirement, so nothing is
     * checked against the player or box and nothing is taken from them.
     */
    void skipRequirement(DayCareRequirement requirement);

    /**
     * Reads a Gson element and produces it into a DayCare Condition with Requirements and Duration.
     */
    void read(Gson gson, JsonElement jsonElement);

    /**
     * Writes this Condition into a NBT Compound
     *
     * @param compound CompoundTag the Data is being set inside.
     */
    void write(CompoundTag compound);

    /**
     * Reads the values of the {@link CompoundTag} and makes it this Condition.
     *
     * @param compound A CompoundTag that contains values.
     */
    void read(CompoundTag compound);


    /**
     * Clones this {@link DayCareCondition}
     *
     * @return A new instance of this Condition with the exact same values
     */
    DayCareCondition clone();
}
