/*
 * Sets whether a player in a battle may walk around while it goes on, from a flag the client
 * sends. The handler finds the sender's battle and their participant in it and stores the flag
 * there. It stores true only when the battle allows free movement, and false otherwise. Nothing
 * changes for a player with no battle or no participant entry.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RequestToggleFreeMoveInBattlePacket;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client left (or went back to) the battle screen: the player walks around while the battle
 * goes on. Only allowed where the battle config lets players move during that kind of battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class FreeToMoveDuringBattlePacket extends AbstractPixelmonPacket {
    /**
     * True when the client asks to move freely, false when it returns to the battle screen.
     */
    private boolean freeToMove;

    public FreeToMoveDuringBattlePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public FreeToMoveDuringBattlePacket(boolean freeToMove) {
        this();
        this.freeToMove = freeToMove;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // One byte each way, read back by decode.
        buffer.writeBoolean(this.freeToMove);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.freeToMove = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // No battle for the sender means nothing to change.
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        // getPlayer can return null; then the request is dropped.
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }
        // Example: asking for true where canMoveDuringBattle is false stores false; asking for
        // false always stores false.
        participant.freeToMove = this.freeToMove && RequestToggleFreeMoveInBattlePacket.canMoveDuringBattle(bc);
    }
}
