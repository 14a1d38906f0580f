/*
 * Client-bound battle task that carries one chat Component. The Component is written as a
 * serialized string and read back on the client. Its process step does nothing; consumers read the
 * text through getMessage and can flag it with markAsRead.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkDirection;

/**
 * Battle message sent to the client.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class BattleMessagePacket extends BattleTaskPacket {
    private Component component;

    // some messages only need to be read once
    private boolean read = false;

    /**
     * The empty constructor leaves component null until decode fills it.
     */
    public BattleMessagePacket() {
    }

    public BattleMessagePacket(Component component) {
        this.component = component;
    }
    /**
     * The flag is only local state. It is not part of encode or decode.
     */
    public boolean isRead() {
        return this.read;
    }
    public void markAsRead() {
        this.read = true;
    }

    public Component getMessage() {
        return component;
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        // A message is not tied to any Pokemon, so no ID is reported.
        return null;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads at most Short.MAX_VALUE (32767) characters and rebuilds the Component from that
        // string. It must mirror encode.
        component = Component.Serializer.m_130701_(buffer.m_130136_(Short.MAX_VALUE));
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(Component.Serializer.m_130703_(component));
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // Returns false without touching the manager. The message is used through getMessage
        // instead.
        return false;
    }
}
