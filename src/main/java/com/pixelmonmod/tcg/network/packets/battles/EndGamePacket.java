/*
 * Server-to-client packet announcing the end of the duel at a battle controller. It carries the
 * controller's position, the winner's seat with -1 for none, and the winner's name. The client
 * records the winner on the controller's client state and, if that board's screen is open, tells
 * the screen that the game has ended.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The duel at a battle controller is over: the winner's seat (-1 for none) and name.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EndGamePacket extends AbstractTCGPacket {
    /**
     * Position of the battle controller, used on the client to find both the controller and its
     * screen.
     */
    private BlockPos pos;
    private int winner;
    private String winnerName;

    public EndGamePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * The name is written as a string, so it should not be null.
     */
    public EndGamePacket(BlockPos pos, int winner, String winnerName) {
        this();
        this.pos = pos;
        this.winner = winner;
        this.winnerName = winnerName;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The order here (position, winner, name) must match decode.
        buffer.m_130064_(this.pos);
        buffer.writeInt(this.winner);
        buffer.m_130070_(this.winnerName);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.winner = buffer.readInt();
        this.winnerName = buffer.m_130277_();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Without a known controller at the position the packet is ignored.
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        // Set even when no screen is open, so the winner is already in the client state when the
        // board is shown.
        controller.getClient().setWinner(this.winner);
        TCGScreen screen = TCGScreen.getOpenScreen(this.pos);
        if (screen != null) {
            screen.onGameEnd(this.winner, this.winnerName);
        }
    }
}
