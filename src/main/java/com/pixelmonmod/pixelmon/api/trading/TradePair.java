/*
 * Pairs two Pokemon specifications for a trade, an offer and its exchange.
 */
package com.pixelmonmod.pixelmon.api.trading;

import com.pixelmonmod.api.pokemon.PokemonSpecification;

public record TradePair(PokemonSpecification offer, PokemonSpecification exchange) {
}
