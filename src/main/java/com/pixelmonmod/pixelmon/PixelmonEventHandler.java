package com.pixelmonmod.pixelmon;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.advancements.PixelmonAdvancements;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.config.CharmsConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.events.PokedexEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;

import java.util.Map;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Runs the parties' battle end tasks, keeps each player's battle record, catch combo and Pokédex of
 * received Pokémon, and fires the mod's advancement criteria from the mod's own events. One instance
 * is registered on both the Forge bus and Pixelmon.EVENT_BUS.
 */
public class PixelmonEventHandler {

    /**
     * Runs the tasks the players' parties queued for the end of the battle; a battle that ended
     * abnormally counts neither as a win nor as a loss.
     */
    @SubscribeEvent
    public void onBattleEnd(BattleEndEvent event) {
        // End tasks run for every player before the abnormal check, so they run however the battle
        // ended.
        for (ServerPlayer player : event.getPlayers()) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            if (party != null) {
                party.runBattleEndTasks(event.getBattleController());
            }
        }
        if (event.isAbnormal()) {
            return;
        }
        for (Map.Entry<BattleParticipant, BattleResults> entry : event.getResults().entrySet()) {
            // Only players count, and a participant whose player is null is skipped.
            if (!(entry.getKey() instanceof PlayerParticipant participant) || participant.player == null) {
                continue;
            }
            PlayerPartyStorage party = StorageProxy.getPartyNow(participant.player);
            if (party == null) {
                continue;
            }
            // Any other result changes no record.
            if (entry.getValue() == BattleResults.VICTORY) {
                party.stats.addWin();
            } else if (entry.getValue() == BattleResults.DEFEAT) {
                party.stats.addLoss();
            }
        }
    }

    @SubscribeEvent
    public void onBeatWild(BeatWildPixelmonEvent event) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(event.player);
        if (party == null) {
            return;
        }
        // Adds one per Pokémon on the wild side, for example 2 when it has two. The criterion gets
        // the new running total.
        party.stats.addWildKills(event.wpp.allPokemon.length);
        PixelmonAdvancements.WILD_BATTLE_VICTORY.trigger(event.player, party.stats.getWildKills());
    }

    /**
     * A player's Pokémon that knocks out a foe fills the player's shrine orbs of the foe's type.
     */
    @SubscribeEvent
    public void onKnockout(PixelmonKnockoutEvent event) {
        // A knockout of a teammate fills nothing, and neither does one made by a non-player.
        if (!event.source.isSameTeam(event.pokemon) && event.source.getParticipant() instanceof PlayerParticipant participant && participant.player != null) {
            ShrineOrbItem.fillOrbs(participant.player, event.pokemon);
        }
    }

    @SubscribeEvent
    public void onCapture(CaptureEvent.SuccessfulCapture event) {
        ServerPlayer player = event.getPlayer();
        Pokemon pokemon = event.getPokemon().getPokemon();
        // The catch combo counts captures of the same species in a row.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            // Updated before the capture criterion fires.
            party.transientData.captureCombo.onCapture(pokemon.getSpecies());
        }
        PixelmonAdvancements.BALL_CAPTURE.trigger(player, event.getPokeBall().getBallType());
    }

    /**
     * A Pokémon a player receives (given, traded, a starter...) is registered in their Pokédex as
     * caught, and fires the criteria. Runs last, so a receipt another listener cancels is skipped.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onReceived(PokemonReceivedEvent event) {
        ServerPlayer player = event.getPlayer();
        // Without a player there is no Pokédex entry and no criteria.
        if (player == null) {
            return;
        }
        Pokemon pokemon = event.getPokemon();
        // Eggs are not registered here; they are when they hatch (onHatch). SPEC still fires for
        // eggs.
        if (!pokemon.isEgg()) {
            registerCaught(player, pokemon, event.getCause());
        }
        PixelmonAdvancements.SPEC.trigger(player, pokemon);
        // A caught Pokémon's types are tallied once it is in the Pokédex, so the catch counts.
        if (PokemonReceivedEvent.Constants.POKE_BALL.equals(event.getCause())) {
            PixelmonAdvancements.CAPTURE_TYPE.trigger(player, pokemon, getCaughtTypeCount(player));
        }
        if (PokemonReceivedEvent.Constants.STARTER.equals(event.getCause())) {
            PixelmonAdvancements.STARTER.trigger(player);
        }
    }

    /**
     * What hatches from an egg is registered in its owner's Pokédex as caught (the egg itself was
     * not, when it was received).
     */
    @SubscribeEvent
    public void onHatch(EggHatchEvent.Post event) {
        if (event.getPlayer() != null) {
            registerCaught(event.getPlayer(), event.getPokemon(), "hatch");
        }
    }

    /** Registers the Pokémon as caught in the player's Pokédex, with PokedexEvent Pre (which may cancel it) and Post. */
    private static void registerCaught(ServerPlayer player, Pokemon pokemon, String cause) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party != null) {
            // Listeners may change the Pokémon and status on Pre. What is stored, and what Post
            // carries, are Pre's values after them.
            PokedexEvent.Pre pre = new PokedexEvent.Pre(player.m_20148_(), pokemon, PokedexRegistrationStatus.CAUGHT, cause);
            // A true result from post means a listener cancelled, so nothing is stored and no Post
            // is sent.
            if (!Pixelmon.EVENT_BUS.post(pre)) {
                party.playerPokedex.set(pre.getPokemon(), pre.getNewStatus());
                party.playerPokedex.update();
                Pixelmon.EVENT_BUS.post(new PokedexEvent.Post(player.m_20148_(), pre.getOldStatus(), pre.getPokemon(), pre.getNewStatus(), pre.getCause()));
            }
        }
    }

    @SubscribeEvent
    public void onPokedex(PokedexEvent.Post event) {
        ServerPlayer player = event.getPlayer();
        // Reacts only to registrations as CAUGHT, whether posted here or anywhere else.
        if (player != null && event.getNewStatus() == PokedexRegistrationStatus.CAUGHT) {
            PixelmonAdvancements.POKEDEX.trigger(player);
            // The generation is the caught species', so the Oval Charm test covers that generation
            // only.
            awardPokedexCharms(player, event.getPokemon().getSpecies().getGeneration());
        }
    }

    /**
     * A player who has caught every species of the Pokédex gets the Shiny Charm, and one who has caught every species
     * of the caught one's generation (its region's Pokédex) the Oval Charm, as the charms config allows.
     */
    private static void awardPokedexCharms(ServerPlayer player, int generation) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        boolean national = true, regional = true;
        // national stays true only if every species is caught. regional stays true only if every
        // uncaught species is of another generation. Example: generation 3 complete but one
        // generation 5 species missing gives national false and regional true.
        for (Species species : Pokedex.actualPokedex) {
            if (!party.playerPokedex.hasCaught(species)) {
                national = false;
                regional &= species.getGeneration() != generation;
            }
        }
        CharmsConfig config = PixelmonConfigProxy.getCharms();
        // Only a Disabled charm is activated, so a player who already has it gets no repeat
        // message.
        if (national && config.isAllowShinyCharmFromPokedex() && party.getShinyCharm() == EnumFeatureState.Disabled) {
            party.setShinyCharm(EnumFeatureState.Active);
            ChatHandler.sendChat(player, "pixelmon.command.shinycharm.received");
        }
        if (regional && config.isAllowOvalCharmFromPokedex() && party.getOvalCharm() == EnumFeatureState.Disabled) {
            party.setOvalCharm(EnumFeatureState.Active);
            ChatHandler.sendChat(player, "pixelmon.command.ovalcharm.received");
        }
    }

    /**
     * For each type, by name, how many species of that type the player's Pokédex has as caught.
     */
    private static Map<String, Integer> getCaughtTypeCount(ServerPlayer player) {
        Map<String, Integer> counts = Maps.newHashMap();
        // Every type starts at zero, so the map lists all types even with no party or no catches.
        for (Element element : Element.getAllTypes()) {
            counts.put(element.getName(), 0);
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return counts;
        }
        for (Map.Entry<Integer, PokedexRegistrationStatus> entry : party.playerPokedex.getSeenMap().entrySet()) {
            if (entry.getValue() != PokedexRegistrationStatus.CAUGHT) {
                continue;
            }
            // Dex numbers with no species are skipped.
            Optional<Species> species = PixelmonSpecies.fromDex(entry.getKey());
            species.ifPresent(value -> {
                // Counts the default form's types, so a caught alternate form counts as its
                // default form. A dual-type species adds one to each of its types.
                for (Element element : value.getDefaultForm().getTypes()) {
                    counts.merge(element.getName(), 1, Integer::sum);
                }
            });
        }
        return counts;
    }
}
