package com.pixelmonmod.pixelmon.api.daycare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * An interface representing a cost you have to pay for the Pixelmon day care.
 * {@link com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement#hasMetRequirement(ServerPlayer, DayCareBox)} is used to determine if the requirement
 * has been completed, and {@link #takeFrom(ServerPlayer, DayCareBox)} is called to remove the items used to complete the requirement
 * when the Pokémon is accepted.
 */
public interface DayCareRequirement {
    /**
     * Gives you the Id of this {@link DayCareRequirement}
     */
    String getTypeId();

    /**
     * Gives you a Propable error that may occur within this {@link DayCareRequirement}
     */
    Component getError();

    /**
     * Sets the Error in case a error occured with this {@link DayCareRequirement}
     */
    void setError(Component error);

    /**
     * Reads a Gson element into this {@link DayCareRequirement}.
     */
    void read(Gson gson, JsonElement jsonObject) throws RuntimeException;

    /**
     * Whether the requirement is satisfied.
     *
     * @return Whether the requirement is met.
     */
    boolean hasMetRequirement(ServerPlayer player, DayCareBox dayCareBox);

    /**
     * The item is accepted, remove money or items from the player.
     */
    void takeFrom(ServerPlayer player, DayCareBox dayCareBox);

    /**
     * Writes this {@link DayCareRequirement} into a NBT Compound
     *
     * @param compound CompoundTag the Data is being set inside.
     */
    void write(CompoundTag compound);

    /**
     * Reads the values of the {@link CompoundTag} and makes it this {@link DayCareRequirement}
     *
     * @param compound A CompoundTag that contains values.
     */
    void read(CompoundTag compound);

}
