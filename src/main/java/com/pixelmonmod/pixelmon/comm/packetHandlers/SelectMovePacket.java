/*
 * Handles, on the server, the move a player picked for a PP Up or a PP-restoring item aimed at one
 * of their own sent-out Pokémon. The client sends the entity id and a move slot. handlePacket
 * checks the entity, its owner and the slot, then finds the item in the main hand or else the off
 * hand. It applies the item through a DelegateLink around the Pokémon, reports the result in chat
 * and uses up one item on success.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PPRestoreItem;
import com.pixelmonmod.pixelmon.items.PPUpItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The move the player chose for the item in their hand (a PP Up or an Ether) on their sent-out
 * Pokémon; the item is used on that move.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SelectMovePacket extends AbstractPixelmonPacket {
    private int entityId;
    private int moveIndex;

    public SelectMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SelectMovePacket(int entityId, int moveIndex) {
        this();
        this.entityId = entityId;
        this.moveIndex = moveIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        // The slot travels as one byte and decode reads it back signed, so only slots from -128 to
        // 127 survive the round trip.
        buffer.writeByte(this.moveIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.moveIndex = buffer.readByte();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        Entity entity = player.m_9236_().m_6815_(this.entityId);
        // Returns early unless the entity is a PixelmonEntity whose m_269323_() is the sender
        // itself and the chosen slot holds a move.
        if (!(entity instanceof PixelmonEntity pixelmon) || pixelmon.m_269323_() != player || pixelmon.getPokemon().getMoveset().get(this.moveIndex) == null) {
            return;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(stack.m_41720_() instanceof PPUpItem) && !(stack.m_41720_() instanceof PPRestoreItem)) {
            // The item was used from the off hand.
            stack = player.m_21206_();
        }
        // Set only by the branch that matches the held item; any other item returns before the
        // stack is touched.
        boolean used;
        if (stack.m_41720_() instanceof PPUpItem ppUp) {
            used = ppUp.raisePP(new DelegateLink(pokemon), this.moveIndex);
            ChatHandler.sendChat(player, used ? "pixelmon.interaction.ppup" : "pixelmon.interaction.ppupfail", pokemon.getDisplayName());
        } else if (stack.m_41720_() instanceof PPRestoreItem ether) {
            used = ether.restorePP(new DelegateLink(pokemon), this.moveIndex, ether.isAllPP());
            // The Ether message names the move, looked up again in the same slot, rather than the
            // Pokémon.
            ChatHandler.sendChat(player, ether.getMessage(used), pokemon.getMoveset().get(this.moveIndex).getMove().getTranslatedName());
        } else {
            return;
        }
        // One item is taken only when it had an effect and m_7500_() is false for the player; a
        // failed PP Up still sends its failure message but keeps the item.
        if (used && !player.m_7500_()) {
            stack.m_41774_(1);
        }
    }
}
