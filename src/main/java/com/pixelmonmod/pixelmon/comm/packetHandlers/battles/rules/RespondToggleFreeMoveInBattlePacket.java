/*
 * Answers a free-roam toggle on the client. A refused toggle shows a translated denial message to
 * the local player and stops. Otherwise the new state is stored on the battle manager. Then either
 * the screen closes and a message names the key that returns to battle, or the battle screen opens
 * again.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The answer to a free-roam toggle: whether it was allowed, and whether the player now moves
 * freely (the battle screen closes) or is back in the battle (it opens again).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RespondToggleFreeMoveInBattlePacket extends AbstractPixelmonPacket {
    private boolean allowed;
    private boolean freeToMove;
    private String keyName;

    public RespondToggleFreeMoveInBattlePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RespondToggleFreeMoveInBattlePacket(boolean allowed, boolean freeToMove, String keyName) {
        this();
        this.allowed = allowed;
        this.freeToMove = freeToMove;
        this.keyName = keyName;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.allowed);
        buffer.writeBoolean(this.freeToMove);
        buffer.m_130070_(this.keyName);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.allowed = buffer.readBoolean();
        this.freeToMove = buffer.readBoolean();
        this.keyName = buffer.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        // The refusal is handled before the battle manager check, so the player sees it even when
        // no battle manager exists.
        if (!this.allowed) {
            // The local player can be null, and then no message is shown.
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237115_("pixelmon.battle.freemove.denied"));
            }
            return;
        }
        if (ClientProxy.battleManager == null) {
            return;
        }
        // Stored before any screen change, so the screen that opens next already sees the new
        // state.
        ClientProxy.battleManager.freeToMoveDuringBattle = this.freeToMove;
        if (this.freeToMove) {
            // Closing the screen gives control back to the player so they can move.
            mc.m_91152_(null);
            if (mc.f_91074_ != null) {
                // The key name that came back from the request is made into a translated component
                // and inserted into the message.
                mc.f_91074_.m_213846_(Component.m_237110_("pixelmon.battle.freemove.enabled", Component.m_237115_(this.keyName)));
            }
        } else {
            // A fresh BattleScreen is built each time the player returns to the battle.
            mc.m_91152_(new BattleScreen());
        }
    }
}
