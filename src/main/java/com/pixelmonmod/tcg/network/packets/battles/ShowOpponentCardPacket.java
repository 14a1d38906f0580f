/*
 * Tells a client which card the opponent played at a given controller, so that an open duel screen
 * for that position can show it. The card is written and read through ByteBufTCG after the
 * position, and decode must mirror encode's order.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.network.ByteBufTCG;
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
 * Shows a player the card their opponent just played.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ShowOpponentCardPacket extends AbstractTCGPacket {
    private BlockPos pos;
    private ImmutableCard card;

    public ShowOpponentCardPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ShowOpponentCardPacket(BlockPos pos, ImmutableCard card) {
        this();
        this.pos = pos;
        this.card = card;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        ByteBufTCG.writeCard(buffer, this.card);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.card = ByteBufTCG.readCard(buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The controller lookup acts only as a guard; its result is used for nothing beyond the
        // null check.
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        // The card is shown only if a TCGScreen is open for this same position. A player without
        // that board open gets nothing, and the card is not queued for later.
        TCGScreen screen = TCGScreen.getOpenScreen(this.pos);
        if (screen != null) {
            screen.showOpponentCard(this.card);
        }
    }
}
