/*
 * Proximity rule that passes when a tile entity in the Pokemon's world belongs to a
 * BlockEvolutionRock of the required rock type and lies near the owning player. doEvolution walks
 * the world's field_147482_g list and measures each candidate against the player with
 * getDistanceFrom.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.blocks.BlockEvolutionRock;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class EvolutionProximity implements IEvolutionData
{
    EnumEvolutionRock rock;

    public EvolutionProximity(EnumEvolutionRock rock)
    {
        this.rock = rock;
    }

    @Override
    public EvolutionType getType() {
        return EvolutionType.Proximity;
    }

    @Override
    public boolean doEvolution(PokemonLink pixelmon, EnumPokemon evolveInto) {

        // Distance is measured from the owner, not from the Pokemon itself.
        EntityPlayer player = pixelmon.getPlayerOwner();

        World world = pixelmon.getWorld();

        for(int tileIndex = 0; tileIndex < world.field_147482_g.size(); tileIndex++)
        {
            TileEntity tile = (TileEntity) world.field_147482_g.get(tileIndex);

            // Tiles of other blocks or other rock types are skipped, and the loop returns on the
            // first rock close enough.
            if(tile.func_145838_q() instanceof BlockEvolutionRock)
            {
                if(((BlockEvolutionRock) tile.func_145838_q()).rockType == rock)
                {
                    // Squared distance, so within 10 blocks
                    if (getDistanceFrom(tile, player.field_70165_t, player.field_70163_u, player.field_70161_v) < 100)
                    {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Returns the squared distance from the block's centre, its coordinates plus 0.5, to the given
     * point. A block at (0, 64, 0) and a point at (3.5, 64.5, 4.5) give 9 + 0 + 16 = 25, which
     * passes the under-100 test.
     */
    public double getDistanceFrom
            (TileEntity te, double x, double y, double z)
    {
        double d3 = (te.func_174877_v().func_177958_n() + 0.5) - x;
        double d4 = (te.func_174877_v().func_177956_o() + 0.5) - y;
        double d5 = (te.func_174877_v().func_177952_p() + 0.5) - z;
        return d3 * d3 + d4 * d4 + d5 * d5;
    }

    @Override
    public EnumPokemon getEvolution(EntityPixelmon pixelmon) {
        return null;
    }
}
