/*
 * Builds a battle participant for a non-player entity from a Builder that validates and gathers
 * the entity, party storage, wrappers, boss tier, AI mode and Mega/Dynamax flags. When the battle
 * starts, preBattleChecks lifts the whole team to a boss level taken from the strongest opposing
 * player and installs the AI, resolving DEFAULT through the battle config. checkAndHandleBossTier
 * repeats that level formula for a single wrapper. Mega and Dynamax depend on the builder flags,
 * the inherited dynamax field and raid status, and endBattle calls back every controlled wrapper
 * that still has an entity.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.battles.BattleAIMode;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

/**
 * BattleParticipant for NPC trainers or other entity participants.
 *
 * Most configuration can be performed using the Builder.
 */
public class EntityParticipant extends BattleParticipant {
    protected final PartyStorage storage;
    /**
     * Defaults to NOT_BOSS in the Builder, and its isBoss() result gates all level scaling in this
     * class.
     */
    protected final BossTier bossTier;
    protected final BattleAIMode aiMode;
    protected final boolean canMega;
    protected final boolean canDynamax;

    protected EntityParticipant(Builder builder) {
        super(builder.entity, builder.numControlledPokemon, builder.pokemon);
        this.storage = builder.storage;
        this.bossTier = builder.bossTier;
        this.aiMode = builder.aiMode;
        this.canMega = builder.canMega;
        this.canDynamax = builder.canDynamax;
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();

        // The level starts at 1, so a battle with no opposing players yields 1 before scaling.
        // Example: the best opposing player Pokémon is level 50, the multiplier is 1.25 and there
        // are 5 extra levels, so 50 * 1.25 = 62.5, truncated by the int cast to 62, then 67.
        if (this.bossTier.isBoss()) {
            int lvl = 1;
            for (BattleParticipant p : bc.participants) {
                if (p.team != this.team && p.isPlayer()) {
                    lvl = Math.max(lvl, p.getHighestLevel());
                }
            }

            lvl = (int) (lvl * this.bossTier.getLevelMultiplier());
            lvl += this.bossTier.getExtraLevels();

            // Loops over allPokemon rather than controlledPokemon, so Pokémon not yet sent out
            // also receive the boss level.
            for (PixelmonWrapper pw : this.allPokemon) {
                pw.bc = this.bc;
                pw.setTempLevel(lvl);
            }
        }

        // DEFAULT is resolved from the config each time the checks run, and the stored aiMode is
        // never changed.
        BattleAIMode battleAIMode = this.aiMode;
        if (battleAIMode == BattleAIMode.DEFAULT) {
            battleAIMode = PixelmonConfigProxy.getBattle().getBattleAITrainer();
        }
        this.setBattleAI(battleAIMode.createAI(this));
    }

    @Override
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
        if (!this.bossTier.isBoss()) {
            return;
        }

        // Uses the same formula as preBattleChecks, so a change to the boss level rule must be
        // made in both places to keep them in step.
        int lvl = 1;
        for (BattleParticipant p : bc.participants) {
            if (p.team != this.team && p.isPlayer()) {
                lvl = Math.max(lvl, p.getHighestLevel());
            }
        }

        lvl = (int) (lvl * this.bossTier.getLevelMultiplier());
        lvl += this.bossTier.getExtraLevels();

        wrapper.setTempLevel(lvl);
    }

    @Override
    public boolean canMegaEvolve() {
        // Inside a raid this participant can never Mega Evolve, whatever the builder flag says.
        if (bc != null && bc.isRaid())
            return false;
        // A non-null inherited dynamax value blocks Mega Evolution as well as Dynamax.
        return dynamax == null && canMega;
    }

    @Override
    public boolean canDynamax() {
        if (bc != null && bc.isRaid()) {
            // Only the first opponent is checked; if it is the raid participant, Dynamax is
            // refused here.
            BattleParticipant opponentParticipant = getOpponents().get(0);
            // No dynamaxing when the opponent is the raid participant
            if (opponentParticipant.isRaid())
                return false;
        }
        return dynamax == null && canDynamax;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // Only controlledPokemon are walked, and wrappers without an entity are skipped.
        for (PixelmonWrapper pw : controlledPokemon) {
            if (pw.entity != null) {
                retrieveEntityDuringBattleUnlessRiding(pw);
            }
        }
    }

    @Override
    public PartyStorage getStorage() {
        return storage;
    }

    @Override
    public boolean isTrainer() {
        return true;
    }

    public static Builder builder() { return new Builder(); }
    public static class Builder {
        protected Entity entity = null;
        protected PartyStorage storage = null;
        protected int numControlledPokemon = 0;
        protected PixelmonWrapper[] pokemon = null;
        /**
         * Defaults: no boss scaling, DEFAULT AI, Mega and Dynamax off; entity, storage, count and
         * pokemon have no usable default and are enforced by build.
         */
        protected BossTier bossTier = BossTierRegistry.NOT_BOSS;
        protected BattleAIMode aiMode = BattleAIMode.DEFAULT;
        protected boolean canMega = false;
        protected boolean canDynamax = false;

        protected Builder() { }

        public Builder entity(Entity entity) {
            Preconditions.checkNotNull(entity, "entity");
            this.entity = entity;
            return this;
        }

        public Builder storage(PartyStorage storage) {
            Preconditions.checkNotNull(storage, "storage");
            this.storage = storage;
            // The party from storage overwrites any earlier pokemon call, so to supply a different
            // team call pokemon after storage.
            this.pokemon(storage.getAll()); // Set pokemon as well if storage is set.
            return this;
        }

        public Builder numControlledPokemon(int numControlledPokemon) {
            // Zero and negative counts are both rejected, here and again in build.
            Preconditions.checkArgument(numControlledPokemon > 0, "numControlledPokemon must be non-negative");
            this.numControlledPokemon = numControlledPokemon;
            return this;
        }

        public Builder pokemon(PixelmonWrapper... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");

            // Null entries are dropped. An array made only of nulls passes the length check but
            // leaves an empty array, which build then rejects.
            List<PixelmonWrapper> nonNull = new ArrayList<>();

            for (PixelmonWrapper pixelmonWrapper : pokemon) {
                if (pixelmonWrapper != null) {
                    nonNull.add(pixelmonWrapper);
                }
            }

            this.pokemon = nonNull.toArray(new PixelmonWrapper[0]);
            return this;
        }

        public Builder pokemon(Pokemon... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            // Converts and then goes through the wrapper overload, so null filtering applies to
            // Pokémon too.
            return pokemon(BattleParticipant.convertPokemonToWrapper(pokemon));
        }

        public Builder pokemon(PixelmonEntity... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            // Same path as the Pokémon overload: convert entities to wrappers, then filter nulls.
            return pokemon(BattleParticipant.convertEntitiesToWrapper(pokemon));
        }

        public Builder bossTier(BossTier bossTier) {
            Preconditions.checkNotNull(bossTier, "bossTier");
            this.bossTier = bossTier;
            return this;
        }

        public Builder aiMode(BattleAIMode aiMode) {
            Preconditions.checkNotNull(aiMode, "aiMode");
            this.aiMode = aiMode;
            return this;
        }

        public Builder canMega(boolean canMega) {
            this.canMega = canMega;
            return this;
        }

        public Builder canDynamax(boolean canDynamax) {
            this.canDynamax = canDynamax;
            return this;
        }

        /**
         * Repeats every setter check because the defaults for entity, storage, count and pokemon
         * would otherwise reach the constructor unchecked.
         */
        public EntityParticipant build() {
            Preconditions.checkNotNull(this.entity, "entity");
            Preconditions.checkNotNull(this.storage, "storage");
            Preconditions.checkArgument(this.numControlledPokemon > 0, "numControlledPokemon must be non-negative");
            Preconditions.checkNotNull(this.pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            Preconditions.checkNotNull(this.bossTier, "bossTier");
            Preconditions.checkNotNull(this.aiMode, "aiMode");
            return new EntityParticipant(this);
        }
    }
}
