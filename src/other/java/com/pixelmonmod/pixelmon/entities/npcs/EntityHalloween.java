/*
 * A Haunter-styled NPC that runs a gem-collecting quest. Players hand it special-event gems, and
 * each new gem type is registered in their stored player data. One gem is taken from players not
 * in creative mode. The registration that completes the quest posts a received event and adds a
 * Misdreavus egg to the player's party. The model is loaded lazily on first request, and the
 * public persistent flag, set by the spawning command, is returned inverted from func_70692_ba.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.ReceiveType;
import com.pixelmonmod.pixelmon.api.events.PixelmonReceivedEvent;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.heldItems.ItemGems;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Optional;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class EntityHalloween extends EntityNPC {
	/**
	 * Stays null until getModel first needs it, then is reused on later calls.
	 */
	ModelBase model;
	
	public EntityHalloween(World world)
	{
		super(world);
		
	}

	@Override
	public String getTexture() 
	{
		return "pixelmon:textures/pokemon/pokemon-halloween/haunter.png";
	}
	
	/**
	 * Set by the halloween command when it is given the persistent argument.
	 */
	public boolean persistent = false;
	
	@Override
	protected boolean func_70692_ba()
	{
		return !this.persistent;
	}
	
	@Override
	public ModelBase getModel() 
	{
		if (this.model == null) 
		{
			this.loadModel();
		}
		return this.model;
	}
	
    private void loadModel()
    {
	    // Requests the Haunter model with form 0 and no optional extra.
	    model = PixelmonModelRegistry.getModel(EnumPokemon.Haunter, 0, Optional.empty());
    }
	
	@Override
	public EnumBossMode getBossMode() 
	{
		return EnumBossMode.NotBoss;
	}

	@Override
	public String getDisplayText() 
	{
		return I18n.func_135052_a("halloween.entityname");
	}

	public void func_70014_b(NBTTagCompound nbt) 
	{
		super.func_70014_b(nbt);
	}
	
    @Override
    public boolean interactWithNPC(EntityPlayer pl, EnumHand hand)
    {
    	// Only server player objects are handled, so any other caller gets false.
    	if(pl instanceof EntityPlayerMP) {
    		EntityPlayerMP player = (EntityPlayerMP)pl;		
    		
    		ItemStack stack = player.func_184586_b(hand);
    		
    		Optional<PlayerStorage> optstorage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
    		// A player with no stored data gets false and no message.
    		if(optstorage.isPresent()) {
    			PlayerStorage storage = optstorage.get();
    			//make sure this player has not already been awarded
    			if(storage.playerData.finishedQuest()) {
    				player.func_145747_a(new TextComponentTranslation("halloween.alreadyawarded"));
    				return false;
    			}
    			
    			//if the item in his hand is not a special event gem, display a message
    			if(stack == null || !(stack.func_77973_b() instanceof ItemGems) || stack.func_77978_p() == null || !stack.func_77978_p().func_74764_b("specialEvent")) {
    				player.func_145747_a(new TextComponentTranslation("halloween.message"));
    				return false;
    			}
    			
        		//register the gem that the player was holding
    			//if registerGem returns false, this gem was already registered
    			if(storage.playerData.registerGem(stack.func_77973_b())) {
        			player.func_145747_a(new TextComponentTranslation("halloween.gemregistered", stack.func_82833_r()));
        			
        			//take the item from the player
        			if(!player.field_71075_bZ.field_75098_d)
        				player.field_71071_by.func_174925_a(stack.func_77973_b(), stack.func_77960_j(), 1, stack.func_77978_p());
        			
        			//if registering this gem finished it, give them a Misdreavus
        			if(storage.playerData.finishedQuest()) {
            			// The Misdreavus is created in this NPC's own world.
            			EntityPixelmon pokemon = new EntityPixelmon(field_70170_p);
            			
            	        pokemon.init("Misdreavus");
            	        // It is initialised by species name first and only then turned into an
            	        // egg.
            	        pokemon.makeEntityIntoEgg();	//make their Misdreavus into an egg

            			// The event is posted before the egg is added to the party, so listeners
            			// see it first.
            			Pixelmon.EVENT_BUS.post(new PixelmonReceivedEvent(player, ReceiveType.Halloween, pokemon));
            			storage.addToParty(pokemon);
        			}
        			
    				// Returns true for any newly registered gem, whether or not that gem finished
    				// the quest.
    				return true;
    			}
    			// This is reached only when registerGem returned false for a duplicate gem.
    			// Execution then falls through to return false.
    			player.func_145747_a(new TextComponentTranslation("halloween.alreadyregistered", stack.func_82833_r()));
    		}
    	}
    	return false;
    }
}
