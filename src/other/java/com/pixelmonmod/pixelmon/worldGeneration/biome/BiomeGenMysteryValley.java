/*
 * The Mystery Valley biome: it groups valley chunks and edge chunks into clusters through
 * BiomeGenShaped, then decorates each chunk. initStructures must run before structure generation,
 * because it fills the two structure arrays. decorateImpl picks big and small scattered structures
 * and mystery dungeons according to a config bitmask, then runs the denial decorator set in the
 * constructor. The shared blocked flag is set around each generation call. While it is set, every
 * decoration entry point returns at once.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import com.pixelmonmod.pixelmon.config.PixelmonGen;
import com.pixelmonmod.pixelmon.enums.EnumTreasureRarity;
import com.pixelmonmod.pixelmon.structure.StructureData;
import com.pixelmonmod.pixelmon.structure.StructureRegistry;
import com.pixelmonmod.pixelmon.structure.generation.ComplexScattered;
import com.pixelmonmod.pixelmon.structure.generation.SpecialParameters;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaMinDistance;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaSpecificBiome;
import com.pixelmonmod.pixelmon.util.EntryList2D;
import com.pixelmonmod.pixelmon.worldGeneration.WorldGenFogboundLake;
import com.pixelmonmod.pixelmon.worldGeneration.WorldGenMysteryDungeon;
import com.pixelmonmod.pixelmon.worldGeneration.biome.data.ClusterDataMysteryValley;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.DungeonBonusTreasure;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.DungeonBuilderStandard;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.DungeonEntranceStandard;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.MysteryDungeonValues;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Color;
import java.util.Arrays;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

public class BiomeGenMysteryValley extends BiomeGenShaped<ClusterDataMysteryValley> implements IBiomeHasShore
{

    protected WorldGenFogboundLake fogboundGen;
    protected WorldGenMysteryDungeon dungeonGen;
    /**
     * Holds only the edge biome, so clustering treats edge chunks as part of the valley layout.
     */
    private final BiomeGenBase[] includedBiomes;
    /**
     * These are round-robin positions into smallStructures and bigStructures. They are shared by
     * every chunk this instance decorates.
     */
    private int smallIndex = 0;
    private int bigIndex = 0;
    
    private StructureData[] smallStructures;
    private StructureData[] bigStructures;

    public BiomeGenMysteryValley(int id)
    {
        super(id);
        // Dungeon population and the pumpkin, sand, second sand and dead bush decoration passes
        // are denied inside this biome. The decorate-type call is the one that registers the
        // decorator on the event bus.
        field_76760_I = new BiomeDecoratorDenial(this)
                .setDenials(PopulateChunkEvent.Populate.EventType.DUNGEON)
                .setDenials(DecorateBiomeEvent.Decorate.EventType.PUMPKIN, DecorateBiomeEvent.Decorate.EventType.SAND, 
                        DecorateBiomeEvent.Decorate.EventType.SAND_PASS2, DecorateBiomeEvent.Decorate.EventType.DEAD_BUSH);
        field_76760_I.field_76832_z = 2;
        field_76760_I.field_76799_E = 3;
        field_76760_I.field_76802_A = 5;
        field_76759_H = 0xFFDC;
        fogboundGen = new WorldGenFogboundLake(this);
        includedBiomes = new BiomeGenBase[] { PixelmonGen.mysteryValleyEdge };
        func_150570_a(new Height(-0.05F, 0.2F));
    }

    /**
     * Looks up each structure by name and adds a "biome = mysteryValley" spawn criterion to every
     * entry in the all array that has no specific-biome criterion yet.
     */
    public void initStructures()
    {
        StructureData temple = StructureRegistry.getScatteredStructureFromName("ValleyTemple");
        StructureData tower = StructureRegistry.getScatteredStructureFromName("ValleyTower");
        StructureData garden = StructureRegistry.getScatteredStructureFromName("ValleyGarden");
        
        StructureData houseMini = StructureRegistry.getScatteredStructureFromName("ValleyHouse_Mini");
        StructureData houseHelical = StructureRegistry.getScatteredStructureFromName("ValleyHouse_Helical");
        StructureData houseIndented = StructureRegistry.getScatteredStructureFromName("ValleyHouse_Indented");
        StructureData houseLarge = StructureRegistry.getScatteredStructureFromName("ValleyHouse_Large");

        StructureData[] all = { temple, tower, garden, houseMini, houseHelical, houseLarge };
        System.out.println(Arrays.toString(all));
        for(StructureData d : all)
            if(!d.hasModifierOfType(SpawnCriteriaSpecificBiome.class))
                d.spawnCriteria.add(new SpecialParameters("fitInBiome", new String[] { "biome = mysteryValley" }));

        // The order in these arrays is the rotation order that doSmallStructure and doBigStructure
        // follow.
        smallStructures = new StructureData[] { houseMini, houseHelical, houseIndented };
        bigStructures = new StructureData[] { temple, tower, garden, houseLarge };
        float[] chances = { 0.1F, 0.1F, 0.1F };
    }
    
    public static final int GRASS_COLOR = 0x9EC7C5, FOLIAGE_COLOR = 0xE4E378;
    
    public int getBiomeGrassColor()
    {
        return GRASS_COLOR;
    }
    
    @SideOnly(Side.CLIENT)
    public int getBiomeFoliageColor()
    {
        return FOLIAGE_COLOR;
    }
    
    /**
     * Takes the parent's colour for this temperature and scales only its red component by 1.2, so
     * red 0.5 becomes 0.6 while green and blue stay as they are.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public int func_76731_a(float temp)
    {
        Color base = new Color(super.func_76731_a(temp)), out;
        float[] rgb = base.getColorComponents(null);
        out = new Color(rgb[0] * 1.2F, rgb[1], rgb[2]);
        return out.getRGB();
    }
    
    /**
     * While true, decorateImpl and the three generators return immediately. This stops any
     * decoration reached during a structure or dungeon build from starting another one.
     */
    private boolean blocked = false;
    @Override
    public void decorateImpl(World world, Random random, int x, int z)
    {
        if(blocked) return;
        
        // Bit 4 of the config mask enables scattered structures and bit 1 enables dungeons. For
        // example, a mask of 5 enables both, and a mask of 4 enables only structures.
        if((PixelmonGen.structuresBitmaskMV & 4) != 0)
        {
            this.doBigStructure(world, random, x, z);
            this.doSmallStructure(world, random, x, z);
        }
        if((PixelmonGen.structuresBitmaskMV & 1) != 0)
            this.mysteryDungeon(world, random, x, z);
        // The chunk is passed to the BiomeDecoratorDenial installed in the constructor, which
        // still applies its denial sets.
        field_76760_I.func_150512_a(world, random, this, x, z);

        System.out.println("!");
    }

    protected void mysteryDungeon(World world, Random rand, int x, int z)
    {
        if(blocked) return;
        // The check passes for rolls 0 through 15, which is 16 out of 20, an 80% chance per call.
        if(rand.nextInt(20) <= 15)
        {
            // Picks a random column inside the 16 by 16 chunk that starts at x, z. The world value
            // for that column becomes the dungeon's y.
            int i = x + rand.nextInt(16);
            int j = z + rand.nextInt(16);
            int k = world.func_72825_h(i, j);
            this.block();
            dungeonGen = new WorldGenMysteryDungeon(new DungeonBuilderStandard(), new DungeonEntranceStandard(), MysteryDungeonValues.FANTASY,
                    this, 6, 6, false, false, false).setExtras(new DungeonBonusTreasure(0, 5, 0.35F, 0.75F, EnumTreasureRarity.values()));
            dungeonGen.func_76484_a(world, rand, i, k, j);
            this.enable();
        }
    }
    
    protected void doSmallStructure(World world, Random rand, int x, int z)
    {
        if(blocked) return;
        // Only rolls 0 through 5 continue, which is 6 out of 40, or 15%.
        if(rand.nextInt(40) > 5) return;
        this.block();
        int y = world.func_72825_h(x, z);
        // The structure is placed at the chunk's corner column, not at a random offset inside the
        // chunk.
        ComplexScattered structure = (ComplexScattered) smallStructures[smallIndex].createStructure(rand, x, y, z, true, false);
        structure.setShouldSave(true);
        boolean success = structure.generate(world, rand);
        // The index advances only when generation succeeds, so a failed attempt retries the same
        // structure on the next call. With three entries it cycles 0, 1, 2, 0 and so on.
        if(success)
        {
            smallIndex++;
            if(smallIndex >= smallStructures.length)
                smallIndex = 0;
        }
        this.enable();
    }
    
    protected void doBigStructure(World world, Random rand, int x, int z)
    {
        if(blocked) return;
        // Rolls 0 through 30 continue, which is 31 out of 40, about 78%.
        if(rand.nextInt(40) > 30) return;
        this.block();
        int y = world.func_72825_h(x, z);
        ComplexScattered structure = (ComplexScattered) bigStructures[bigIndex].createStructure(rand, x, y, z, true, false);
        structure.setShouldSave(true);
        boolean success = structure.generate(world, rand);
        // The index also advances when the attempt was stopped by the minimum-distance criterion,
        // so a structure that is blocked for being too close does not hold up the rotation.
        if(success || (structure.statusCode == StructureRegistry.getStatusCodeFor(SpawnCriteriaMinDistance.class)))
        {
            bigIndex++;
            if(bigIndex >= bigStructures.length)
                bigIndex = 0;
        }
        this.enable();
    }

    /**
     * Together with enable, this brackets each generation call; callers rely on enable running
     * afterwards to unblock decoration.
     */
    public void block()
    {
        blocked = true;
    }

    public void enable()
    {
        blocked = false;
    }

    /**
     * Each new cluster gets fresh, independent data.
     */
    @Override
    protected ClusterDataMysteryValley newClusterDetails(World world, EntryList2D<ClusterDataMysteryValley> cluster)
    {
        return new ClusterDataMysteryValley();
    }

    @Override
    protected BiomeGenBase[] otherBiomesCounted()
    {
        return includedBiomes;
    }

    /**
     * Returns the edge biome instance from the config, which is the same biome listed in
     * includedBiomes.
     */
    @Override
    public BiomeGenBase getShoreBiome()
    {
        return PixelmonGen.mysteryValleyEdge;
    }

    @Override
    public BiomeGenBase nonAdjacentBiomeCriteria()
    {
        return this;
    }

}
