package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.HeldItemCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.TickingEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.TradeEvolution;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

/**
 * How a form evolves: into what ("to", a Pokemon specification), under which conditions, and the
 * moves learned on evolving. In species JSON an evolution is an object whose "evoType" picks the
 * kind (see {@link #evolutionTypes}).
 */
public abstract class Evolution {

    /**
     * Maps the "evoType" of species JSON to its class. A new kind of evolution must be added here
     * to be read.
     */
    public static final Map<String, Class<? extends Evolution>> evolutionTypes = Maps.newHashMap();

    static {
        evolutionTypes.put("leveling", LevelingEvolution.class);
        evolutionTypes.put("ticking", TickingEvolution.class);
        evolutionTypes.put("interact", InteractEvolution.class);
        evolutionTypes.put("trade", TradeEvolution.class);
    }

    public String evoType;
    public PokemonSpecification to;
    public List<EvoCondition> conditions = Lists.newArrayList();
    public List<ImmutableAttack> moves = Lists.newArrayList();

    protected Evolution(String evoType) {
        this.evoType = evoType;
    }

    protected Evolution(String evoType, PokemonSpecification to, EvoCondition... conditions) {
        this(evoType);
        this.to = to;
        // Copied into a growable list, since Arrays.asList cannot be added to.
        this.conditions = Lists.newArrayList(Arrays.asList(conditions));
    }

    public String evoType() {
        return this.evoType;
    }

    public PokemonSpecification to() {
        return this.to;
    }

    public List<EvoCondition> conditions() {
        // A null list counts as no conditions.
        return this.conditions == null ? Lists.newArrayList() : this.conditions;
    }

    public <T extends EvoCondition> List<T> getConditionsOfType(Class<T> type) {
        List<T> found = Lists.newArrayList();
        for (EvoCondition condition : this.conditions()) {
            if (type.isInstance(condition)) {
                found.add(type.cast(condition));
            }
        }
        return found;
    }

    /**
     * Every condition must pass, so an evolution with no conditions always passes.
     */
    public boolean canEvolve(PixelmonEntity pokemon) {
        for (EvoCondition condition : this.conditions()) {
            if (!condition.passes(pokemon)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every condition must pass, so an evolution with no conditions always passes.
     */
    public boolean canEvolve(Pokemon pokemon) {
        for (EvoCondition condition : this.conditions()) {
            if (!condition.passes(pokemon)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Evolves the Pokemon of the entity and refreshes the entity to the new species.
     */
    public boolean doEvolution(PixelmonEntity pixelmon, String cause) {
        boolean evolved = this.doEvolution(pixelmon.getPokemon(), cause);
        if (evolved) {
            // Setting the Pokemon again refreshes the entity to the evolved species.
            pixelmon.setPokemon(pixelmon.getPokemon());
        }
        return evolved;
    }

    /**
     * Turns the Pokemon into what "to" describes, keeping its level, moves, nickname and the rest,
     * then teaches the evolution moves where there is room. A held item that the evolution needs
     * is used up. Listeners may cancel the evolution through EvolveEvent.Pre.
     *
     * @return whether the Pokemon evolved
     */
    public boolean doEvolution(Pokemon pokemon, String cause) {
        // Nothing happens without a target or for an egg, and no event is posted.
        if (this.to == null || pokemon.isEgg()) {
            return false;
        }
        if (Pixelmon.EVENT_BUS.post(new EvolveEvent.Pre(pokemon.getOwnerPlayer(), pokemon, this, cause))) {
            return false;
        }
        // This is checked before apply, because the target species may no longer satisfy the held
        // item condition afterwards. Without it, the item would be kept.
        boolean usesHeldItem = this.getConditionsOfType(HeldItemCondition.class).stream().anyMatch(condition -> condition.passes(pokemon));
        this.to.apply(pokemon);
        if (usesHeldItem) {
            pokemon.setHeldItem(ItemStack.f_41583_);
        }
        Moveset moveset = pokemon.getMoveset();
        if (this.moves != null) {
            for (ImmutableAttack move : this.moves) {
                // Evolution moves are added only into free slots. With four moves they are
                // skipped, and nobody is asked.
                if (move != null && !moveset.hasAttack(move) && moveset.size() < 4) {
                    moveset.add(new Attack(move));
                }
            }
        }
        // Stats are recalculated for the new species before listeners see it.
        pokemon.updateStats();
        pokemon.markDirty(EnumUpdateType.ALL);
        Pixelmon.EVENT_BUS.post(new EvolveEvent.Post(pokemon.getOwnerPlayer(), pokemon, this, cause));
        if (pokemon.getOwnerPlayer() != null) {
            // The owner has the new species now: received by evolution, it is registered as caught in their Pokédex.
            Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(pokemon.getOwnerPlayer(), pokemon, PokemonReceivedEvent.Constants.EVOLUTION));
        }
        return true;
    }
}
