/*
 * Holds every printed value of one card in final fields, so an instance never changes after
 * construction; the attack list is copied into an immutable list as well. Beside the plain
 * getters, it derives a few answers from those fields: whether the card is a Pokémon, a basic
 * Pokémon or a basic energy, and which trainer effect applies. A card goes into an item stack by
 * its code alone, written under CARD_CODE_NBT_KEY, and CardProxy reads that key back. The single
 * FACE_DOWN instance, built by the private constructor, fills the fields with placeholder values.
 */
package com.pixelmonmod.tcg.api.card;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.accessors.TrainerEffects;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A card as it is printed, read from the card data. The JSON it was read from is kept so it can be
 * sent to clients as it is.
 */
public final class ImmutableCard implements Card {
    /**
     * The only value that write stores. CardProxy.readCard checks for this key before it resolves
     * a stack's card.
     */
    public static final String CARD_CODE_NBT_KEY = "CardCode";

    /**
     * Stands for a card whose face its viewer may not see, such as the opponent's hand.
     */
    public static final ImmutableCard FACE_DOWN = new ImmutableCard();

    private final String json;
    /**
     * A numeric id, separate from the text code that stacks store; -1 for FACE_DOWN.
     */
    private final int id;
    private final int setId;
    private final CardType cardType;
    private final boolean isSpecial;
    private final int hp;
    private final Energy energy1;
    /**
     * May be null; FACE_DOWN has none.
     */
    private final Energy energy2;
    private final int pokemonId;
    private final String code;
    private final String name;
    private final String description;
    /**
     * -1 when the card evolves from nothing; isBasicPokemon tests for this value.
     */
    private final int previousPokemonId;
    private final CardPower cardAbility;
    private final List<CardAttack> cardAttacks;
    private final Energy energyResistance;
    /**
     * Used together with resistanceCardModifier. For example, MINUS with 30 applied to 50 damage
     * gives 20.
     */
    private final int resistanceValue;
    private final CardModifier resistanceCardModifier;
    private final Energy energyWeakness;
    /**
     * Used together with weaknessCardModifier. For example, TIMES with 2 applied to 30 damage
     * gives 60.
     */
    private final int weaknessValue;
    private final CardModifier weaknessCardModifier;
    private final int retreatCost;
    private final CardRarity cardRarity;
    private final ResourceLocation customTexture;
    private final int customTextureX;
    private final int customTextureY;
    /**
     * Null when the card data gives no effect; getTrainerEffect may then fall back to the
     * registry.
     */
    private final BaseTrainerEffect trainerEffect;
    /**
     * True only for the instance that the private constructor builds.
     */
    private final boolean faceDown;

    /**
     * Stores every argument as given, without checks, apart from the attack list.
     */
    public ImmutableCard(String json, int id, int setId, CardType cardType, boolean isSpecial, int hp, Energy energy1, Energy energy2, int pokemonId,
                         String code, String name, String description, int previousPokemonId, @Nullable CardPower cardAbility, List<CardAttack> cardAttacks,
                         Energy energyResistance, int resistanceValue, CardModifier resistanceCardModifier, Energy energyWeakness, int weaknessValue,
                         CardModifier weaknessCardModifier, int retreatCost, CardRarity cardRarity, @Nullable ResourceLocation customTexture, int customTextureX,
                         int customTextureY, @Nullable BaseTrainerEffect trainerEffect) {
        this.json = json;
        this.id = id;
        this.setId = setId;
        this.cardType = cardType;
        this.isSpecial = isSpecial;
        this.hp = hp;
        this.energy1 = energy1;
        this.energy2 = energy2;
        this.pokemonId = pokemonId;
        this.code = code;
        this.name = name;
        this.description = description;
        this.previousPokemonId = previousPokemonId;
        this.cardAbility = cardAbility;
        // A null list becomes empty and any other list is copied, so later changes to the caller's
        // list do not reach the card. Guava's copy throws on a null element.
        this.cardAttacks = cardAttacks == null ? ImmutableList.of() : ImmutableList.copyOf(cardAttacks);
        this.energyResistance = energyResistance;
        this.resistanceValue = resistanceValue;
        this.resistanceCardModifier = resistanceCardModifier;
        this.energyWeakness = energyWeakness;
        this.weaknessValue = weaknessValue;
        this.weaknessCardModifier = weaknessCardModifier;
        this.retreatCost = retreatCost;
        this.cardRarity = cardRarity;
        this.customTexture = customTexture;
        this.customTextureX = customTextureX;
        this.customTextureY = customTextureY;
        this.trainerEffect = trainerEffect;
        this.faceDown = false;
    }

    /**
     * Builds FACE_DOWN. Because cardType and cardRarity are null, isPokemon, isBasicPokemon and
     * isBasicEnergy all answer false and getTrainerEffect returns null. Code that switches on
     * getCardType or getRarity must check isFaceDown first.
     */
    private ImmutableCard() {
        this.json = "";
        this.id = -1;
        this.setId = -1;
        this.cardType = null;
        this.isSpecial = false;
        this.hp = 0;
        this.energy1 = Energy.COLORLESS;
        this.energy2 = null;
        this.pokemonId = -1;
        this.code = "";
        // getTranslatedName uses this value as a translation key.
        this.name = "card.facedown";
        this.description = "";
        this.previousPokemonId = -1;
        this.cardAbility = null;
        this.cardAttacks = ImmutableList.of();
        this.energyResistance = null;
        this.resistanceValue = 0;
        this.resistanceCardModifier = null;
        this.energyWeakness = null;
        this.weaknessValue = 0;
        this.weaknessCardModifier = null;
        this.retreatCost = 0;
        this.cardRarity = null;
        this.customTexture = null;
        this.customTextureX = 0;
        this.customTextureY = 0;
        this.trainerEffect = null;
        this.faceDown = true;
    }

    public String getJson() {
        return this.json;
    }

    public int getID() {
        return this.id;
    }

    @Override
    public int getSetID() {
        return this.setId;
    }

    @Override
    public CardType getCardType() {
        return this.cardType;
    }

    public boolean isSpecial() {
        return this.isSpecial;
    }

    public int getHP() {
        return this.hp;
    }

    public Energy getMainEnergy() {
        return this.energy1;
    }

    public Energy getSecondaryEnergy() {
        return this.energy2;
    }

    public int getPokemonID() {
        return this.pokemonId;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public Component getTranslatedName() {
        // The name, lowercased under Locale.ROOT, is the translation key: a card named Potion
        // looks up the key potion.
        return Component.m_237115_(this.name.toLowerCase(Locale.ROOT));
    }

    public String getDescription() {
        return this.description;
    }

    public int getPreviousPokemonID() {
        return this.previousPokemonId;
    }

    @Nullable
    public CardPower getAbility() {
        return this.cardAbility;
    }

    public List<CardAttack> getAttacks() {
        // Never null and never modifiable.
        return this.cardAttacks;
    }

    public Energy getResistance() {
        return this.energyResistance;
    }

    public int getResistanceValue() {
        return this.resistanceValue;
    }

    public CardModifier getResistanceModifier() {
        return this.resistanceCardModifier;
    }

    public Energy getWeakness() {
        return this.energyWeakness;
    }

    public int getWeaknessValue() {
        return this.weaknessValue;
    }

    public CardModifier getWeaknessModifier() {
        return this.weaknessCardModifier;
    }

    public int getRetreatCost() {
        return this.retreatCost;
    }

    @Override
    public CardRarity getRarity() {
        return this.cardRarity;
    }

    @Nullable
    public ResourceLocation getCustomTexture() {
        return this.customTexture;
    }

    public int getCustomTextureX() {
        return this.customTextureX;
    }

    public int getCustomTextureY() {
        return this.customTextureY;
    }

    /**
     * Trainer cards without an effect of their own use the registered effect named like the card.
     */
    @Nullable
    public BaseTrainerEffect getTrainerEffect() {
        // A card's own effect wins. Cards that are not trainers return their field even when it is
        // null.
        if (this.trainerEffect != null || this.cardType != CardType.TRAINER) {
            return this.trainerEffect;
        }
        // Looked up by the exact name on every call, with no caching, so an effect registered
        // after the card was built is still found.
        return TrainerEffects.get(this.name);
    }

    public boolean isFaceDown() {
        return this.faceDown;
    }

    public boolean isPokemon() {
        return this.cardType == CardType.POKEMON;
    }

    /**
     * A Pokémon card that evolves from nothing.
     */
    public boolean isBasicPokemon() {
        return this.cardType == CardType.POKEMON && this.previousPokemonId == -1;
    }

    public boolean isBasicEnergy() {
        // Special energy cards answer false.
        return this.cardType == CardType.ENERGY && !this.isSpecial;
    }

    public void write(CompoundTag tag) {
        // Only the code is stored; no other field goes into the tag.
        tag.m_128359_(CARD_CODE_NBT_KEY, this.code);
    }

    public ItemStack getItemStack(int count) {
        ItemStack stack = new ItemStack(TCGItems.card, count);
        // Writes the code into the new stack's tag; the count is passed through unchecked.
        this.write(stack.m_41784_());
        return stack;
    }
}
