/*
 * Spawner for the AirPersistent location: it finds a spawn height in a column, takes the biome's
 * air spawn list from SpawnRegistry, accepts every position and raises each spawned Pokémon by a
 * random flying height. The height search relies on isBlockValidForPixelmonSpawning and
 * getTopEarthBlock from SpawnerBase. Two static material sets, filled once when the class loads,
 * are shared by all instances and returned by the getters. The population cap is read from
 * PixelmonConfig on each call.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.FlyingParameters;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

public class SpawnerAir extends SpawnerBase
{
  public SpawnerAir() {
    super(SpawnLocation.AirPersistent);
  }

  /**
   * Returns a Y only when the block there passes isBlockValidForPixelmonSpawning, else null. In a
   * WorldType.field_77138_c world the func_175645_m height of the column is tried first. If that
   * block fails, or the world type differs, the Y from getTopEarthBlock is tried instead.
   */
  public Integer getSpawnConditionY(World world, BlockPos pos)
  {
    Integer cpY = null;
    if ((world.func_72912_H().func_76067_t() == WorldType.field_77138_c) && (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), world.func_175645_m(pos).func_177956_o(), pos.func_177952_p()))))
    {
      cpY = Integer.valueOf(world.func_175645_m(pos).func_177956_o());
    }
    else
    {
      Integer topEarth = getTopEarthBlock(world, pos, false);
      if (topEarth != null)
      {
        if (isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), topEarth.intValue(), pos.func_177952_p())))
          cpY = topEarth;
        else {
          cpY = null;
        }
      }
    }
    return cpY;
  }

  public List<SpawnData> getEntityList(String biomeID)
  {
    return SpawnRegistry.getAirSpawnsForBiome(biomeID);
  }

  /**
   * Always true, so for air spawns no per-position check is applied here.
   */
  public boolean canPokemonSpawnHereImpl(World world, BlockPos pos)
  {
    return true;
  }

  /**
   * The entity is cast to EntityPixelmon, so any other EntityLiving throws ClassCastException.
   * With no flying parameters the offset is 0. Otherwise it is a random value from
   * getRandomNumberBetween(flyHeightMin, flyHeightMax), e.g. min 3 and max 8 gives a value in that
   * span.
   */
  public float getYOffset(float posX, float posY, float posZ, EntityLiving pokemonName)
  {
    FlyingParameters parameters = ((EntityPixelmon)pokemonName).getFlyingParameters();
    if (parameters == null) {
      return 0.0F;
    }
    int heightMin = parameters.flyHeightMin;
    int heightMax = parameters.flyHeightMax;
    return RandomHelper.getRandomNumberBetween(heightMin, heightMax);
  }

  /**
   * Initialized here before the static block runs, because that block adds seven floor materials
   * to it.
   */
  static Set<Material> validFloorMaterials = new HashSet();
  static Set<Material> validAirMaterials;

  public Set<Material> getSpawnCheckMaterials() {
    return validFloorMaterials;
  }

  public Set<Material> getValidSpawnAirMaterials()
  {
    return validAirMaterials;
  }

  /**
   * Read on each call, so a changed config value takes effect without rebuilding the spawner.
   */
  public int getMaxNum()
  {
    return PixelmonConfig.maxNumAirPokemon;
  }

  static {
    validFloorMaterials.add(Material.field_151596_z);
    validFloorMaterials.add(Material.field_151577_b);
    validFloorMaterials.add(Material.field_151578_c);
    validFloorMaterials.add(Material.field_151588_w);
    validFloorMaterials.add(Material.field_151584_j);
    validFloorMaterials.add(Material.field_151576_e);
    validFloorMaterials.add(Material.field_151595_p);

    // Created in the static block rather than at declaration, with four materials.
    validAirMaterials = new HashSet();
    validAirMaterials.add(Material.field_151579_a);
    validAirMaterials.add(Material.field_151585_k);
    validAirMaterials.add(Material.field_151597_y);
    validAirMaterials.add(Material.field_151582_l);
  }
}
