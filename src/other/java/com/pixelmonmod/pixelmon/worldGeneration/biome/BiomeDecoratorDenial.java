/*
 * A biome decorator that turns down chosen Forge terrain events for chunks whose corner column is
 * its own biome. Callers list event types through the two setDenials overloads, which fill
 * separate sets for populate and decorate events. Only the decorate overload registers the object
 * on the terrain bus. Once registered, both handlers compare each event's biome and type against
 * this decorator and deny matches. The decorate method is overridden with an empty body.
 */
package com.pixelmonmod.pixelmon.worldGeneration.biome;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Collections;
import java.util.EnumSet;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

public class BiomeDecoratorDenial extends BiomeDecoratorHasBiome
{
    /**
     * Both sets start empty, so nothing is denied until setDenials adds types; EnumSet ignores
     * duplicates.
     */
    private EnumSet<PopulateChunkEvent.Populate.EventType> denyPopulates = EnumSet.noneOf(PopulateChunkEvent.Populate.EventType.class);
    private EnumSet<net.minecraftforge.event.terraingen.DecorateBiomeEvent.Decorate.EventType> denyDecorates = EnumSet.noneOf(net.minecraftforge.event.terraingen.DecorateBiomeEvent.Decorate.EventType.class);

    public BiomeDecoratorDenial(BiomeGenBase biome)
    {
        super(biome);
        field_76808_K = false;
        field_76807_J = -999;
    }
    
    public BiomeDecoratorDenial setDenials(PopulateChunkEvent.Populate.EventType... values)
    {
        Collections.addAll(denyPopulates, values);
        return this;
    }
    
    /**
     * The handlers only start receiving events once this overload has registered the object, and
     * that includes the populate handler.
     */
    public BiomeDecoratorDenial setDenials(net.minecraftforge.event.terraingen.DecorateBiomeEvent.Decorate.EventType... values)
    {
        Collections.addAll(denyDecorates, values);
        MinecraftForge.TERRAIN_GEN_BUS.register(this);
        return this;
    }

    /**
     * Should NO-OP
     */
    protected void decorate() 
    { }
    
    @SubscribeEvent
    public void onPopulateEvent(PopulateChunkEvent.Populate event)
    {
        // Shifting left by 4 turns a chunk coordinate into its corner block coordinate: chunkX 3
        // becomes block 48. Only that one column decides the biome.
        BiomeGenBase biome = event.world.getBiomeGenForCoordsBody(event.chunkX << 4, event.chunkZ << 4);
        // This is an identity comparison, so only the exact biome instance passed to the
        // constructor matches.
        if(biome == this.biome)
        {
            if(denyPopulates.contains(event.type))
                event.setResult(Event.Result.DENY);
        }
    }
    
    @SubscribeEvent
    public void onDecorateEvent(DecorateBiomeEvent.Decorate event)
    {
        BiomeGenBase biome = event.world.getBiomeGenForCoordsBody(event.chunkX << 4, event.chunkZ << 4);
        if(biome == this.biome)
        {
            if(denyDecorates.contains(event.type))
                event.setResult(Event.Result.DENY);
        }
    }
}
