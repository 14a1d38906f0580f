/*
 * Builds firework visuals from a PixelmonFireworkShape. createNonMirroredParticleShape emits one
 * particle for the first coordinate pair. It then walks each following segment of the coordinate
 * list in four interpolated steps and turns every point by one random angle. getItemStack creates
 * an item whose "Fireworks" tag points its single explosion at the shape by name.
 */
package com.pixelmonmod.api.helpers;

import com.pixelmonmod.pixelmon.items.fireworks.PixelmonFireworkShape;

import net.minecraft.client.particle.FireworkParticles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FireworkHelper
{
    /**
     * Makes a custom firework shape that isn't 1:1 mirrored.
     * @param shape the shape to create
     * @param starter starter for the firework
     */
    public static void createNonMirroredParticleShape(PixelmonFireworkShape shape, FireworkParticles.Starter starter)
    {
        // Spawn the particle for the first coordinate pair.
        double x00 = shape.getCoords()[0][0];
        double y00 = shape.getCoords()[0][1];
        // The shape needs at least one coordinate pair, or the index 0 read above throws. This
        // first point is emitted with a third offset of 0 and without the turn applied to later
        // points.
        starter.m_106767_(starter.getPos().f_82479_, starter.getPos().f_82480_, starter.getPos().f_82481_, x00 * shape.getSize(), y00 * shape.getSize(), 0, shape.getColors(), shape.getFadeColors(), shape.hasTrail(), shape.isFlickering());
        // Get a random angle in radians
        float angle = RandomSource.m_216327_().m_188501_() * 3.1415927F;
        // The random angle is shifted by π, and the same turn applies to every interpolated point
        // of this call.
        double angle2 = angle + 3.1415927410125732;
        double xPrev = x00;
        double yPrev = y00;
        // Go through the remaining coords from [1] to [-1]
        for (int i = 1; i < shape.getCoords().length; i++)
        {
            double x = shape.getCoords()[i][0];
            double y = shape.getCoords()[i][1];
            // Steps of 0.25 are exact in binary, so each segment gets exactly four points, at
            // 0.25, 0.5, 0.75 and 1.0. The last one lands on the current coordinate, and the
            // segment's start is not repeated.
            for (double steps = 0.25; steps <= 1; steps += 0.25)
            {
                // Interpolate a line between the previous and the current coordinate.
                double x0 = Mth.m_14139_(steps, xPrev, x) * shape.getSize();
                double y0 = Mth.m_14139_(steps, yPrev, y) * shape.getSize();
                // Turns the point about the vertical axis: the scaled x is split into x·cos and
                // x·sin, while y is kept.
                double z0 = x0 * Math.sin(angle2);
                x0 = x0 * Math.cos(angle2);
                starter.m_106767_(starter.getPos().f_82479_, starter.getPos().f_82480_, starter.getPos().f_82481_, x0, y0, z0, shape.getColors(), shape.getFadeColors(), shape.hasTrail(), shape.isFlickering());
            }
            xPrev = x;
            yPrev = y;
        }
    }

    public static ItemStack getItemStack(PixelmonFireworkShape shape, String modid)
    {
        ItemStack itemStack = new ItemStack(Items.f_42688_);
        ListTag listTag = new ListTag();
        CompoundTag compoundTag = new CompoundTag();
        // For modid "pixelmon" and a shape named "star", the value stored is "pixelmon:star".
        compoundTag.m_128359_("forge:shape_type", modid + ":" + shape.getName());
        listTag.add(compoundTag);
        itemStack.m_41698_("Fireworks").m_128405_("Flight", 1);
        itemStack.m_41698_("Fireworks").m_128379_("Trail", shape.hasTrail());
        itemStack.m_41698_("Fireworks").m_128379_("Flicker", shape.isFlickering());
        itemStack.m_41698_("Fireworks").m_128365_("Explosions", listTag);
        return itemStack;
    }
}
