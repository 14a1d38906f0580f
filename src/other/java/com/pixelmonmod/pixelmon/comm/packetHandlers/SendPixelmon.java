/*
 * Carries a stored Pokémon's two-int id to the server, where the handler either sends that Pokémon
 * out or recalls it. If the Pokémon has no entity yet and has not fainted, the handler creates an
 * EntityOccupiedPokeball, records it in the shared playerPokeballs map and hands it to the world.
 * If an entity already exists, the handler recalls it into the player's storage unless that entity
 * has a battle controller. A fainted Pokémon is refused with a chat message. Every path returns
 * null, so the server never sends a direct reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityOccupiedPokeball;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentTranslation;

public class SendPixelmon implements IMessage
{

	/**
	 * This map is shared by all messages and keeps the last ball created for each player. A new
	 * send-out is ignored while that player's recorded ball has its field_70128_L flag unset.
	 */
	public static HashMap<EntityPlayer, EntityPokeBall> playerPokeballs = new HashMap<EntityPlayer, EntityPokeBall>();
	int[] pokemonId;
	public SendPixelmon() {}
	public SendPixelmon(int[] id) {this.pokemonId = id;}
	@Override
	public void fromBytes(ByteBuf buffer){this.pokemonId = new int[]{buffer.readInt(), buffer.readInt()};}
	@Override
	public void toBytes(ByteBuf buffer){
		// pokemonId needs at least two elements, and only the first two are written.
		buffer.writeInt(pokemonId[0]);
		buffer.writeInt(pokemonId[1]);
	}
	
    public static class Handler implements IMessageHandler<SendPixelmon, IMessage>
    {
    	@Override
        public IMessage onMessage(SendPixelmon message, MessageContext ctx)
        {
    		// When sending out is disabled, the message is dropped before storage is touched.
    		if(!Pixelmon.canSendOutPokemon) return null;
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            
            try{
	            int[] pokemonId = message.pokemonId;
	            NBTTagCompound nbt = PixelmonStorage.PokeballManager.getPlayerStorage(player).getNBT(pokemonId);
	            if (nbt == null) return null; //No pokemon stored under this id
	            // An existing entity and a fainted Pokémon both enter this branch. Fainted is
	            // checked first, so a fainted Pokémon is refused even if its entity still exists.
	            if(PixelmonStorage.PokeballManager.getPlayerStorage(player).EntityAlreadyExists(pokemonId, player.field_70170_p) || PixelmonStorage.PokeballManager.getPlayerStorage(player).isFainted(pokemonId)){
	            	if(PixelmonStorage.PokeballManager.getPlayerStorage(player).isFainted(pokemonId)){
	            		// If there is no nickname, the species name localized from "Name" is
	            		// shown; otherwise the stored nickname is shown as it is.
	            		boolean name = nbt.func_74779_i("NickName") == null || nbt.func_74779_i("Nickname").isEmpty();
	            		ChatHandler.sendChat(player, "sendpixelmon.cantbattle", new ChatComponentTranslation(name ? EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name")) : nbt.func_74779_i("Nickname")));
	            		return null;
	            	}
	            	
		            EntityPixelmon pixelmon = PixelmonStorage.PokeballManager.getPlayerStorage(player).getAlreadyExists(pokemonId, player.field_70170_p);
		            if(pixelmon == null) return null;
		            if (pixelmon.battleController != null) 
		            {
		                ChatHandler.sendChat(player, "sendpixelmon.inbattle", new ChatComponentTranslation("pixelmon." + pixelmon.getLocalizedName().toLowerCase() + ".name"));
		            }
		            else
		            {
		            	// Whatever battle BattleRegistry holds for this player is deregistered
		            	// before the recall.
		            	BattleRegistry.deRegisterBattle(BattleRegistry.getBattle(player));
		                if (pixelmon.field_70153_n == player) player.func_70078_a(null);
		                // An entity whose func_70902_q returns null is only unloaded, with no
		                // storage update and no chat message.
		                if (pixelmon.func_70902_q() == null) {pixelmon.unloadEntity(); return null;}
		                // An entity whose func_70902_q returns a different player is left alone.
		                if (pixelmon.func_70902_q() == player)
		                {
		                    PixelmonStorage.PokeballManager.getPlayerStorage(player).retrieve(pixelmon);
		                    pixelmon.catchInPokeball();
		                    boolean flag = nbt.func_74779_i("NickName") == null || nbt.func_74779_i("Nickname").isEmpty();
		                    ChatHandler.sendChat(player, "sendpixelmon.retrieved", new ChatComponentTranslation(flag ? EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name")) : nbt.func_74779_i("Nickname")));
		                }
		            }
	            }else{	            	
	                // A new ball is made only when the player has no recorded ball or the recorded
	                // ball's field_70128_L flag is set. Otherwise the request is ignored without a
	                // message.
	                if (playerPokeballs.get(player) == null || playerPokeballs.get(player).field_70128_L)
	                {
	                    // The ball type comes from the index stored under "CaughtBall", so the
	                    // Pokémon comes out in the kind of ball it was caught in.
	                    EnumPokeballs caughtBall = EnumPokeballs.getFromIndex(nbt.func_74762_e("CaughtBall"));
	                    EntityPokeBall pokeball = new EntityOccupiedPokeball(player.field_70170_p, player, pokemonId, caughtBall);
	                    // The ball is recorded before it is handed to the world, and it replaces
	                    // any earlier entry for this player.
	                    playerPokeballs.put(player, pokeball);
	                    boolean flag = nbt.func_74779_i("NickName") == null || nbt.func_74779_i("Nickname").isEmpty();
	                    ChatHandler.sendChat(player, "sendpixelmon.sentout", new ChatComponentTranslation(flag ? EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name").toLowerCase()) : nbt.func_74779_i("Nickname")));
	                    // The pitch is 0.4 / (r*0.4 + 0.8) for a random r in [0,1): r=0 gives 0.5,
	                    // and r close to 1 gives about 0.333.
	                    player.field_70170_p.func_72956_a(player, "random.bow", 0.5F, 0.4F / (player.field_70170_p.field_73012_v.nextFloat() * 0.4F + 0.8F));
	                    player.field_70170_p.func_72838_d(pokeball);
	                }
	            }
            }catch(PlayerNotLoadedException e){return null;}
            return null;
        }
    }
}
