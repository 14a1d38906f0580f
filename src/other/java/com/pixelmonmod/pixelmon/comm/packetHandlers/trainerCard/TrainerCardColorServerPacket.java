/*
 * Receives a player's chosen trainer card color on the server, stores it in that player's storage,
 * and sends it back in a TrainerCardColorClientPacket so an open card shows the change. The color
 * travels as an enum ordinal and is decoded with a range check.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardColor;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TrainerCardColorServerPacket implements IMessage {

    private EnumTrainerCardColor color;

    public TrainerCardColorServerPacket() {
    }

    public TrainerCardColorServerPacket(int color) {
        this.color = EnumTrainerCardColor.values()[color];
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        int ordinal = buffer.readInt();
        EnumTrainerCardColor[] colors = EnumTrainerCardColor.values();
        // An ordinal below zero or at or above values().length gives null instead of throwing; for
        // example, with five colors both 5 and -1 become null.
        this.color = ordinal >= 0 && ordinal < colors.length ? colors[ordinal] : null;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(this.color.ordinal());
    }

    public static class Handler implements IMessageHandler<TrainerCardColorServerPacket, IMessage> {

        public IMessage onMessage(TrainerCardColorServerPacket message, MessageContext ctx) {
            // A null color means the ordinal was out of range, so the message is ignored with no
            // storage change and no reply.
            if (message.color == null) {
                return null;
            }
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            PixelmonStorage.pokeBallManager.getPlayerStorage(player).get().setTrainerCardColor(message.color);
            // The echo is built from the decoded color and goes only to the sending player,
            // field_147369_b of the server handler.
            TrainerCardColorClientPacket packet = new TrainerCardColorClientPacket(message.color.ordinal());
            Pixelmon.network.sendTo(packet, player);
            return null;
        }
    }
}
