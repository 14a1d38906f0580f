/*
 * Client-bound battle task that carries a chat Component across the network and tracks whether the
 * client has read it. Encode writes the component as serialized text and decode rebuilds it.
 * process does nothing and returns false, leaving the read flag to markAsRead.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class BattleMessagePacket extends BattleTaskPacket {

    private Component component;
    /**
     * Starts false and only markAsRead changes it; nothing here resets it.
     */
    private boolean read = false;

    public BattleMessagePacket() {
    }

    public BattleMessagePacket(Component component) {
        this.component = component;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        return false;
    }

    public boolean isRead() {
        return read;
    }

    public void markAsRead() {
        read = true;
    }

    public Component getMessage() {
        return component;
    }

    @Override
    public @Nullable UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Any failure while parsing is printed and ignored, leaving component at its previous
        // value, which is null for a packet made with the no-argument constructor.
        try {
            component = Component.Serializer.m_130701_(buffer.m_130136_(Short.MAX_VALUE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        try {
            buffer.m_130070_(Component.Serializer.m_130703_(component));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
