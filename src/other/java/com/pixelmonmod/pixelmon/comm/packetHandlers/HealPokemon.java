/*
 * Carries a client request to heal either the player's whole party or a single Pokémon named by a
 * two-int id, and applies it on the server. On the wire it is a boolean flag followed, only when
 * healing one Pokémon, by the two id ints. The nested handler applies the request to the sending
 * player's storage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class HealPokemon implements IMessage
{
    /**
     * Two-int id of the single Pokémon to heal; left unset when healAll is true.
     */
    int[] pokemonId;
    boolean healAll;

    public HealPokemon()
    {
        this.healAll = true;
    }

    /**
     * The array must hold at least two ints; only the first two are written.
     */
    public HealPokemon(int[] id)
    {
        this.pokemonId = id;
        this.healAll = false;
    }

    @Override
	public void fromBytes(ByteBuf buffer)
    {
        // Read order mirrors toBytes: flag first, then the id ints only when healing one Pokémon.
        healAll = buffer.readBoolean();
        if (!healAll) pokemonId = new int[] { buffer.readInt(), buffer.readInt() };
    }

    @Override
	public void toBytes(ByteBuf buffer)
    {
        buffer.writeBoolean(healAll);
        if (!healAll)
        {
            buffer.writeInt(pokemonId[0]);
            buffer.writeInt(pokemonId[1]);
        }
    }
    
    public static class Handler implements IMessageHandler<HealPokemon, IMessage>
    {
    	@Override
        public IMessage onMessage(HealPokemon message, MessageContext ctx)
        {
    		try{
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
	            // Only a player allowed /pokeheal may heal this way, and never in the middle of a battle.
	            if (!player.func_70003_b(2, "pokeheal") || BattleRegistry.getBattle(player) != null)
	            	return null;
	            if (message.healAll) 
	            	PixelmonStorage.PokeballManager.getPlayerStorage(player).healAllPokemon();
	            else 
	            	PixelmonStorage.PokeballManager.getPlayerStorage(player).heal(message.pokemonId);
            }catch(PlayerNotLoadedException e){return null;}
            // Every path returns null, so the client never gets a reply, even when the player's
            // storage isn't loaded.
            return null;
        }
    }
}
