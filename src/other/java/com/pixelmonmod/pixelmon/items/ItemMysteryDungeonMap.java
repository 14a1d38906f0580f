/*
 * A single-use item that, on the side where field_72995_K is false, registers the user in
 * DungeonMapStorage so the dungeon map is shown from then on, and tells them by chat whether this
 * is their first use. Later uses only repeat a reminder. The map data and packet hooks return
 * null, and the tooltip and creation hooks do nothing.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.storage.DungeonMapData;
import com.pixelmonmod.pixelmon.storage.DungeonMapStorage;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.world.World;

public class ItemMysteryDungeonMap extends Item
{
	public ItemMysteryDungeonMap()
	{
		super();
		this.func_77655_b("mysteryDungeonMap");
	}
	
	@SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister par1IconRegister) {
            this.field_77791_bV = par1IconRegister.func_94245_a("pixelmon:dungeonmap");
    }

	@Override
	public ItemStack func_77659_a(ItemStack it, World world, EntityPlayer player)
	{
		// Registration and chat happen only when field_72995_K is false; the stack decrement below
		// runs on both sides.
		if(!world.field_72995_K)
		{
			// request() is called before the ownership check so that it runs on every use.
			DungeonMapStorage.request();
			// Ownership is keyed by func_145782_y(), while the saved flag below is keyed by
			// display name.
			if(!DungeonMapStorage.playersOwningMap.containsKey(player.func_145782_y()))
			{
				// Sets a true flag under the player's display name in playersWithMapsIO and
				// records the player in playersOwningMap, so a second use takes the else branch.
				DungeonMapStorage.playersWithMapsIO.func_74757_a(player.getDisplayName(), true);
				DungeonMapStorage.playersOwningMap.put(player.func_145782_y(), player);
				ChatHandler.sendChat(player, inform);
			}
			else
			{
				ChatHandler.sendChat(player, uhhNo);
			}
		}

		// The item is consumed on repeat uses too, unless field_75098_d is set on the player's
		// field_71075_bZ.
		if(!player.field_71075_bZ.field_75098_d)
		{
			--it.field_77994_a;
		}

		return it;
	}
	
	/**
	 * Always returns null, whatever the dungeon index.
	 */
	@SideOnly(Side.CLIENT)
    public static DungeonMapData getMPDMapData(short dungeonIndex, World world)
    {
        return null;
    }
	
	@Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List information, boolean par4)
    {
        
    }
    
    /**
     * Always returns null, so no map packet is built from this item.
     */
    public Packet createMapDataPacket(ItemStack stack, World world, EntityPlayer player)
    {
        return null;
    }
    
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
            ;
    }
    
    /**
     * Sent on first use; uhhNo is sent on every later use by the same player.
     */
    private static final String inform = "The HUD will now display a map of the explored areas of a Mystery Dungeon's floor whenever you explore one!";
    private static final String uhhNo = "You've already used one of these. From now on, the map will be displayed on-screen whenever you explore a Mystery Dungeon.";

}
