package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Fired when a battle ends. For abnormal battle ends this class is used with abnormal set to true.
 * This event is not cancelable.
 */
public class BattleEndEvent extends BattleEvent
{
    /**
     * Contains the cause of the battle ending
     */
    protected final BattleEndCause cause;
    /**
     * Flag to mark if the battle has ended abnormally.
     */
    protected final boolean abnormal;
    /**
     * The {@link BattleResults} of each {@link BattleParticipant} that participated in the battle.
     */
    protected final Map<BattleParticipant, BattleResults> results;

    /**
     * @param bc battle controller for the battle
     * @param cause reason the battle ended
     * @param abnormal whether the battle ended abnormally
     * @param results Map of participants and their results from this battle
     */
    public BattleEndEvent(BattleController bc, BattleEndCause cause, boolean abnormal,
            Map<BattleParticipant, BattleResults> results) {
        super(bc);
        this.cause = cause;
        this.abnormal = abnormal;
        // Map.copyOf takes an unmodifiable snapshot, so later changes to the caller's map are not
        // seen by listeners and getResults cannot be modified. It throws if results is null or
        // holds a null key or value.
        this.results = Map.copyOf(results);
    }
    /**
     * @return cause of battle ending
     */
    public BattleEndCause getCause() { return cause; }
    /**
     *
     * @return {@code true} if the battle ending was marked as abnormal
     */
    public boolean isAbnormal() { return abnormal; }

    /**
     *
     * @return A map of {@link BattleParticipant}s and their {@link BattleResults}
     */
    public Map<BattleParticipant, BattleResults> getResults() { return results; }

    /**
     * Get the result of a given entity in this battle
     *
     * @param entity The entity
     * @return The result; optional because it's possible the entity didn't participate in this battle
     */
    public Optional<BattleResults> getResult(Entity entity) {
        // This is a linear scan over the participants, and the first one whose entity equals the
        // argument wins. Passing null matches a participant whose getEntity returns null.
        for (Map.Entry<BattleParticipant, BattleResults> entry : this.results.entrySet())
            if (Objects.equals(entity, entry.getKey().getEntity()))
                return Optional.ofNullable(entry.getValue());
        return Optional.empty();
    }

    /**
     * @return A {@link List} of {@link ServerPlayer}s involved in the battle
     *
     */
    public List<ServerPlayer> getPlayers(){
        // This is read live from the controller when called, not captured when the event was
        // built.
        return this.getBattleController().getPlayerEntities();
    }

}
