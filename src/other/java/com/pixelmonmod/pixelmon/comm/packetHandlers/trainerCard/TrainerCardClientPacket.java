/*
 * Carries a trainer card's contents (username, color, user rank, six party summaries, money and
 * caught count) from server to client and writes them into an open GuiTrainerCard. toBytes and
 * fromBytes must keep the same field order, because the stream has no labels: one string, two ints
 * for enum ordinals, six NBT compounds, then money and caught. The nested Handler does nothing
 * unless a GuiTrainerCard is already the screen held in field_71462_r, so the card screen has to
 * be open before this packet arrives.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.client.gui.trainerCard.GuiTrainerCard;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardColor;
import com.pixelmonmod.pixelmon.enums.EnumTrainerCardUser;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TrainerCardClientPacket implements IMessage {

    private EnumTrainerCardColor color;
    private EnumTrainerCardUser user;
    private String username;
    private NBTTagCompound pokemon1;
    private NBTTagCompound pokemon2;
    private NBTTagCompound pokemon3;
    private NBTTagCompound pokemon4;
    private NBTTagCompound pokemon5;
    private NBTTagCompound pokemon6;
    private int caught;
    private int money;

    public TrainerCardClientPacket() {
    }

    /**
     * The color and user arguments are enum ordinals, turned into enum values here through
     * values(); an int outside the range throws ArrayIndexOutOfBoundsException before the packet
     * exists.
     */
    public TrainerCardClientPacket(String username, int color, int user, NBTTagCompound pokemon1, NBTTagCompound pokemon2, NBTTagCompound pokemon3, NBTTagCompound pokemon4, NBTTagCompound pokemon5, NBTTagCompound pokemon6, int money, int caught) {
        this.username = username;
        this.color = EnumTrainerCardColor.values()[color];
        this.user = EnumTrainerCardUser.values()[user];
        this.pokemon1 = pokemon1;
        this.pokemon2 = pokemon2;
        this.pokemon3 = pokemon3;
        this.pokemon4 = pokemon4;
        this.pokemon5 = pokemon5;
        this.pokemon6 = pokemon6;
        this.money = money;
        this.caught = caught;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Reads in exactly the order toBytes writes, and ordinals map back through values(), so
        // sender and receiver need the same enum declaration order.
        username = ByteBufUtils.readUTF8String(buffer);
        color = EnumTrainerCardColor.values()[buffer.readInt()];
        user = EnumTrainerCardUser.values()[buffer.readInt()];
        pokemon1 = ByteBufUtils.readTag(buffer);
        pokemon2 = ByteBufUtils.readTag(buffer);
        pokemon3 = ByteBufUtils.readTag(buffer);
        pokemon4 = ByteBufUtils.readTag(buffer);
        pokemon5 = ByteBufUtils.readTag(buffer);
        pokemon6 = ByteBufUtils.readTag(buffer);
        money = buffer.readInt();
        caught = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, username);
        // Enums travel as ordinal ints; for example, the third declared color is sent as 2.
        buffer.writeInt(color.ordinal());
        buffer.writeInt(user.ordinal());
        // One tag per party slot, written in slot order so fromBytes can assign them back to
        // pokemon1 through pokemon6.
        ByteBufUtils.writeTag(buffer, pokemon1);
        ByteBufUtils.writeTag(buffer, pokemon2);
        ByteBufUtils.writeTag(buffer, pokemon3);
        ByteBufUtils.writeTag(buffer, pokemon4);
        ByteBufUtils.writeTag(buffer, pokemon5);
        ByteBufUtils.writeTag(buffer, pokemon6);
        buffer.writeInt(money);
        buffer.writeInt(caught);
    }

    public static class Handler implements IMessageHandler<TrainerCardClientPacket, IMessage> {
        EntityPlayer player = null;

        /**
         * Scans the player list in field_73010_i and stores every entity whose func_70005_c_ value
         * equals the name, so with duplicates the last match in list order is the one kept.
         */
        private EntityPlayer findPlayer(final String name) {
            final List<EntityPlayer> playerList = Minecraft.func_71410_x().field_71441_e.field_73010_i;
            playerList.stream().filter(p -> p.func_70005_c_().equals(name)).forEach(p -> this.player = p);
            return this.player;
        }

        @Override
        public IMessage onMessage(final TrainerCardClientPacket message, final MessageContext ctx) {
            // The handler acts only while the current screen is a GuiTrainerCard; otherwise the
            // message is dropped. It always returns null, so no reply is sent.
            if (Minecraft.func_71410_x().field_71462_r instanceof GuiTrainerCard) {
                final GuiTrainerCard tc = (GuiTrainerCard) Minecraft.func_71410_x().field_71462_r;
                final EntityPlayer player = this.findPlayer(message.username);
                tc.player = player;
                tc.caught = message.caught;
                tc.color = message.color;
                tc.user = message.user;
                // GUI party slots 0 to 5 take pokemon1 to pokemon6 in order, and a null slot in
                // the message stays null in the GUI array.
                tc.partyPokemon[0] = message.pokemon1;
                tc.partyPokemon[1] = message.pokemon2;
                tc.partyPokemon[2] = message.pokemon3;
                tc.partyPokemon[3] = message.pokemon4;
                tc.partyPokemon[4] = message.pokemon5;
                tc.partyPokemon[5] = message.pokemon6;
                tc.money = message.money;
            }
            return null;
        }
    }

}
