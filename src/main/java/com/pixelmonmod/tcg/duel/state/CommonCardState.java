package com.pixelmonmod.tcg.duel.state;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.nbt.CompoundTag;

/**
 * One card of a duel, wherever it lies. The same printed card can be in a deck several times; each
 * copy is its own state.
 */
public class CommonCardState {
    protected final ImmutableCard data;

    public CommonCardState(ImmutableCard data) {
        this.data = data;
    }

    public ImmutableCard getData() {
        return this.data;
    }

    public Energy getMainEnergy() {
        return this.data.getMainEnergy();
    }

    /**
     * Only the code is written, or an empty code when the reader may not see the card.
     */
    public CompoundTag write(boolean visible) {
        CompoundTag tag = new CompoundTag();
        // A hidden card keeps no code, so a reader learns only that some card is there.
        tag.m_128359_("Code", visible ? this.data.getCode() : "");
        return tag;
    }

    public static CommonCardState read(CompoundTag tag) {
        ImmutableCard card = readCard(tag);
        // This builds a PokemonCardState only when the tag carries a true Pokemon flag. This
        // class's write never sets it.
        if (tag.m_128471_("Pokemon")) {
            PokemonCardState state = new PokemonCardState(card);
            state.readState(tag);
            return state;
        }
        return new CommonCardState(card);
    }

    protected static ImmutableCard readCard(CompoundTag tag) {
        String code = tag.m_128461_("Code");
        ImmutableCard card = code.isEmpty() ? null : Cards.fromCode(code);
        // A hidden card, or a code Cards does not know, reads back as FACE_DOWN, so readers never
        // get a null card.
        return card == null ? ImmutableCard.FACE_DOWN : card;
    }
}
