/*
 * A trade pair in the form sent to clients: each side becomes a PokemonRepresentation, and encode
 * writes the offer then the exchange.
 */
package com.pixelmonmod.pixelmon.api.trading;

import net.minecraft.network.FriendlyByteBuf;

public record ClientTradePair(PokemonRepresentation offer, PokemonRepresentation exchange) {
   public static ClientTradePair from(TradePair tradePair) {
      return new ClientTradePair(PokemonRepresentation.from(tradePair.offer()), PokemonRepresentation.from(tradePair.exchange()));
   }

   public void encode(FriendlyByteBuf buffer) {
      this.offer.encode(buffer);
      this.exchange.encode(buffer);
   }

   public static ClientTradePair decode(FriendlyByteBuf buffer) {
      // Java evaluates arguments left to right, so the first decode reads the offer, matching
      // encode's order.
      return new ClientTradePair(PokemonRepresentation.decode(buffer), PokemonRepresentation.decode(buffer));
   }
}
