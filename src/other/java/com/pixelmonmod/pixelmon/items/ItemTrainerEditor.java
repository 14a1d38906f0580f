/*
 * An item that spawns a standing trainer on top of the clicked block, facing back toward the
 * player, with the Steve model and the first Steve texture. When EntityTrainer.isOPOnly is set, it
 * first needs func_70003_b(4, "") to pass.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumSteveTextures;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;
import com.pixelmonmod.pixelmon.enums.EnumTrainerModel;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemTrainerEditor extends PixelmonItem 
{
	public ItemTrainerEditor()
	{
		super("oldrod", "Trainer Editor");
		this.func_77637_a(CreativeTabs.field_78040_i);
		this.func_77625_d(1);
	}
	
    @Override
    public boolean onItemUseFirst(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, World par3World, int x, int y, int z, int side, float hitX, float hitY, float hitZ) 
    {
    	// The permission check comes before the side check, so a player without permission gets
    	// the needop message on any face.
    	if(EntityTrainer.isOPOnly && !par2EntityPlayer.func_70003_b(4, ""))
    	{
    		ChatHandler.sendChat(par2EntityPlayer, "pixelmon.general.needop");
    		return false;
    	}
    	
    	// Only a side of 1 spawns anything; every other face returns false.
    	if(side != 1) return false;
        if(!par3World.field_72995_K)
        {
        	EntityTrainer trainer = (EntityTrainer)PixelmonEntityList.createEntityByName("Steve", par3World);
        	// Centres the trainer on the block's top (x + 0.5, y + 1, z + 0.5); the position is
        	// set again after spawning so that it holds once the entity is in the world.
        	trainer.func_70107_b(x+.5f, y+1, z+.5f);
        	trainer.setAIMode(EnumTrainerAI.StandStill);
        	trainer.ignoreDespawnCounter = true;
        	trainer.initAI();
        	par3World.func_72838_d(trainer);
        	trainer.func_70107_b(x+.5f, y+1, z+.5f);
            // Adds 180 degrees to the player's rotation so the trainer faces the player; for
            // example, a player at 90 gives a trainer at 270.
            trainer.setStartRotationYaw(par2EntityPlayer.field_70177_z + 180);
        	trainer.setModel(EnumTrainerModel.Steve, par2EntityPlayer);
        	// getFromIndex(0) is Steve, so this passes the string "Steve"; it relies on Steve
        	// staying first in EnumSteveTextures.
        	trainer.setSteveTexture(EnumSteveTextures.getFromIndex(0).toString());
 
        	return true;
        }
        // Reached where field_72995_K is true, so only the other side reports the use as handled.
        return false;
    }
}
