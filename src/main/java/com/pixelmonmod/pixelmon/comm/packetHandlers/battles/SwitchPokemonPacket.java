/*
 * Takes a switch choice from the client and hands it to the battle controller once the battle, the
 * sender's participant and both Pokémon check out. Both Pokémon are looked up in the sender's
 * party, and a fainted incoming Pokémon voids the request. The wire order is new UUID, battle
 * index, old UUID, enforced, which matches the constructor's argument order; encode and decode
 * must stay matched.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player's choice to switch oldPokemon for newPokemon. A chosen switch is the Pokémon's action
 * for the turn; an enforced one (a replacement the battle asked for) happens at once.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SwitchPokemonPacket extends AbstractPixelmonPacket {
    private UUID newPokemonUUID;
    private int battleIndex;
    private UUID oldPokemonUUID;
    /**
     * Passed straight to switchPokemon to choose between a switch taken as the turn's action and
     * one done at once.
     */
    private boolean enforced;

    public SwitchPokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SwitchPokemonPacket(UUID newPokemonUUID, int battleIndex, UUID oldPokemonUUID, boolean enforced) {
        this();
        this.newPokemonUUID = newPokemonUUID;
        this.battleIndex = battleIndex;
        this.oldPokemonUUID = oldPokemonUUID;
        this.enforced = enforced;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.newPokemonUUID);
        buffer.writeInt(this.battleIndex);
        buffer.m_130077_(this.oldPokemonUUID);
        buffer.writeBoolean(this.enforced);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.newPokemonUUID = buffer.m_130259_();
        this.battleIndex = buffer.readInt();
        this.oldPokemonUUID = buffer.m_130259_();
        this.enforced = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(this.battleIndex);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }
        // Both Pokémon must belong to the sender.
        PixelmonWrapper old = participant.getPokemonFromParty(this.oldPokemonUUID);
        PixelmonWrapper incoming = participant.getPokemonFromParty(this.newPokemonUUID);
        // Only the incoming Pokémon is checked for fainting. The outgoing one may be fainted and
        // is still switched out, which is the state a replacement starts from.
        if (old == null || incoming == null || incoming.isFainted()) {
            return;
        }
        // The controller gets the packet's UUIDs rather than the wrappers found above. The lookups
        // serve only to check ownership and fainting before the switch goes ahead.
        bc.switchPokemon(this.oldPokemonUUID, this.newPokemonUUID, this.enforced);
    }
}
