/*
 * Asks the server to change a trainer's boss mode; the trainer is picked by an int id. The payload
 * is the trainer id followed by the mode's ordinal, 8 bytes in all. On the server, the handler
 * applies the permission guard, finds the trainer with locateTrainer and calls setBossMode. Unlike
 * the AI and name messages, it does not call initAI afterwards.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerBossMode implements IMessage
{
	
    int trainerId;
    EnumBossMode bm;

    public SetTrainerBossMode(){}

    public SetTrainerBossMode(int trainerID, EnumBossMode bm)
    {
        this.trainerId = trainerID;
        this.bm = bm;
    }
    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // The boss mode is sent as its ordinal, so both sides must list EnumBossMode in the same
        // order; the first constant is sent as 0.
        buffer.writeInt(bm.ordinal());
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        // EnumBossMode.getMode turns the received int back into a mode.
        bm = EnumBossMode.getMode(buffer.readInt());
    }

    public static class Handler implements IMessageHandler<SetTrainerBossMode, IMessage>
    {
    	@Override
        public IMessage onMessage(SetTrainerBossMode message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Only a player the Trainer Editor serves (ItemTrainerEditor: permission level 4 while trainers
            // are op-only) may change a trainer; before, any player could.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            // The trainer is found by the id from the message, and only its boss mode changes.
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            trainer.setBossMode(message.bm);
            return null;
        }
    }
}
