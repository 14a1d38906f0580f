/*
 * Spawner for the Land location: it finds a standable Y in a column, uses the biome's regular
 * spawn list and requires the spawn block itself to pass isBlockValidForPixelmonSpawning. Jungle
 * biomes get a short upward search, since their top earth block may not be valid. A static set of
 * four air materials is shared by all instances, and the cap comes from PixelmonConfig.
 */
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

public class SpawnerLand extends SpawnerBase
{
  public SpawnerLand()
  {
    super(SpawnLocation.Land);
  }

  /**
   * A WorldType.field_77138_c world tries the func_175645_m column height first. Otherwise, or if
   * that block fails, it falls back to getTopEarthBlock and returns null when that finds nothing.
   */
  public Integer getSpawnConditionY(World world, BlockPos pos)
  {
    Integer cpY = null;
    if ((world.func_72912_H().func_76067_t() == WorldType.field_77138_c) && (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), world.func_175645_m(pos).func_177956_o(), pos.func_177952_p()))))
    {
      cpY = Integer.valueOf(world.func_175645_m(pos).func_177956_o());
    } else {
      Integer topEarth = getTopEarthBlock(world, pos, false);
      if (topEarth == null)
        return null;
      if (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), topEarth.intValue(), pos.func_177952_p()))) {
        cpY = topEarth;
      } else {
        // In jungles, Y from topEarth to topEarth+4 is scanned and the first valid one wins. For
        // topEarth 64 it checks 64 to 68, so if 66 is the first valid block the result is 66. If
        // none pass, the result stays null.
        String biomeID = world.func_180494_b(pos).getRegistryName().func_110623_a();
        if (PixelmonBiomeDictionary.isBiomeOfType(biomeID, EnumBiomeType.JUNGLE)) {
          for (int i = 0; i < 5; i++) {
            if (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), topEarth.intValue() + i, pos.func_177952_p()))) {
              cpY = Integer.valueOf(topEarth.intValue() + i);
              break;
            }
          }
        }
      }
    }
    return cpY;
  }

  public List<SpawnData> getEntityList(String biomeID) {
    return SpawnRegistry.getSpawnsForBiome(biomeID);
  }

  /**
   * Unlike SpawnerAir, the spawn position itself must pass the block check.
   */
  public boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
    return isBlockValidForPixelmonSpawning(world, pos);
  }

  /**
   * Separate from SpawnerAir's set, but filled with the same four materials.
   */
  static Set<Material> validAirMaterials = new HashSet();

  public Set<Material> getValidSpawnAirMaterials() {
    return validAirMaterials;
  }

  public int getMaxNum()
  {
    return PixelmonConfig.maxNumLandPokemon;
  }

  static
  {
    validAirMaterials.add(Material.field_151579_a);
    validAirMaterials.add(Material.field_151585_k);
    validAirMaterials.add(Material.field_151597_y);
    validAirMaterials.add(Material.field_151582_l);
  }
}
