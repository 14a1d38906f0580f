/*
 * Asks the server to rename a trainer; the trainer is picked by an int id. The payload is the id
 * followed by the name, written and read with ByteBufUtils as a UTF-8 string. After the permission
 * guard, the handler finds the trainer with locateTrainer, sets the nickname and then calls
 * initAI.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerName implements IMessage
{
    int trainerId;
    String name;

    public SetTrainerName(){}

    public SetTrainerName(int trainerID, String name)
    {
        this.trainerId = trainerID;
        this.name = name;
    }

    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // The name follows the id, and fromBytes must read the two in this same order.
        ByteBufUtils.writeUTF8String(buffer, name);
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        name = ByteBufUtils.readUTF8String(buffer);
    }
    
    public static class Handler implements IMessageHandler<SetTrainerName, IMessage>
    {
    	@Override
        public IMessage onMessage(SetTrainerName message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Only a player the Trainer Editor serves (ItemTrainerEditor: permission level 4 while trainers
            // are op-only) may change a trainer; before, any player could.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            // The trainer is looked up by the id from the message.
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            trainer.setNickName(message.name);
            // initAI runs after setNickName, so it sees the new name.
            trainer.initAI();
            return null;
        }
    }
}
