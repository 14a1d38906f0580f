/*
 * Tells the client that its player is interacting with a move relearner or tutor NPC. It carries
 * the NPC's UUID, an NPC type and an item cost. On arrival the client records the NPC id in
 * ServerStorageDisplay and sets the battle manager to pick a party Pokémon. It then selects the
 * relearn or tutor mode by type, and stores the cost only for a relearner. decode reads the three
 * fields in the order encode writes them.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class InteractNPCPacket extends AbstractPixelmonPacket {
    private UUID npc;
    private EnumNPCType npcType;
    private ItemStack cost;

    public InteractNPCPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public InteractNPCPacket(NPC npc, ItemStack cost) {
        super(PacketDirection.PLAY_CLIENT);

        this.npc = npc.m_20148_();
        // This constructor always sets Relearner. The type is still sent, so a Tutor value decoded
        // on the other side selects the tutor branch.
        this.npcType = EnumNPCType.Relearner;
        this.cost = cost;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.npc = buf.m_130259_();
        // The type travels as its ordinal, so both sides must agree on the order of EnumNPCType.
        this.npcType = EnumNPCType.getFromOrdinal(buf.readInt());
        this.cost = buf.m_236868_(FriendlyByteBuf::m_130267_);
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.npc);
        buf.writeInt(this.npcType.ordinal());
        // The cost is written with a writer callback, and decode reads it with the matching reader
        // reference. A change to one side needs the same change to the other.
        buf.m_236821_(this.cost, (buffer, stack) -> buffer.m_130055_(stack));
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerStorageDisplay.npcInteractID = npc;
        // Setting choosingPokemon and clearing teamPokemon puts the client into choosing a party
        // member. The mode set below decides what that choice is for.
        ClientProxy.battleManager.choosingPokemon = true;
        ClientProxy.battleManager.teamPokemon = null;
        // Any type other than Relearner or Tutor leaves the mode as it was, though the flags above
        // are still set.
        if (this.npcType == EnumNPCType.Relearner) {
            ClientProxy.battleManager.setMode(BattleMode.CHOOSE_RELEARN_MOVE);
            ServerStorageDisplay.relearnerCost = this.cost;
        } else if (this.npcType == EnumNPCType.Tutor) {
            ClientProxy.battleManager.setMode(BattleMode.CHOOSE_TUTOR);
        }
    }
}
