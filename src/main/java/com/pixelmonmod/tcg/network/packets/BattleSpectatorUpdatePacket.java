/*
 * Carries a battle spectator block's position, the controller position it should follow and a
 * player index from client to server. The tile entity constructor copies the block's current
 * values, encode and decode move the three fields in the same order, and handlePacket writes the
 * new link into the block entity once its checks pass.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class BattleSpectatorUpdatePacket extends AbstractTCGPacket {
    private BlockPos pos;
    private BlockPos controllerPosition;
    private int playerIndex;

    public BattleSpectatorUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public BattleSpectatorUpdatePacket(BattleSpectatorOwnedTileEntity spectator) {
        this();
        this.pos = spectator.m_58899_();
        this.controllerPosition = spectator.getControllerPosition();
        this.playerIndex = spectator.getPlayerIndex();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The field order here must match decode exactly, or the positions and the index would be
        // read into the wrong fields.
        buffer.m_130064_(this.pos);
        buffer.m_130064_(this.controllerPosition);
        buffer.writeInt(playerIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.controllerPosition = buffer.m_130135_();
        this.playerIndex = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // A missing sender or position, or a position whose chunk is not loaded, ends handling
        // without a reply.
        if (player == null || this.pos == null || !player.m_284548_().m_46749_(this.pos)) return;
        // Only a player within reach of the block, as for the use that opened its screen, may relink it.
        if (!player.canReach(this.pos, 1.5)) return;
        // Only the player who placed the block may relink it, and only to player 1's or player 2's side.
        if (player.m_284548_().m_7702_(pos) instanceof BattleSpectatorOwnedTileEntity tileEntity
                && player.m_20149_().equals(tileEntity.getOwnerId()) && (this.playerIndex == 0 || this.playerIndex == 1)) {
            tileEntity.setControllerPosition(this.controllerPosition);
            tileEntity.setPlayerIndex(this.playerIndex);
            // Marks the block entity changed so the new link is saved, then sends a block update
            // with the same old and new state so clients see it.
            tileEntity.m_6596_();
            player.m_284548_().m_7260_(pos, player.m_284548_().m_8055_(pos), player.m_284548_().m_8055_(pos), 0);
        }
    }
}
