package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.FlyingParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.SwimmingParameters;
import com.pixelmonmod.pixelmon.spawning.EnumBiomeType;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.WorldVariable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

/**
 * Holds one spawn window per world, so each world runs its own timing. Subclasses supply the base
 * interval, the variance and the on/off switch.
 */
public abstract class SpawnerTimed extends SpawnerBase
{
	// Per-world spawn timing state
	private WorldVariable<Long> initTicks = new WorldVariable<Long>(0L);	 
	private WorldVariable<Integer> numTicksTillSpawn = new WorldVariable<Integer>(0);
	private WorldVariable<Boolean> init = new WorldVariable<Boolean>(true);

	public SpawnerTimed(SpawnLocation spawnLocation)
    {
        super(spawnLocation);
    }

    protected abstract boolean isDisabled();
    
    protected abstract int getSpawnTickBase();
    protected abstract double getSpawnTickVariance();
    protected boolean rollSpawnChance() {return true;}

    /**
     * Max spawn amount for this spawner.
     */
    @Override
    public abstract int getMaxNum();

    /**
     * Returns the y position to spawn at in this column, or null if this
     * spawner won't spawn here (disabled, not yet time to spawn, or no valid spot).
     */
    @Override
    public Integer getSpawnConditionY(World world, BlockPos pos)
    {
    	// Disabled in config
    	if(isDisabled()){
    		return null;
    	}
    	
    	// Handles delays between spawns
    	long worldTime = world.func_82737_E();
    	// How often we try to spawn this spawner
        int sbTicks = (int) (getSpawnTickBase());
        // How much leeway we have in how often we try to spawn this spawner
        double sblTicks = getSpawnTickVariance();
        // Upper bound of the wait between windows. For example, base 400 with variance 0.5 gives a
        // maximum of 600; the minimum rolled below is 200.
        int maxTicksTillSpawn = (int)(sbTicks * (1+sblTicks));
	  
        // Ticks until the next spawn, capped at the maximum
        int curNumTicksTillSpawn = Math.min(numTicksTillSpawn.get(world), maxTicksTillSpawn);
  	  	numTicksTillSpawn.set(world, curNumTicksTillSpawn);

        // Tick of the last spawn window
  	  	long curInitTicks = Math.min(initTicks.get(world), worldTime);
  	  	initTicks.set(world, curInitTicks);
  	  	
        // If next spawn window
        if (worldTime - curInitTicks >= curNumTicksTillSpawn)
        {
        	// Roll a new frequency time
            numTicksTillSpawn.set(world, RandomHelper.getRandomNumberBetween((int) (sbTicks * (1 - sblTicks)), maxTicksTillSpawn));
      	  	// The window is used up even if no valid spot is found below. The next attempt waits
      	  	// for the newly rolled interval.
      	  	initTicks.set(world, worldTime);

      	  	// Roll our spawn chance
      	  	if (!init.get(world) && rollSpawnChance())
            {
        	  int xPos = pos.func_177958_n();
        	  int zPos = pos.func_177952_p();
        	  
        	  /**
        	   * On superflat worlds we spawn at the highest block of the column
        	   */
        	  if (world.func_72912_H().func_76067_t() == WorldType.field_77138_c)
        	  {
        		int yPos = world.func_175645_m(pos).func_177956_o();
                if(isBlockValidForPixelmonSpawning(world, new BlockPos(xPos, yPos, zPos)))
                {
              		return yPos;
                }
        	  }
                
              // This passes true where SpawnerNPC passes false for the same lookup.
              Integer topEarth = getTopEarthBlock(world, pos, true);
              if(topEarth == null)return null;

              Integer cpY = null;
              if(isBlockValidForPixelmonSpawning(world, new BlockPos(xPos, topEarth, zPos)))
              {
                  cpY = topEarth;
              }
              else
              {
                  String biomeID = world.func_180494_b(pos).getRegistryName().func_110623_a();

                  // If we're in a jungle step up until we see a valid spot.
                  // Jungles have a lot of ledges
                  if (PixelmonBiomeDictionary.isBiomeOfType(biomeID, EnumBiomeType.JUNGLE))
                  {
                      // Same jungle ledge search as for NPCs: heights topEarth to topEarth+4,
                      // lowest valid one wins.
                      for (int i = 0; i < 5; i++)
                      {
                          if(isBlockValidForPixelmonSpawning(world, new BlockPos(xPos, topEarth + i, zPos)))
                          {
                              cpY = topEarth + i;
                              break;
                          }
                      }
                  }
              }
              return cpY;
            }
            // Reached only when no spawn was attempted in this window, which includes the first
            // window and a failed chance roll.
            init.set(world, false);
        }

        return null;
    }

    /**
     * Gets a list of entities that can spawn in a certain biome.
     */
    @Override
    public abstract List<SpawnData> getEntityList(String biomeID);

    @Override
    /** Return true if we can spawn at this point 
     *  This only checks the blocks.
     */
    protected boolean canPokemonSpawnHereImpl(World world, BlockPos pos)
    {
        return isBlockValidForPixelmonSpawning(world, pos);
    }

    /**
     * Returns whether or not we should spawn in this chunk,
     * with a chance of 1 / chanceInverse.
     */
    @Override
    public boolean shouldSpawnInThisChunk(int chanceInverse)
    {
        // For example, chanceInverse 4 gives 0.25. A value of 0 does not throw here, because float
        // division by zero yields infinity.
        return RandomHelper.getRandomChance(1f/chanceInverse);
    }

    /**
     * Allowed floor materials for this spawner
     */
    static Set<Material> validFloorMaterials = new HashSet<Material>();
    static
    {
        validFloorMaterials.add(Material.field_151596_z);
        validFloorMaterials.add(Material.field_151577_b);
        validFloorMaterials.add(Material.field_151578_c);
        validFloorMaterials.add(Material.field_151588_w);
        validFloorMaterials.add(Material.field_151584_j);
        validFloorMaterials.add(Material.field_151576_e);
        validFloorMaterials.add(Material.field_151595_p);
        validFloorMaterials.add(Material.field_151597_y);
        validFloorMaterials.add(Material.field_151598_x);
        validFloorMaterials.add(Material.field_151585_k);
    }

    /**
     * Allowed air materials for this spawner
     */
    static Set<Material> validAirMaterials;
    static
    {
        validAirMaterials = new HashSet<Material>();
        validAirMaterials.add(Material.field_151579_a);
        // Unlike SpawnerNPC, this set includes field_151586_h, so spawns may be placed inside that
        // material. It also excludes the plant-type materials the NPC set allows.
        validAirMaterials.add(Material.field_151586_h);
    }

    @Override
    /**
     * List of materials which will be checked for a valid place to spawn,
     * i.e. the materials an entity may stand on.
     */
    public Set<Material> getSpawnCheckMaterials()
    {
        return validFloorMaterials;

    }

    @Override
    /**
     * List of materials an entity may spawn inside
     */
    public Set<Material> getValidSpawnAirMaterials()
    {
        return validAirMaterials;
    }
    
    /**
     * Returns the vertical offset to apply to a spawned entity at the given position.
     */
    @Override
	public float getYOffset(float x, float y, float z, EntityLiving entity)
	{
		if(entity instanceof EntityPixelmon)
		{
			EntityPixelmon pixelmon = (EntityPixelmon) entity;
			SpawnLocation curSLoc = getActualSpawnLocation(pixelmon);
			// Flying pokemon get a random height within their flying range
			if (curSLoc == SpawnLocation.AirPersistent)
			{
				FlyingParameters fp = pixelmon.getFlyingParameters();
				int heightMin = fp.flyHeightMin;
				int heightMax = fp.flyHeightMax;
				// The result is a random height in [flyHeightMin, flyHeightMax], used directly as
				// the offset from y.
				return (float)RandomHelper.getRandomNumberBetween(heightMin, heightMax);
			}
			// Water pokemon without a depth range are moved down to the top earth block
			else if (curSLoc == SpawnLocation.Water)
			{
				SwimmingParameters sp = pixelmon.getSwimmingParameters();
				if(sp != null && sp.depthRangeStart == -1)
				{
					Integer topEarth = getTopEarthBlock(pixelmon.field_70170_p, new BlockPos(x,y,z), false);
					// A negative offset moves the entity down. For example, y 62 with topEarth 50
					// gives -12.
					if(topEarth != null)
					{
						return topEarth - y;
					}
				}
			}
		}
		// All other entities and spawn locations get no offset.
		return 0;
	}
}
