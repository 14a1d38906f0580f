/*
 * Sends edited spawner settings from client to server, where they are applied to the sender's
 * world only if the sender passes PixelmonSpawnerBlock.checkPermission. PixelmonSpawnerData owns
 * the wire layout through writePacketData and readPacketData.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.blocks.spawning.PixelmonSpawnerBlock;
import com.pixelmonmod.pixelmon.comm.PixelmonSpawnerData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdateSpawnerPacket extends AbstractPixelmonPacket {
    private PixelmonSpawnerData data;

    public UpdateSpawnerPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public UpdateSpawnerPacket(PixelmonSpawnerData data) {
        super(PacketDirection.PLAY_SERVER);
        this.data = data;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Each decoded packet gets a fresh PixelmonSpawnerData before reading, because the
        // no-argument constructor leaves data null.
        this.data = new PixelmonSpawnerData();
        this.data.readPacketData(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.data.writePacketData(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The sender and permission checks run in the handler itself, and only the world update is
        // deferred to the server executor. A null sender or a failed check leaves the world
        // untouched.
        if (player != null && PixelmonSpawnerBlock.checkPermission(player)) {
            ServerLifecycleHooks.getCurrentServer().execute(() -> this.data.updateTileEntity(player.f_19853_));
        }
    }
}
