/*
 * Tells a client to open or close the duel screen for the controller at a position. When open is
 * true, a new TCGScreen is built on that controller with the spectating flag. When open is false,
 * the current screen is cleared only if the open screen belongs to this position. Encode and
 * decode keep position, open and spectating in the same order.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens (or closes) the duel board of a battle controller, for a seated player or a spectator.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class TCGGuiClientPacket extends AbstractTCGPacket {
    private BlockPos pos;
    private boolean open;
    private boolean spectating;

    public TCGGuiClientPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public TCGGuiClientPacket(BlockPos pos, boolean open, boolean spectating) {
        this();
        this.pos = pos;
        this.open = open;
        this.spectating = spectating;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.writeBoolean(this.open);
        buffer.writeBoolean(this.spectating);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.open = buffer.readBoolean();
        this.spectating = buffer.readBoolean();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Without a known controller at the position nothing happens, not even for a close
        // request.
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        if (this.open) {
            // Opening always creates a fresh screen and replaces whatever screen is showing, even
            // one already open for this same controller.
            Minecraft.m_91087_().m_91152_(new TCGScreen(controller, this.spectating));
        } else if (TCGScreen.getOpenScreen(this.pos) != null) {
            // The position check keeps a close meant for one board from shutting an unrelated
            // screen the player has open.
            Minecraft.m_91087_().m_91152_(null);
        }
    }
}
