/*
 * Replaces one slot of a trainer's party with a new Pokémon of the chosen species, then resends
 * the whole party to the player. The message carries the trainer id, the species ordinal and the
 * slot position, in that order. On the server, after the permission guard, the handler empties the
 * slot and adds the new entity to the party. It then tells the client to clear its copy and sends
 * one StoreTrainerPokemon for each party entry.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerEditor;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemon;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class SetTrainerPokemon implements IMessage
{
    int trainerId;
    EnumPokemon pokemon;
    int pos;

    public SetTrainerPokemon(){}

    public SetTrainerPokemon(int trainerID, EnumPokemon pokemon, int pos)
    {
        this.trainerId = trainerID;
        this.pokemon = pokemon;
        this.pos = pos;
    }

    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeInt(trainerId);
        // The species is sent as its EnumPokemon ordinal and read back with getFromOrdinal, which
        // makes the payload 12 bytes.
        buffer.writeInt(pokemon.ordinal());
        buffer.writeInt(pos);
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        trainerId = buffer.readInt();
        pokemon = EnumPokemon.getFromOrdinal(buffer.readInt());
        pos = buffer.readInt();
    }
    
    public static class Handler implements IMessageHandler<SetTrainerPokemon, IMessage>
    {
    	@Override
        public IMessage onMessage(SetTrainerPokemon message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // As in SetTrainerBossMode: only a player the Trainer Editor serves may change a trainer.
            if (EntityTrainer.isOPOnly && !player.func_70003_b(4, ""))
            {
                return null;
            }
            EntityTrainer trainer = EntityTrainer.locateTrainer(player.field_70170_p, message.trainerId);
            // The new entity is created from the species' name through PixelmonEntityList.
            EntityPixelmon pix = (EntityPixelmon) PixelmonEntityList.createEntityByName(message.pokemon.name, player.field_70170_p);
            // pos must be a valid index into the array returned by getList(). That slot is emptied
            // before addToParty receives the new entity.
            trainer.pokemonStorage.getList()[message.pos] = null;
            trainer.pokemonStorage.addToParty(pix);
            // The clear message goes out before the store messages, so the client builds its list
            // from the messages that follow rather than adding to old entries.
            Pixelmon.network.sendTo(new ClearTrainerPokemon(), player);
            // Entries 0 to count()-1 are sent; for example, a count() of 3 sends three
            // StoreTrainerPokemon messages.
            for (int i = 0; i < trainer.pokemonStorage.count(); i++)
            {
                Pixelmon.network.sendTo(new StoreTrainerPokemon(new PixelmonData(trainer.pokemonStorage.getList()[i])), player);
            }
            return null;
        }
    }
}
