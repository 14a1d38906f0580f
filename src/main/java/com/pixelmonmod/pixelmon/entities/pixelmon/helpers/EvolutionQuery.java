/*
 * Holds one pending evolution or form change for a Pokémon and asks its owner about it.
 * Construction does the work: the owner is read once, and when getOwnerPlayer gives null the
 * change is applied at once. Otherwise the query goes into EvolutionQueryList, which replaces any
 * earlier query for the same Pokémon, and the owner's screen opens with the target's name.
 * EvolutionQueryList later calls accept when the owner agrees, while a decline just drops the
 * query.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.helpers;

import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolvePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.OpenEvolutionGUIPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Asks a Pokémon's owner whether it may evolve (or change form). The owner's evolution screen
 * opens; accepting evolves it, declining leaves it as it is.
 */
public class EvolutionQuery {
    public final Pokemon pokemon;
    /**
     * The levelling constructor leaves form null and the form constructor leaves evolution null.
     */
    @Nullable
    public final Evolution evolution;
    @Nullable
    public final Stats form;
    /**
     * LEVELLING for an evolution, INTERACTION for a form change; it is handed on to the evolution.
     */
    public final String cause;
    @Nullable
    public final ServerPlayer player;

    /**
     * An evolution the Pokémon's level (or another condition) allows.
     */
    public EvolutionQuery(Pokemon pokemon, Evolution evolution) {
        this(pokemon, evolution, null, EvolveEvent.Constants.LEVELLING);
    }

    /**
     * A change of form, such as an item's origin form.
     */
    public EvolutionQuery(PixelmonEntity pixelmon, Stats form) {
        this(pixelmon.getPokemon(), null, form, EvolveEvent.Constants.INTERACTION);
    }

    private EvolutionQuery(Pokemon pokemon, @Nullable Evolution evolution, @Nullable Stats form, String cause) {
        this.pokemon = pokemon;
        this.evolution = evolution;
        this.form = form;
        this.cause = cause;
        this.player = pokemon.getOwnerPlayer();
        // The owner is captured once here, and EvolutionQueryList matches answers against this
        // value.
        if (this.player == null) {
            // Nobody to ask: the Pokémon evolves at once.
            this.accept();
            return;
        }
        // The query is added before the screen opens, so the client's answer can find it.
        EvolutionQueryList.add(this);
        NetworkHelper.sendPacket(new OpenEvolutionGUIPacket(pokemon.getUUID(), this.getTargetName()), this.player);
    }

    public UUID getPokemonUUID() {
        return this.pokemon.getUUID();
    }

    /**
     * The name of what the Pokémon becomes.
     */
    public String getTargetName() {
        if (this.form != null) {
            // A form names its parent species, or the Pokémon's current species when it has none.
            return this.form.getParentSpecies() == null ? this.pokemon.getSpecies().getName() : this.form.getParentSpecies().getName();
        }
        if (this.evolution != null && this.evolution.to != null) {
            // The name comes from the target's species requirement; with no such requirement, or
            // one whose value is null, the requirement's text form is shown instead.
            return this.evolution.to.getValue(SpeciesRequirement.class).map(species -> species.getValueUnsafe() == null ? this.evolution.to.toString() : species.getValueUnsafe().getName()).orElse(this.evolution.to.toString());
        }
        // With neither set, the current species name is returned.
        return this.pokemon.getSpecies().getName();
    }

    public void accept() {
        PixelmonEntity entity = this.pokemon.getPixelmonEntity().orElse(null);
        // The animation packet needs both an entity in the world and an owner; without the entity
        // the change still happens, just unseen.
        if (entity != null && this.player != null) {
            // The owner's client plays the evolution animation on the Pokémon that is out.
            NetworkHelper.sendPacket(new EvolvePokemonPacket(this.pokemon.getUUID(), EvolutionStage.PreAnimation), this.player);
        }
        // An evolution takes precedence over a form; the entity overload is used when the Pokémon
        // is out, the data-only overload otherwise.
        if (this.evolution != null) {
            if (entity != null) {
                this.evolution.doEvolution(entity, this.cause);
            } else {
                this.evolution.doEvolution(this.pokemon, this.cause);
            }
        } else if (this.form != null) {
            this.pokemon.setForm(this.form);
            // Stats are recomputed for the new form and every field is marked for resync before
            // the entity that is out is handed the updated Pokémon.
            this.pokemon.updateStats();
            this.pokemon.markDirty(EnumUpdateType.ALL);
            if (entity != null) {
                entity.setPokemon(this.pokemon);
            }
        }
    }
}
