/*
 * Server-to-client packet telling the client at a battle controller to open its prize selector. It
 * carries the controller's position and how many face-down prize cards to offer.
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
 * Tells a player to take one of their (face-down) prize cards.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PrizeSelectorToClientPacket extends AbstractTCGPacket {
    private BlockPos pos;
    /**
     * How many prize cards the selector offers to choose from.
     */
    private int prizeCount;

    public PrizeSelectorToClientPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public PrizeSelectorToClientPacket(BlockPos pos, int prizeCount) {
        this();
        this.pos = pos;
        this.prizeCount = prizeCount;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Position first and then the count; decode reads them in this same order.
        buffer.m_130064_(this.pos);
        buffer.writeInt(this.prizeCount);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.prizeCount = buffer.readInt();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Nothing opens unless the client knows a controller at the position.
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        // The selector is opened only on an open screen for this board; otherwise the packet has
        // no effect.
        TCGScreen screen = TCGScreen.getOpenScreen(this.pos);
        if (screen != null) {
            screen.openPrizeSelector(this.prizeCount);
        }
    }
}
