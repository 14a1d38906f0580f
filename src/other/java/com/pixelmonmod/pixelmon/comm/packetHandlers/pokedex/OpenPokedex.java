/*
 * Carries a request to open the Pokédex GUI, optionally naming a species and whether to refresh,
 * and is handled on the server. toBytes and fromBytes must write and read the species ordinal and
 * then the reload flag in the same order. Handler marks the named species as seen, refreshes the
 * player's Pokédex if asked, and opens the GUI with the species id.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.comm.ISyncHandler;
import com.pixelmonmod.pixelmon.enums.EnumGui;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.pokedex.EnumPokedexRegisterStatus;
import com.pixelmonmod.pixelmon.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class OpenPokedex implements IMessage
{
	/**
	 * Null when no species is given; it is then sent as ordinal -1.
	 */
	EnumSpecies pokemon;
	boolean reload;
	
	public OpenPokedex(){}
	
	/**
	 * Naming a species also sets reload, so the handler refreshes the Pokédex after marking it
	 * seen.
	 */
	public OpenPokedex(EnumSpecies pokemon)
	{
		this.pokemon = pokemon;
		this.reload = true;
	}
	
	/**
	 * Leaves pokemon null, so the handler marks nothing and opens at id 1.
	 */
	public OpenPokedex(boolean reload)
	{
		this.reload = reload;
	}

	@Override
	public void fromBytes(ByteBuf buffer)
	{
		this.pokemon = EnumSpecies.getFromOrdinal(buffer.readInt());
		this.reload = buffer.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		buffer.writeInt(this.pokemon == null ? -1 : this.pokemon.ordinal());
		buffer.writeBoolean(this.reload);
	}
	
	public static class Handler implements ISyncHandler<OpenPokedex>
	{
	    @Override
	    public void onSyncMessage(OpenPokedex message, MessageContext ctx) 
	    {
	        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
	        PlayerPartyStorage party = Pixelmon.storageManager.getParty(player);
	        // Default id used when no species was sent.
	        int id = 1;
	        Pokedex pokedex = party.pokedex;
    		if(message.pokemon != null)
    		{
    			id = Pokedex.nameToID(message.pokemon.name);
    			pokedex.set(id, EnumPokedexRegisterStatus.seen);
    		}
	        // Runs after set, so the species marked above is already stored when update is called.
	        if(message.reload)
	        	pokedex.update();
	        // Forge's openGui carries the species id in its x coordinate argument; y and z are 0.
	        player.openGui(Pixelmon.instance, EnumGui.Pokedex.getIndex(), player.field_70170_p, id, 0, 0);
	    }
	}
}
