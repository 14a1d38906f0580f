/*
 * Sends a single trainer card color to the client as its enum ordinal and applies it to the
 * GuiTrainerCard if that screen is open. fromBytes and toBytes each move one int, so both sides
 * must share the declaration order of EnumTrainerCardColor.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.client.gui.trainerCard.GuiTrainerCard;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardColor;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TrainerCardColorClientPacket implements IMessage {

    private EnumTrainerCardColor color;

    public TrainerCardColorClientPacket() {
    }

    public TrainerCardColorClientPacket(int color) {
        // The int is an index into EnumTrainerCardColor.values(); for example, 0 is the first
        // declared color.
        this.color = EnumTrainerCardColor.values()[color];
    }

    public void fromBytes(ByteBuf buffer) {
        this.color = EnumTrainerCardColor.values()[buffer.readInt()];
    }

    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(this.color.ordinal());
    }

    public static class Handler implements IMessageHandler<TrainerCardColorClientPacket, IMessage> {

        public IMessage onMessage(TrainerCardColorClientPacket message, MessageContext ctx) {
            // If any other screen is showing, the color is dropped and nothing is kept for later.
            if (Minecraft.func_71410_x().field_71462_r instanceof GuiTrainerCard) {
                GuiTrainerCard gui = (GuiTrainerCard) Minecraft.func_71410_x().field_71462_r;
                gui.color = message.color;
            }

            return null;
        }
    }

}
