/*
 * Server-to-client packet carrying the cards from an opened pack, which makes the client show
 * PackScreen with them. The card count is written first, then each card through ByteBufTCG, and
 * decode sizes the array from that count.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.client.gui.PackScreen;
import com.pixelmonmod.tcg.network.ByteBufTCG;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenPackGuiPacket extends AbstractTCGPacket {
    
    private ImmutableCard[] cards;
    
    public OpenPackGuiPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }
    
    public OpenPackGuiPacket(ImmutableCard[] cards) {
        this();
        this.cards = cards;
    }
    
    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(cards.length);
        for (ImmutableCard card : cards) {
            ByteBufTCG.writeCard(buffer, card);
        }
    }
    
    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        cards = new ImmutableCard[size];
        for (int i = 0; i < size; i++) {
            cards[i] = ByteBufTCG.readCard(buffer);
        }
    }
    
    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Nothing happens without a local player. When the config exists, the current GUI scale
        // option is saved there before the option is set to 4. The scale is changed directly,
        // while building and showing the screen is queued to the main thread.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            if (TCGConfigProxy.getConfig() != null) {
                TCGConfigProxy.getConfig().setSavedUIScale(mc.f_91066_.m_231928_().m_231551_());
                mc.f_91066_.m_231928_().m_231514_(4);
            }
            context.enqueueWork(() -> mc.m_91152_(new PackScreen(0, cards)));
        }
    }
}
