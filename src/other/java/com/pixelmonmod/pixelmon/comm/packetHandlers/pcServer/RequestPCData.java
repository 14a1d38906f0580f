/*
 * Lets a client ask the server for the player's whole PC contents; the request itself carries no
 * data. The handler goes through each box of the player's PlayerComputerStorage and sends one
 * PCAdd message for each stored Pokémon, built from its NBT through PixelmonData. The handler
 * returns null, so the contents reach the client only through those separate messages.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pcServer;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pcClientStorage.PCAdd;
import com.pixelmonmod.pixelmon.storage.ComputerBox;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class RequestPCData implements IMessage
{
    /**
     * Both directions use an empty payload: no bytes are written or read.
     */
    @Override
	public void toBytes(ByteBuf buffer){}
    @Override
	public void fromBytes(ByteBuf buffer){}

    public static class Handler implements IMessageHandler<RequestPCData, IMessage>
    {
    	@Override
        public IMessage onMessage(RequestPCData message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            PlayerComputerStorage pcStorage = PixelmonStorage.ComputerManager.getPlayerStorage(player);
            for (ComputerBox box : pcStorage.getBoxList())
            {
                for (NBTTagCompound nbt : box.getStoredPokemon())
                {
                    // Null entries are skipped, so a box with 3 non-null entries sends exactly 3
                    // PCAdd messages.
                    if (nbt != null)
                    {
                        PixelmonData pixelmonData = new PixelmonData(nbt);
                        Pixelmon.network.sendTo(new PCAdd(pixelmonData), player);
                    }
                }
            }
            return null;
        }
    }
}
