package com.pixelmonmod.tcg.api.card;

/**
 * What card specifications and their requirements work on.
 */
public interface Card {

    /**
     * The code is what a card item's tag stores to identify the card.
     */
    String getCode();

    String getName();

    int getSetID();

    CardType getCardType();

    CardRarity getRarity();
}
