/*
 * Message asking the server to change a trainer's Steve texture. toBytes writes the trainer id and
 * the texture ordinal as two ints, fromBytes reads them back in that order and turns an
 * out-of-range index into null, and Handler applies the texture's string form to the trainer found
 * by id.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumSteveTextures;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerSteveTexture implements IMessage
{

    int trainerId;
    EnumSteveTextures tex;

    /**
     * Needed so the network code can create an empty message before fromBytes fills it.
     */
    public SetTrainerSteveTexture()
    {
    }

    public SetTrainerSteveTexture(int trainerId, EnumSteveTextures tex)
    {
        this.trainerId = trainerId;
        this.tex = tex;
    }

    @Override
    public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // tex must be non-null here, or ordinal() throws.
        buffer.writeInt(tex.ordinal());
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        int index = buffer.readInt();
        // Keeps a bad index from reaching getFromIndex.
        if (index >= 0 && index < EnumSteveTextures.values().length)
        {
            tex = EnumSteveTextures.getFromIndex(index);
        }
        else
        {
            tex = null;
        }
    }

    public static class Handler implements IMessageHandler<SetTrainerSteveTexture, IMessage>
    {
        @Override
        public IMessage onMessage(SetTrainerSteveTexture message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // As in SetTrainerBossMode: only a player the Trainer Editor serves may change a trainer.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            // An unknown trainer or a rejected texture index drops the message without a reply.
            if (trainer == null || message.tex == null)
            {
                return null;
            }
            trainer.setSteveTexture(message.tex.toString());
            return null;
        }
    }
}
