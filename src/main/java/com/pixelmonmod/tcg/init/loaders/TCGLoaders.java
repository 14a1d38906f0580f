/*
 * Registers datapack reload listeners for the "tcg" namespace on each reload-listener event. Each
 * listener parses its JSON with the matching accessor's Gson and passes the entries to that
 * accessor's register method. The theme deck listener also logs how many cards, card sets and
 * theme decks are held.
 */
package com.pixelmonmod.tcg.init.loaders;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.loader.DatapackLoader;
import com.pixelmonmod.pixelmon.tools.TriConsumer;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers the class's static methods with this annotation, so the handler below must stay
 * static.
 */
@Mod.EventBusSubscriber(modid = "tcg", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TCGLoaders {

    /**
     * Shared mutable map from a string key to a handler taking a Gson instance, a resource
     * location and a JSON element; a plain HashMap, so it is not synchronized.
     */
    public static final Map<String, TriConsumer<Gson, ResourceLocation, JsonElement>> CONFIG_PROCESSORS = Maps.newHashMap();

    /**
     * These strings are passed as the type of the matching loader below.
     */
    public static final String CARDSET_DATA = "cardsets";
    public static final String THEMEDECK_DATA = "themedecks";
    public static final String CARD_DATA = "cards";

    /**
     * LOWEST priority adds these listeners after other handlers of this event have run. Cards are
     * added first, then card sets, then theme decks.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void addReloadListeners(final AddReloadListenerEvent event) {
        DatapackLoader.builder("tcg").gson(Cards.GSON).type(CARD_DATA).process(Cards::register).create(event);
        DatapackLoader.builder("tcg").gson(CardSets.GSON).type(CARDSET_DATA).process(CardSets::register).create(event);
        // The logged counts are the sizes of all three registries when the task runs.
        DatapackLoader.builder("tcg").gson(ThemeDecks.GSON).type(THEMEDECK_DATA).process(ThemeDecks::register)
                .task(() -> TCG.LOGGER.info("Loaded " + Cards.getAll().size() + " cards, " + CardSets.getAll().size() + " card sets and " + ThemeDecks.getAll().size() + " theme decks."))
                .create(event);
    }
}
