/*
 * When an entity enters a chunk, this handler checks whether its field_70165_t and field_70161_v
 * still lie inside that chunk's 16-block span and, if not, moves it to a random point within the
 * chunk.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;

import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EntitySpawning 
{
	@SubscribeEvent
	public void onSpawnInChunk(EntityEvent.EnteringChunk event)
	{
		// For example, with chunk X 2 the allowed span is 32 to 48, so a field_70165_t of 50
		// triggers the reset; the bounds are inclusive at both ends.
		if (event.getEntity().field_70165_t > (event.getNewChunkX() * 16) + 16 || event.getEntity().field_70165_t < event.getNewChunkX() * 16 || event.getEntity().field_70161_v > (event.getNewChunkZ() * 16) + 16 || event.getEntity().field_70161_v < event.getNewChunkZ() * 16)
		{
			if (PixelmonConfig.printErrors)
				System.out.println("Fixing entity");

			// The new value is the chunk's origin (chunk X times 16) plus a random offset between
			// 0 and 15.
			event.getEntity().field_70165_t = RandomHelper.getRandomNumberBetween(0, 15) + (event.getNewChunkX() * 16);
			event.getEntity().field_70161_v = RandomHelper.getRandomNumberBetween(0, 15) + (event.getNewChunkZ() * 16);
		}
	}
}
