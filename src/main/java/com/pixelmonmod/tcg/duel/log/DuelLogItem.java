/*
 * Stores one logged duel action and saves it to NBT or reads it back. Which fields matter depends
 * on the type. The get*Parameters methods give typed views of the same two cards, attack index and
 * number, and each view reads its fields differently: card is the attacker, the attachment or the
 * Pokémon before evolving, and otherCard is the Pokémon attacked, attached to or evolved into.
 */
package com.pixelmonmod.tcg.duel.log;

import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * One action of a duel: what happened, on which side (-1 for neither), and the cards it involved.
 */
public class DuelLogItem {
    /**
     * Saved as its ordinal, so reordering or inserting DuelLogType constants changes what saved
     * logs read back as.
     */
    private final DuelLogType type;
    private final int playerSide;
    private final CommonCardState card;
    private final CommonCardState otherCard;
    /**
     * Index into the card's attack list; -1 when the action is not an attack.
     */
    private final int attackIndex;
    /**
     * A count for the action, read back by getDrawParameters; 0 when unused.
     */
    private final int number;

    public DuelLogItem(DuelLogType type, int playerSide, @Nullable CommonCardState card, @Nullable CommonCardState otherCard, int attackIndex, int number) {
        this.type = type;
        this.playerSide = playerSide;
        this.card = card;
        this.otherCard = otherCard;
        this.attackIndex = attackIndex;
        this.number = number;
    }

    public DuelLogType getType() {
        return this.type;
    }

    public int getPlayerSide() {
        return this.playerSide;
    }

    public AttackParameters getAttackParameters() {
        // Needs a non-null card and an attackIndex within its attack list; with the default -1 the
        // list lookup fails.
        return new AttackParameters(this.card, this.otherCard, this.card.getData().getAttacks().get(this.attackIndex));
    }

    public CardParameters getAbilityParameters() {
        return new CardParameters(this.card);
    }

    public AttachCardParameters getAttachCardParameters() {
        return new AttachCardParameters(this.card, this.otherCard);
    }

    public DrawParameters getDrawParameters() {
        return new DrawParameters(this.number);
    }

    public CardParameters getDiscardParameters() {
        return new CardParameters(this.card);
    }

    public CardParameters getKnockoutParameters() {
        return new CardParameters(this.card);
    }

    public CardParameters getPlayParameters() {
        return new CardParameters(this.card);
    }

    public EvolveParameters getEvolveParameters() {
        return new EvolveParameters(this.card, this.otherCard);
    }

    public CardParameters getSwitchParameters() {
        return new CardParameters(this.card);
    }

    public CompoundTag write() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Type", this.type.ordinal());
        tag.m_128405_("Side", this.playerSide);
        if (this.card != null) {
            // Cards are written only when present, and read checks for the key, so a null card
            // stays null.
            tag.m_128365_("Card", this.card.write(true));
        }
        if (this.otherCard != null) {
            tag.m_128365_("OtherCard", this.otherCard.write(true));
        }
        tag.m_128405_("Attack", this.attackIndex);
        tag.m_128405_("Number", this.number);
        return tag;
    }

    public static DuelLogItem read(CompoundTag tag) {
        // Missing Type, Side, Attack or Number keys read as 0, so a tag without Type maps to the
        // first DuelLogType.
        return new DuelLogItem(DuelLogType.values()[tag.m_128451_("Type")], tag.m_128451_("Side"),
                tag.m_128441_("Card") ? CommonCardState.read(tag.m_128469_("Card")) : null,
                tag.m_128441_("OtherCard") ? CommonCardState.read(tag.m_128469_("OtherCard")) : null,
                tag.m_128451_("Attack"), tag.m_128451_("Number"));
    }

    @Override
    public String toString() {
        ImmutableCard data = this.card == null ? null : this.card.getData();
        // Gives the type, side and card name, or only the type and side when there is no card.
        return this.type + " " + this.playerSide + (data == null ? "" : " " + data.getName());
    }

    /**
     * View with a single card, used for ability, discard, knockout, play and switch actions.
     */
    public static class CardParameters {
        private final CommonCardState card;

        public CardParameters(CommonCardState card) {
            this.card = card;
        }

        @Nullable
        public CommonCardState getCard() {
            return this.card;
        }
    }

    /**
     * View of an attack: attacker is the logged card, attacking is the other card, and attack is
     * the entry at the logged index.
     */
    public static class AttackParameters {
        private final CommonCardState attacker;
        private final CommonCardState attacking;
        private final CardAttack attack;

        public AttackParameters(CommonCardState attacker, CommonCardState attacking, CardAttack attack) {
            this.attacker = attacker;
            this.attacking = attacking;
            this.attack = attack;
        }

        public CommonCardState getAttacker() {
            return this.attacker;
        }

        public CommonCardState getAttacking() {
            return this.attacking;
        }

        public CardAttack getAttack() {
            return this.attack;
        }
    }

    /**
     * View of an attachment: the logged card is what was attached and the other card is the
     * Pokémon it went onto.
     */
    public static class AttachCardParameters {
        private final CommonCardState attachment;
        private final CommonCardState pokemon;

        public AttachCardParameters(CommonCardState attachment, CommonCardState pokemon) {
            this.attachment = attachment;
            this.pokemon = pokemon;
        }

        public CommonCardState getAttachment() {
            return this.attachment;
        }

        public CommonCardState getPokemon() {
            return this.pokemon;
        }
    }

    /**
     * View of a draw, holding the logged count.
     */
    public static class DrawParameters {
        private final int number;

        public DrawParameters(int number) {
            this.number = number;
        }

        public int getNumber() {
            return this.number;
        }
    }

    /**
     * View of an evolution: from is the logged card and to is the other card.
     */
    public static class EvolveParameters {
        private final CommonCardState from;
        private final CommonCardState to;

        public EvolveParameters(CommonCardState from, CommonCardState to) {
            this.from = from;
            this.to = to;
        }

        public CommonCardState getFrom() {
            return this.from;
        }

        public CommonCardState getTo() {
            return this.to;
        }
    }
}
