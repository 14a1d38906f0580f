/*
 * Asks the server to give a trainer a new AI mode; the trainer is picked by an int id. After the
 * permission guard, the handler finds the trainer with locateTrainer, sets the mode and then calls
 * initAI. That order puts the new mode in place before initAI runs.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerAI implements IMessage
{
    int trainerId;
    EnumTrainerAI ai;

    public SetTrainerAI(){}

    public SetTrainerAI(int trainerID, EnumTrainerAI ai)
    {
        this.trainerId = trainerID;
        this.ai = ai;
    }

    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // The AI mode is sent as its ordinal and read back with getFromOrdinal, so both sides must
        // share the same EnumTrainerAI order; the third constant is sent as 2. The payload is 8
        // bytes.
        buffer.writeInt(ai.ordinal());
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        ai = EnumTrainerAI.getFromOrdinal(buffer.readInt());
    }
    
    public static class Handler implements IMessageHandler<SetTrainerAI, IMessage>
    {
    	@Override
        public IMessage onMessage(SetTrainerAI message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // As in SetTrainerBossMode: only a player the Trainer Editor serves may change a trainer.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            // The trainer is looked up by the id from the message.
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            trainer.setAIMode(message.ai);
            // initAI comes after setAIMode so that it acts on the mode just set.
            trainer.initAI();
            return null;
        }
    }
}
