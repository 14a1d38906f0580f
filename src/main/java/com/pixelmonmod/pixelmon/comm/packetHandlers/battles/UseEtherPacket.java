/*
 * Runs on the server when a client asks to restore the PP of one move on one of its party Pokémon
 * with a PP item in hand. The handler finds the Pokémon in the sender's party by UUID and checks
 * that the move slot is filled. It takes the PP item from the main hand, or else the off hand, and
 * restores through a DelegateLink of the Pokémon. It then tells the player the outcome in chat and
 * may take one item from the stack. Every failed lookup ends the handler without a reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PPRestoreItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Restores the PP of one move of a party Pokémon with the Ether (or Elixir) the player holds,
 * outside of a battle's turns.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UseEtherPacket extends AbstractPixelmonPacket {
    private int moveIndex;
    private UUID pokemonUUID;

    public UseEtherPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UseEtherPacket(int moveIndex, UUID pokemonUUID) {
        this();
        this.moveIndex = moveIndex;
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.moveIndex);
        buffer.m_130077_(this.pokemonUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Read in the order encode wrote them: the int index, then the UUID.
        this.moveIndex = buffer.readInt();
        this.pokemonUUID = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.find(this.pokemonUUID);
        // An empty slot means there is no move to restore. Stopping here also keeps the chat line
        // below from reading the name of a move that isn't there.
        if (pokemon == null || pokemon.getMoveset().get(this.moveIndex) == null) {
            return;
        }
        // The main hand wins: the off hand is looked at only when the main hand holds no PP item.
        // With PP items in both hands, the main-hand one is used.
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof PPRestoreItem)) {
            stack = player.m_21120_(InteractionHand.OFF_HAND);
        }
        if (!(stack.m_41720_() instanceof PPRestoreItem)) {
            return;
        }
        PPRestoreItem item = (PPRestoreItem) stack.m_41720_();
        // The item's own isAllPP flag is passed along, so one packet serves both kinds of PP item
        // with the same move index.
        boolean restored = item.restorePP(new DelegateLink(pokemon), this.moveIndex, item.isAllPP());
        // The message is picked by the result, so the player gets a chat line even when nothing
        // was restored.
        ChatHandler.sendChat(player, item.getMessage(restored), pokemon.getMoveset().get(this.moveIndex).getMove().getTranslatedName());
        // One item is taken only when PP was really restored, and only when the player check after
        // it is false.
        if (restored && !player.m_7500_()) {
            stack.m_41774_(1);
        }
    }
}
