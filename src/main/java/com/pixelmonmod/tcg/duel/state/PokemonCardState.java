package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.duel.trainer.BaseTrainerEffect;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/**
 * A Pokémon in play (active or benched), with its damage, the energy and trainer cards attached
 * to it and the cards it evolved from.
 */
public class PokemonCardState extends CommonCardState {
    private int damage = 0;
    /**
     * -1 means the card's printed HP is used; only the trainer-as-Pokémon constructor sets another
     * value.
     */
    private int hp = -1;
    private int playedTurn = -1;
    private final List<CommonCardState> energy = Lists.newArrayList();
    /**
     * Trainer cards attached to this Pokémon, each with the turn it was attached on.
     */
    private final Map<CommonCardState, Integer> attachments = new LinkedHashMap<>();
    /**
     * The lower stages under this card, the basic first.
     */
    private final List<CommonCardState> evolvedFrom = Lists.newArrayList();
    private final Set<SpecialCondition> conditions = EnumSet.noneOf(SpecialCondition.class);

    public PokemonCardState(ImmutableCard data) {
        super(data);
    }

    /**
     * A trainer card played as a Pokémon, with the HP its text gives it.
     */
    public PokemonCardState(ImmutableCard data, int hp) {
        super(data);
        this.hp = hp;
    }

    public int getHP() {
        return this.hp >= 0 ? this.hp : this.data.getHP();
    }

    public int getDamage() {
        return this.damage;
    }

    public int getRemainingHP() {
        // Never below zero even when damage passes HP: 70 damage on 60 HP gives 0.
        return Math.max(0, this.getHP() - this.damage);
    }

    public void addDamage(int amount) {
        // Negative amounts add nothing.
        this.damage += Math.max(0, amount);
    }

    /**
     * Removes up to the amount of damage and returns how much was removed.
     */
    public int heal(int amount) {
        // Clamped to the current damage: healing 30 with 20 damage removes 20 and returns 20. A
        // negative amount heals nothing.
        int healed = Math.min(this.damage, Math.max(0, amount));
        this.damage -= healed;
        return healed;
    }

    public boolean isKnockedOut() {
        // Damage equal to HP already knocks out, as with 60 damage on 60 HP.
        return this.damage >= this.getHP();
    }

    public int getPlayedTurn() {
        return this.playedTurn;
    }

    public void setPlayedTurn(int playedTurn) {
        this.playedTurn = playedTurn;
    }

    public List<CommonCardState> getEnergy() {
        return this.energy;
    }

    /**
     * Each attached energy card provides its main energy, and its secondary one when it has one.
     */
    public List<Energy> getProvidedEnergy() {
        List<Energy> provided = Lists.newArrayList();
        for (CommonCardState card : this.energy) {
            provided.add(card.getData().getMainEnergy());
            if (card.getData().getSecondaryEnergy() != null) {
                provided.add(card.getData().getSecondaryEnergy());
            }
        }
        return provided;
    }

    /**
     * Typed costs are paid first with energy of their own type, then with rainbow energy; colorless
     * costs take whatever is left.
     */
    public boolean hasEnergyFor(List<Energy> costs) {
        // A fresh list, so removing matched energy here leaves the attached cards alone.
        List<Energy> left = this.getProvidedEnergy();
        int colorless = 0;
        for (Energy cost : costs) {
            if (cost == Energy.COLORLESS) {
                colorless++;
            } else if (!left.remove(cost) && !left.remove(Energy.RAINBOW)) {
                return false;
            }
        }
        // Colorless costs are only counted in the loop and settled here, so typed costs get first
        // pick of the energy.
        return left.size() >= colorless;
    }

    public PokemonAttackStatus[] getAttacksStatus() {
        List<CardAttack> attacks = this.data.getAttacks();
        PokemonAttackStatus[] status = new PokemonAttackStatus[attacks.size()];
        for (int i = 0; i < attacks.size(); i++) {
            status[i] = new PokemonAttackStatus(attacks.get(i), this.hasEnergyFor(attacks.get(i).getCosts()));
        }
        return status;
    }

    public Map<CommonCardState, Integer> getAttachments() {
        return this.attachments;
    }

    public void attach(CommonCardState trainer, int turn) {
        this.attachments.put(trainer, turn);
    }

    /**
     * How many attached trainer cards have the given effect.
     */
    public int countAttached(BaseTrainerEffect effect) {
        int count = 0;
        for (CommonCardState card : this.attachments.keySet()) {
            if (card.getData().getTrainerEffect() == effect) {
                count++;
            }
        }
        return count;
    }

    public List<CommonCardState> getEvolvedFrom() {
        return this.evolvedFrom;
    }

    public boolean isEvolved() {
        return !this.evolvedFrom.isEmpty();
    }

    /**
     * The evolution takes over this Pokémon's damage and attached cards; special conditions end.
     */
    public PokemonCardState evolveInto(ImmutableCard evolution, int turn) {
        // Conditions are not copied, so the evolved Pokémon starts with none.
        PokemonCardState evolved = new PokemonCardState(evolution);
        evolved.damage = this.damage;
        // The played turn becomes the turn of evolving, not the turn the lower stage was played.
        evolved.playedTurn = turn;
        evolved.energy.addAll(this.energy);
        evolved.attachments.putAll(this.attachments);
        evolved.evolvedFrom.addAll(this.evolvedFrom);
        // Appended last, keeping evolvedFrom ordered from the basic up.
        evolved.evolvedFrom.add(new CommonCardState(this.data));
        return evolved;
    }

    /**
     * The stage under this one, keeping damage and attached cards; null for a basic.
     */
    public PokemonCardState devolve() {
        if (this.evolvedFrom.isEmpty()) {
            return null;
        }
        // The last entry of evolvedFrom is the stage directly under this one; conditions are not
        // copied.
        PokemonCardState devolved = new PokemonCardState(this.evolvedFrom.get(this.evolvedFrom.size() - 1).getData());
        devolved.damage = this.damage;
        devolved.playedTurn = this.playedTurn;
        devolved.energy.addAll(this.energy);
        devolved.attachments.putAll(this.attachments);
        // Keeps every lower stage except the one that becomes the new card.
        devolved.evolvedFrom.addAll(this.evolvedFrom.subList(0, this.evolvedFrom.size() - 1));
        return devolved;
    }

    /**
     * This card and every card attached to it or under it, as plain cards, for a discard pile, a
     * hand or a deck.
     */
    public List<CommonCardState> getAllCards() {
        List<CommonCardState> cards = Lists.newArrayList();
        // This card is added as a plain CommonCardState, so its damage, HP override and conditions
        // are dropped.
        cards.add(new CommonCardState(this.data));
        cards.addAll(this.energy);
        cards.addAll(this.attachments.keySet());
        cards.addAll(this.evolvedFrom);
        return cards;
    }

    public Set<SpecialCondition> getConditions() {
        return this.conditions;
    }

    public boolean hasCondition(SpecialCondition condition) {
        return this.conditions.contains(condition);
    }

    public void addCondition(SpecialCondition condition) {
        // Drops asleep, confused or paralyzed before adding one of them, so at most one of those
        // three is held; poison is never removed here.
        this.conditions.removeIf(condition::replaces);
        this.conditions.add(condition);
    }

    public void clearConditions() {
        this.conditions.clear();
    }

    @Override
    public CompoundTag write(boolean visible) {
        CompoundTag tag = super.write(visible);
        tag.m_128379_("Pokemon", true);
        tag.m_128405_("Damage", this.damage);
        tag.m_128405_("HP", this.hp);
        tag.m_128405_("Played", this.playedTurn);
        tag.m_128365_("Energy", writeCards(this.energy));
        tag.m_128365_("Attachments", writeCards(Lists.newArrayList(this.attachments.keySet())));
        tag.m_128365_("EvolvedFrom", writeCards(this.evolvedFrom));
        // Conditions are stored as ordinals, so reordering SpecialCondition changes what stored
        // tags read back as.
        int[] conditions = new int[this.conditions.size()];
        int i = 0;
        for (SpecialCondition condition : this.conditions) {
            conditions[i++] = condition.ordinal();
        }
        tag.m_128385_("Conditions", conditions);
        return tag;
    }

    /**
     * Adds to the lists without clearing them first.
     */
    protected void readState(CompoundTag tag) {
        this.damage = tag.m_128451_("Damage");
        this.hp = tag.m_128451_("HP");
        this.playedTurn = tag.m_128451_("Played");
        this.energy.addAll(readCards(tag.m_128437_("Energy", 10)));
        for (CommonCardState card : readCards(tag.m_128437_("Attachments", 10))) {
            // Attachment turns are not written, so each attachment read back gets the Pokémon's
            // played turn.
            this.attachments.put(card, this.playedTurn);
        }
        this.evolvedFrom.addAll(readCards(tag.m_128437_("EvolvedFrom", 10)));
        for (int condition : tag.m_128465_("Conditions")) {
            this.conditions.add(SpecialCondition.values()[condition]);
        }
    }

    public static ListTag writeCards(List<? extends CommonCardState> cards) {
        ListTag list = new ListTag();
        for (CommonCardState card : cards) {
            list.add(card.write(true));
        }
        return list;
    }

    public static List<CommonCardState> readCards(ListTag list) {
        List<CommonCardState> cards = Lists.newArrayList();
        for (int i = 0; i < list.size(); i++) {
            cards.add(CommonCardState.read(list.m_128728_(i)));
        }
        return cards;
    }
}
