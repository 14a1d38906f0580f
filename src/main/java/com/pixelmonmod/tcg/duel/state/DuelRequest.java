package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

/**
 * Something the duel waits for a player to choose. The server keeps what to do with the answer;
 * the client gets the rest to show.
 */
public class DuelRequest {
    /**
     * The type decides which packet answers this request and whether getOptionCount counts the
     * texts or the cards.
     */
    private final Type type;
    private final String title;
    private final List<CommonCardState> cards;
    private final List<String> choices;
    private final int min;
    private final int max;
    /**
     * Null on every copy built by read, so on the client answer does nothing; only the server's
     * copy carries the handler.
     */
    @Nullable
    private final Consumer<List<Integer>> onAnswer;
    /**
     * Set by GameServerState#sync once the prize selector has been sent, so it goes out once per
     * request and not on every sync.
     */
    private boolean announced = false;

    public DuelRequest(Type type, String title, List<CommonCardState> cards, List<String> choices, int min, int max, @Nullable Consumer<List<Integer>> onAnswer) {
        this.type = type;
        this.title = title;
        this.cards = cards;
        this.choices = choices;
        this.min = min;
        this.max = max;
        this.onAnswer = onAnswer;
    }

    public Type getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The cards to pick from (prizes are face down).
     */
    public List<CommonCardState> getCards() {
        return this.cards;
    }

    public List<String> getChoices() {
        return this.choices;
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }

    /**
     * The number of things to pick from.
     */
    public int getOptionCount() {
        // A CHOICE request with two texts and no cards gives 2. Every other type counts cards, so
        // its choices are ignored.
        return this.type == Type.CHOICE ? this.choices.size() : this.cards.size();
    }

    /**
     * Whether the answer picks between min and max different options that exist.
     */
    public boolean accepts(List<Integer> answer) {
        // Size and duplicates are checked before range. With min = max = 2, [0, 0] is refused
        // because the same option is picked twice.
        if (answer.size() < this.min || answer.size() > this.max || answer.stream().distinct().count() != answer.size()) {
            return false;
        }
        for (int index : answer) {
            // Valid indices run from 0 to getOptionCount() - 1. With 3 cards, index 3 is refused.
            if (index < 0 || index >= this.getOptionCount()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Nothing is checked here; GameServerState#answer calls accepts first.
     */
    public void answer(List<Integer> answer) {
        if (this.onAnswer != null) {
            this.onAnswer.accept(answer);
        }
    }

    public boolean isAnnounced() {
        return this.announced;
    }

    public void setAnnounced() {
        this.announced = true;
    }

    public CompoundTag write() {
        CompoundTag tag = new CompoundTag();
        // Type is stored by its position in the enum, so reordering the constants changes what
        // read decodes on the other side.
        tag.m_128405_("Type", this.type.ordinal());
        tag.m_128359_("Title", this.title);
        ListTag cards = new ListTag();
        for (CommonCardState card : this.cards) {
            // The flag is false only for PRIZE requests, which keeps prize cards face down.
            cards.add(card.write(this.type != Type.PRIZE));
        }
        tag.m_128365_("Cards", cards);
        ListTag choices = new ListTag();
        for (String choice : this.choices) {
            choices.add(StringTag.m_129297_(choice));
        }
        // Neither onAnswer nor announced is written; the client gets only what it needs to display
        // the request.
        tag.m_128365_("Choices", choices);
        tag.m_128405_("Min", this.min);
        tag.m_128405_("Max", this.max);
        return tag;
    }

    public static DuelRequest read(CompoundTag tag) {
        List<String> choices = Lists.newArrayList();
        // 8 is the string tag type, and any entry of another type is skipped.
        ListTag list = tag.m_128437_("Choices", 8);
        for (int i = 0; i < list.size(); i++) {
            choices.add(list.m_128778_(i));
        }
        // An ordinal outside Type throws here, and the cards come back as read by
        // PokemonCardState.readCards.
        return new DuelRequest(Type.values()[tag.m_128451_("Type")], tag.m_128461_("Title"), PokemonCardState.readCards(tag.m_128437_("Cards", 10)),
                choices, tag.m_128451_("Min"), tag.m_128451_("Max"), null);
    }

    /**
     * Sent by ordinal: append new types at the end.
     */
    public enum Type {
        /**
         * Pick cards: answered with CardSelectorToServerPacket.
         */
        SELECT_CARDS,
        /**
         * Pick one of several texts: answered with CustomGUIChoiceToServerPacket.
         */
        CHOICE,
        /**
         * Take a prize card: answered with PrizeSelectorToServerPacket.
         */
        PRIZE,
        /**
         * Put a benched Pokémon into the empty active spot: answered with SwitchPacket.
         */
        NEW_ACTIVE
    }
}
