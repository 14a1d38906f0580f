/*
 * Completes a trade with an NPC trader on the server after the client accepts it. handlePacket
 * runs as queued work because sync is true. It looks up the trade pair NPCTrades holds for the
 * sender, picks the first party member that may be given, resolves the NPC from the sent id, and
 * posts a cancellable Pre event before changing anything. It then swaps the received Pokémon into
 * the given one's slot, applies trade evolutions, clears the stored pair and posts a Post event.
 * Any IllegalStateException thrown here is caught and logged by the base class's queued wrapper.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.events.npc.NPCTraderEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.TradeEvolution;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.trading.NPCTrades;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AcceptNPCTradePacket extends AbstractPixelmonPacket {
    /**
     * May be null. findNPC then returns null, and the trade goes ahead with no NPC to remove.
     */
    private UUID npcId;

    public AcceptNPCTradePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public AcceptNPCTradePacket(UUID id) {
        super(PacketDirection.PLAY_SERVER, true);
        this.npcId = id;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npcId = buffer.m_236868_(FriendlyByteBuf::m_130259_);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236821_(npcId, FriendlyByteBuf::m_130077_);
    }

    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player == null) {
            return;
        }

        // Without a stored pair there is nothing to accept, so handling stops with an exception
        // before the party is touched.
        TradePair tradePair = NPCTrades.getTradePair(player.m_20148_());
        if (tradePair == null) {
            throw new IllegalStateException("No trade pair found for player " + player.m_20148_());
        }

        // The offered Pokémon is created before any checks, so a cancelled or failed trade simply
        // discards it.
        Pokemon pokemon = tradePair.offer().create();
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());

        // Party order decides which member is given: the first that is not null, not an egg, not
        // untradeable, and matches the exchange requirement.
        Pokemon firstAblePokemon = party.findFirst(partyPokemon -> {
            if (partyPokemon == null || partyPokemon.isEgg()) {
                return false;
            }
            return !partyPokemon.isUntradeable() && tradePair.exchange().matches(partyPokemon);
        });
        if (firstAblePokemon == null) {
            throw new IllegalStateException("No able pokemon found for player " + player.m_20148_());
        }

        // The NPC is resolved before the Pre event, so an id that names no NPC stops the trade
        // with an exception rather than letting it proceed without one.
        NPC npc = findNPC(player);
        // The last argument is the default for removing the NPC, true unless the config makes
        // traders reusable. Listeners may change it, and may also change the traded Pokémon.
        NPCTraderEvent.AcceptTrade.Pre pre = new NPCTraderEvent.AcceptTrade.Pre(player, npc, tradePair, firstAblePokemon, pokemon, !PixelmonConfigProxy.getNPCs().isTradersReusable());
        // A cancelled event returns here and leaves the trade pair stored, so the same trade can
        // still be accepted later.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // The NPC is removed before the swap, and only when one was found.
        if (pre.isRemoveNPC() && npc != null) {
            npc.m_142687_(Entity.RemovalReason.KILLED);
        }

        pokemon = pre.getTradedPokemon();
        player.m_6915_();
        // The offered Pokemon replaces the given one in the same slot; the given one, if out, goes back.
        firstAblePokemon.ifEntityExists(PixelmonEntity::retrieve);
        party.set(firstAblePokemon.getPosition().order, pokemon);
        // Received by trade, it is registered as caught in the player's Pokédex.
        Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, PokemonReceivedEvent.Constants.TRADE));
        // The received Pokémon's entity is needed because canEvolve checks against it together
        // with the given Pokémon's species.
        PixelmonEntity pixelmon = pokemon.getOrSpawnPixelmon(player);

        // A copy is taken because pokemon was reassigned above, and the lambda can only capture an
        // effectively final variable.
        Pokemon finalPokemon = pokemon;
        pokemon.getEvolutions(TradeEvolution.class).forEach(evo -> {
            if (evo.canEvolve(pixelmon, firstAblePokemon.getSpecies())){
                evo.doEvolution(finalPokemon, "Trade");
            }
        });
        // The pair is cleared only after a completed trade, so a second packet for the same trade
        // finds no pair and throws at the lookup.
        NPCTrades.clearTradePair(player.m_20148_());

        Pixelmon.EVENT_BUS.post(new NPCTraderEvent.AcceptTrade.Post(player, npc, tradePair, firstAblePokemon, pokemon, pre.isRemoveNPC()));
    }

    /**
     * Returns null only when no id was sent. Any entity that is not an NPC, or no entity at all,
     * throws an exception that describes what was found.
     */
    private NPC findNPC(ServerPlayer sender) {
        if (npcId == null) {
            return null;
        }

        Entity entity = sender.m_9236_().m_142646_().m_142694_(npcId);
        if (entity instanceof NPC npc) {
            return npc;
        }

        throw new IllegalStateException("No NPC found with id " + npcId + " but instead found "
                + (entity == null ? "nothing" : entity.m_6095_().m_204041_().m_205785_().toString()));
    }
}
