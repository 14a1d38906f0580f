/*
 * Asks the server to change a trainer's model; the trainer is picked by an int id. The model
 * travels as a plain int index, and only the server turns it into an EnumTrainerModel through
 * getFromInt. After the permission guard, the handler finds the trainer with locateTrainer and
 * calls setModel, passing the converted model and the player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumTrainerModel;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerModel implements IMessage
{
    int trainerId;
    int modelIndex;

    public SetTrainerModel(){ }

    public SetTrainerModel(int trainerID, int modelIndex)
    {
        this.trainerId = trainerID;
        this.modelIndex = modelIndex;
    }

    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // modelIndex is written exactly as given, with no check on the client side; its range is
        // handled by EnumTrainerModel.getFromInt on the server.
        buffer.writeInt(modelIndex);
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        modelIndex = buffer.readInt();
    }
    
    public static class Handler implements IMessageHandler<SetTrainerModel, IMessage>
    {
    	@Override
        public IMessage onMessage(SetTrainerModel message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // As in SetTrainerBossMode: only a player the Trainer Editor serves may change a trainer.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            // setModel also receives the player, which the other trainer editor handlers do not
            // pass to their setters.
            trainer.setModel(EnumTrainerModel.getFromInt(message.modelIndex), player);
            return null;
        }
    }
}
