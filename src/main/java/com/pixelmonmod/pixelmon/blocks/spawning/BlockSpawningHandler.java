package com.pixelmonmod.pixelmon.blocks.spawning;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PixelmonBlockTriggeredBattleEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Starts wild battles from blocks (tall Pixelmon grass, cave rocks...): a Pokémon is picked from
 * the spawn areas registered for that kind of block, and the player battles it with the first
 * Pokémon of their party. PixelmonBlockTriggeredBattleEvent can cancel it.
 */
public class BlockSpawningHandler {

    private static final BlockSpawningHandler INSTANCE = new BlockSpawningHandler();

    /**
     * Areas of one start type keep the order in which they were added.
     */
    private final Map<BattleStartTypes, List<BlockSpawnArea>> areas = new EnumMap<>(BattleStartTypes.class);

    public static BlockSpawningHandler getInstance() {
        return INSTANCE;
    }

    /** Before the areas are read again from data/pixelmon/blockspawns. */
    public void clearAreas() {
        this.areas.clear();
    }

    public void addArea(BlockSpawnArea area) {
        this.areas.computeIfAbsent(area.type, type -> new ArrayList<>()).add(area);
    }

    public List<BlockSpawnArea> getAreas(BattleStartTypes type) {
        // A type with no areas gets a new empty list that is not stored in the map, so adding to
        // the returned list changes nothing.
        return this.areas.getOrDefault(type, new ArrayList<>());
    }

    /**
     * @param pixelmon the Pokémon to battle, or null to pick one from the areas of the start type
     */
    public void performBattleStartCheck(Level world, BlockPos pos, Entity entity, @Nullable PixelmonEntity pixelmon, BattleStartTypes startType, BlockState state) {
        // Only server players start these battles; any other entity is ignored.
        if (!(entity instanceof ServerPlayer)) {
            return;
        }
        ServerPlayer player = (ServerPlayer) entity;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // No battle when the party is missing or has no able Pokémon. This first able Pokémon is
        // the one the player battles with.
        Pokemon first = party == null ? null : party.getFirstAblePokemon();
        if (first == null) {
            return;
        }
        // Records whether this method builds the wild Pokémon. Only a Pokémon built here is added
        // to the world, and only after the event passes. A Pokémon passed in is used as it is.
        boolean created = pixelmon == null;
        if (created) {
            List<BlockSpawnArea> candidates = this.getAreas(startType);
            if (candidates.isEmpty()) {
                return;
            }
            // One area is picked at random from those of this start type, then it names the spec.
            // A null spec ends without a battle.
            String spec = RandomHelper.getRandomElementFromCollection(candidates).getRandomPokemon(world);
            if (spec == null) {
                return;
            }
            PokemonSpecification specification = PokemonSpecificationProxy.create(spec).get();
            if (specification == null) {
                return;
            }
            Pokemon wild = specification.create();
            // Shiny at the shiny rate, as the player's wild spawns (more often with the Shiny Charm).
            float shinyRate = PixelmonConfigProxy.getSpawning().getShinyRate(world.m_46472_());
            float shinyRolls = party.getShinyCharm().isActive() ? PixelmonConfigProxy.getSpawning().getShinyCharmMultiplier() : 1.0F;
            // A rate of 0 or less gives no shiny. Otherwise the chance is multiplier over rate,
            // e.g. rate 4096 with a 3x charm gives 3/4096.
            if (shinyRate > 0 && RandomHelper.getRandomChance(shinyRolls / shinyRate)) {
                wild.setShiny(true);
            }
            // Placed at the block's centre in x and z, at the block's own y.
            pixelmon = wild.getOrCreatePixelmon(world, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
            // Grass Pokémon come at the level of the player's highest-levelled Pokémon, with its moves, when the battle config says so.
            if (PixelmonConfigProxy.getBattle().isScaleGrassBattles() && (startType == BattleStartTypes.PUGRASSSINGLE || startType == BattleStartTypes.PUGRASSDOUBLE)) {
                pixelmon.getPokemon().setLevel(party.getHighestLevel());
                pixelmon.getPokemon().rerollMoveset();
            }
        }
        // A cancelled event ends here, before this method has added the wild Pokémon to the world.
        if (Pixelmon.EVENT_BUS.post(new PixelmonBlockTriggeredBattleEvent(this, world, pos, player, pixelmon, startType))) {
            return;
        }
        // A passed-in Pokémon is not added again.
        if (created) {
            world.m_7967_(pixelmon);
        }
        // The player's first able Pokémon faces the wild one.
        BattleBuilder.builder()
                .teamOne(new PlayerParticipant(player, first))
                .teamTwo(new WildPixelmonParticipant(pixelmon))
                .start();
    }
}
