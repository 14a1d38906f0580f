/*
 * Sends a Pokémon's new status code to the client. The handler queues the packet with
 * battleManager, and process copies the code onto the matching PixelmonInGui and drops the message
 * from the queue straight away. The UUID travels first, then the status as one int.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.battles.attacks.BattleMessageBase;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class StatusPacket extends BattleMessageBase implements IMessage
{
    /**
     * The value -1 stays only on packets built with the no-arg constructor, until fromBytes fills
     * the field.
     */
    private int status = -1;

    public StatusPacket()
    {
    }

    public StatusPacket(UUID uuid, int status)
    {
        this.pokemonUUID = uuid;
        this.status = status;
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
        this.status = buffer.readInt();
        // messageType is not encoded, so decoding assigns STATUS here.
        this.messageType = MessageType.STATUS;
    }

    @Override
    public void toBytes(ByteBuf buffer)
    {
        PixelmonMethods.toBytesUUID(buffer, this.pokemonUUID);
        buffer.writeInt(this.status);
    }

    public static class Handler implements IMessageHandler<StatusPacket, IMessage>
    {
        @Override
        public IMessage onMessage(StatusPacket message, MessageContext ctx)
        {
            Minecraft.func_71410_x().func_152344_a(() -> ClientProxy.battleManager.addBattleMessage(message));
            return null;
        }
    }

    @Override
    public void process()
    {
        PixelmonInGui pokemon = ClientProxy.battleManager.getPokemon(this.pokemonUUID);
        // A UUID with no GUI entry is skipped, but the message is still removed below, so the
        // queue does not keep holding it.
        if(pokemon != null) pokemon.status = status;
        ClientProxy.battleManager.removeBattleMessage(this);
    }
}
