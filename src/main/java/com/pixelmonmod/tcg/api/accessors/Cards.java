/*
 * Keeps the card catalogue: cards arrive as JSON through register, are stored in RegistryManager
 * under their code, and have their attacks and ability passed on to CardAttacks and CardPowers.
 * Non-special energy cards are also kept in a local map keyed by main energy, which is the only
 * source for the basic-energy lookups. Most queries read the registry back through getAll, which
 * copies the values into a new list. They then filter by set, rarity, energy or Pokémon id and
 * pick at random through RandomHelper.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceLocationTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.CardType;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.api.typeadapters.BaseAttackEffectTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.BasePowerEffectTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.BaseTrainerEffectTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.CardAttackTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.CardPowerTypeAdapter;
import com.pixelmonmod.tcg.api.typeadapters.ImmutableCardTypeAdapter;
import com.pixelmonmod.tcg.duel.attack.effects.BaseAttackEffect;
import com.pixelmonmod.tcg.duel.power.BasePowerEffect;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class Cards {
    /**
     * Filled only by register; a later basic energy card with the same main energy replaces the
     * earlier one, so there is at most one card per energy.
     */
    private static final Map<Energy, ImmutableCard> ENERGY_CARDS = Maps.newHashMap();

    /**
     * Shared serializer with adapters for cards, attacks, powers and their effect classes; null
     * fields are written out rather than dropped.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(ImmutableCard.class, new ImmutableCardTypeAdapter())
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter())
            .registerTypeAdapter(CardAttack.class, new CardAttackTypeAdapter())
            .registerTypeAdapter(CardPower.class, new CardPowerTypeAdapter())
            .registerTypeAdapter(BaseAttackEffect.class, new BaseAttackEffectTypeAdapter())
            .registerTypeAdapter(BasePowerEffect.class, new BasePowerEffectTypeAdapter())
            .registerTypeAdapter(BaseTrainerEffect.class, new BaseTrainerEffectTypeAdapter())
            .serializeNulls().create();

    /**
     * Parses with the Gson passed in rather than GSON, so the caller's adapters decide how the
     * card is read.
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        ImmutableCard card = gson.fromJson(json, ImmutableCard.class);
        register(card);
    }

    /**
     * Registering the same card twice repeats every step; the energy map simply keeps the later
     * card.
     */
    public static void register(ImmutableCard card) {
        RegistryManager.register(card.getCode(), card);
        // Register Attacks
        for(CardAttack attack : card.getAttacks()) {
            CardAttacks.register(attack);
        }
        CardPowers.register(card.getAbility());
        // Have to store basic energies too
        if(card.getCardType() == CardType.ENERGY && !card.isSpecial()) {
            ENERGY_CARDS.put(card.getMainEnergy(), card);
        }
    }

    public static List<ImmutableCard> getAll() {
        return Lists.newArrayList(RegistryManager.getAllValues(ImmutableCard.class));
    }

    /**
     * Scans every registered card, keeping energy cards whose main or secondary energy matches,
     * and returns null rather than picking from an empty list.
     */
    public static ImmutableCard getRandomCard(Energy energy) {
        List<ImmutableCard> choices = Lists.newArrayList();
        for(ImmutableCard card: getAll()) {
            if(card.getCardType() == CardType.ENERGY) {
                if(card.getMainEnergy() == energy ||
                        card.getSecondaryEnergy() == energy) {
                    choices.add(card);
                }
            }
        }
        if(choices.isEmpty()) return null;
        return RandomHelper.getRandomElementFromCollection(choices);
    }

    public static ImmutableCard getRandomBasicEnergyCard() {
        return RandomHelper.getRandomElementFromCollection(getEnergyCards());
    }

    /**
     * Makes up to 100 draws from the rare-or-better cards of the set, with a fresh float in [0,1)
     * for each. A draw is kept when its rarity's threshold beats the float: RARE always, HOLORARE
     * below weight/3, ULTRARARE below weight/30, SECRETRARE below weight/60. With weight 6 these
     * are 2.0, 0.2 and 0.1, so holo rares are always kept, ultra rares one draw in five and secret
     * rares one in ten. With weight 0 and only secret rares in the set, every draw fails and the
     * result is null.
     */
    public static ImmutableCard getRareOrBetterCard(int setID, float weight, boolean isHolo) {
        List<ImmutableCard> eligible = getCardsInRarities(setID, Sets.newHashSet(CardRarity.RARE, CardRarity.HOLORARE, CardRarity.ULTRARARE, CardRarity.SECRETRARE));
        if (eligible.isEmpty())
            return null;

        // Don't actually forever loop
        int attempts = 0;
        while(attempts < 100) {
            ImmutableCard c = RandomHelper.getRandomElementFromCollection(eligible);
            attempts++;
            // Determine if we keep this card; the rarer it is, the less likely it is kept
            float randFloat = RandomHelper.getRandom().nextFloat();
            if (weight / 60f > randFloat && c.getRarity() == CardRarity.SECRETRARE) {
                return c;
            } else if (weight / 30f > randFloat && c.getRarity() == CardRarity.ULTRARARE) {
                return c;
            } else if (weight / 3f > randFloat && c.getRarity() == CardRarity.HOLORARE) {
                return c;
            } else if (c.getRarity() == CardRarity.RARE) {
                return c;
            }
        }

        return null;
    }

    /**
     * An empty rarity set matches every rarity and setID 0 matches every set, so
     * getCardsInRarities(0, empty set) returns all cards.
     */
    public static List<ImmutableCard> getCardsInRarities(int setID, Set<CardRarity> rarities) {
        List<ImmutableCard> eligible = new ArrayList<>();

        for(ImmutableCard card : getAll()) {
            if(rarities.contains(card.getRarity()) || rarities.isEmpty()) {
                if(setID == 0 || card.getSetID() == setID) {
                    eligible.add(card);
                }
            }
        }
        return eligible;
    }

    /**
     * Takes the cards of that single rarity in the set; if there are none, the empty list goes
     * straight to RandomHelper.
     */
    public static ImmutableCard getRandomCardOfRarity(int setID, CardRarity cardRarity, boolean isHolo) {
        return RandomHelper.getRandomElementFromCollection(getCardsInRarities(setID, Sets.newHashSet(
                cardRarity
        )));
    }

    public static ImmutableCard getRandomCard() {
        return RandomHelper.getRandomElementFromCollection(Cards.getAll());
    }

    public static List<ImmutableCard> getEnergyCards() {
        return Lists.newArrayList(ENERGY_CARDS.values());
    }

    public static ImmutableCard getEnergyCard(Energy energy) {
        return ENERGY_CARDS.get(energy);
    }

    /**
     * Linear scan in registry iteration order, returning the first card with that Pokémon id; -1
     * means no Pokémon and short-circuits to null.
     */
    public static ImmutableCard fromPokemonID(int pokemonID) {
        if (pokemonID == -1) return null;
        for(ImmutableCard value : getAll()) {
            if (value.getPokemonID() == pokemonID) {
                return value;
            }
        }

        return null;
    }

    /**
     * The code is lowercased before lookup, so only cards registered under lowercase codes can be
     * found here.
     */
    public static ImmutableCard fromCode(String code) {
        return RegistryValue.of(ImmutableCard.class, code.toLowerCase()).getValueUnsafe();
    }

    /**
     * Resolves the code stored under ImmutableCard.CARD_CODE_NBT_KEY through fromCode.
     */
    public static ImmutableCard fromNBT(CompoundTag tag) {
        return fromCode(tag.m_128461_(ImmutableCard.CARD_CODE_NBT_KEY));
    }
}
