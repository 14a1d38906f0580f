package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.spawning.EnumBiomeType;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

/**
 * NPC spawner. Spawns NPCs on the ground.
 */
public class SpawnerNPC extends SpawnerBase
{
    public SpawnerNPC()
    {
        // NPCs spawn on the ground
        super(SpawnLocation.LandNPC);
    }
    
    
    @Override
    /** Returns the y position to spawn at in this column, or null if no
     *  valid spot was found. */
    public Integer getSpawnConditionY(World world, BlockPos pos)
    {
        /**
         * On superflat worlds we spawn at the highest block of the column
         */
        if (world.func_72912_H().func_76067_t() == WorldType.field_77138_c)
	  {
            // A superflat column is checked only at its highest block. If that spot is rejected,
            // the normal top-earth search below still runs.
            if(isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), world.func_175645_m(pos).func_177956_o(), pos.func_177952_p())))
		{
		  return world.func_175645_m(pos).func_177956_o();
		}
	  }

        // Find the top earth block of this column
        Integer topEarth = getTopEarthBlock(world, pos, false);
        // No earth block in this column means no spawn here. The caller receives null.
        if(topEarth == null)return null;

        Integer cpY = null;
        if(isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), topEarth, pos.func_177952_p())))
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
                // Jungle only: tries the five heights from topEarth to topEarth+4 and takes the
                // lowest valid one. Other biomes get null when the top earth block itself is
                // rejected.
                for (int i = 0; i < 5; i++)
                {
                	if(isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), topEarth + i, pos.func_177952_p())))
                    {
                        cpY = topEarth + i;
                        break;
                    }
                }
            }
        }
        return cpY;
    }

    /**
     * Gets a list of NPCs that can spawn in a certain biome.
     */
    @Override
    public List<SpawnData> getEntityList(String biomeID)
    {
        return SpawnRegistry.getNPCSpawnsForBiome(biomeID);
    }

    @Override
    /**
     * Return true if we can spawn at this point
     * This only checks the blocks.
     */
    public boolean canPokemonSpawnHereImpl(World world, BlockPos pos)
    {
        return isBlockValidForPixelmonSpawning(world, pos);
    }

    /**
     * Allowed floor materials for this spawner
     */
    static Set<Material> validFloorMaterials = new HashSet<Material>();
    /**
     * These sets are static, so every SpawnerNPC instance shares them. The getters below return
     * these same sets.
     */
    static
    {
        validFloorMaterials.add(Material.field_151596_z);
        validFloorMaterials.add(Material.field_151577_b);
        validFloorMaterials.add(Material.field_151578_c);
        validFloorMaterials.add(Material.field_151588_w);
        // This material and the two added below it also appear in validAirMaterials. A block of
        // either kind can therefore be stood on or spawned inside.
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
        validAirMaterials.add(Material.field_151585_k);
        validAirMaterials.add(Material.field_151597_y);
        validAirMaterials.add(Material.field_151582_l);
    }

    @Override
    /**
     * List of materials which will be checked for a valid place to spawn,
     * i.e. the materials an NPC may stand on.
     */
    public Set<Material> getSpawnCheckMaterials()
    {
        return validFloorMaterials;

    }

    @Override
    /**
     * List of materials an NPC may spawn inside
     */
    public Set<Material> getValidSpawnAirMaterials()
    {
        return validAirMaterials;
    }

    @Override
    public int getMaxNum() {
        // Read from config on every call, so a config change applies to the next spawn check.
        return PixelmonConfig.maxNumNPCs;
    }
}
