package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Asks whether the player with this UUID is in a battle; if so the asking client is told it may
 * spectate it.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CheckPlayerBattlePacket extends AbstractPixelmonPacket {
    /**
     * The player asked about, not the sender.
     */
    private UUID playerUUID;

    public CheckPlayerBattlePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public CheckPlayerBattlePacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerUUID = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Player other = context.getSender().m_9236_().m_46003_(this.playerUUID);
        // A player in a battle is offered none: they cannot spectate another (RequestSpectatePacket).
        if (other != null && BattleRegistry.getBattle(other) != null && BattleRegistry.getBattle(context.getSender()) == null) {
            // The reply carries the asked UUID back, so the client knows whose battle it may
            // spectate.
            this.reply(context, new ShowSpectateMessagePacket(this.playerUUID));
        }
    }
}
