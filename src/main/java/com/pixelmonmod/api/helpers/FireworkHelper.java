/*
 * Builds firework effects from a PixelmonFireworkShape. One method spawns particles along the
 * shape's point list as a connected path, and the other builds a firework item stack whose
 * explosion names the shape.
 */
package com.pixelmonmod.api.helpers;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.items.fireworks.PixelmonFireworkShape;

import net.minecraft.client.particle.FireworkParticles;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FireworkHelper
{
	public static void createNonMirroredParticleShape(PixelmonFireworkShape shape, FireworkParticles.Starter firework) {
		// The first point is emitted on its own, scaled by the shape size, with z set to 0 and no
		// rotation.
		double x = shape.getCoords()[0][0];
		double y = shape.getCoords()[0][1];
		firework.m_106767_(firework.getPos().f_82479_, firework.getPos().f_82480_, firework.getPos().f_82481_, x*shape.getSize(), y*shape.getSize(), 0.0D, shape.getColors(), shape.getFadeColors(), shape.hasTrail(), shape.isFlickering());

		// f lies in [0, π), so the angle lies in [π, 2π).
		float f = RandomHelper.getRandom().nextFloat()*3.1415927F;
		// the shape is rotated by a random angle around the vertical axis
		double angle = f+3.1415927410125732D;
		double prevX = x;
		double prevY = y;

		// Each pass covers the segment from the previous point to the next one. Interpolation
		// starts at t 0.25 because t 0 is the point that was already emitted.
		for(int i = 1; i < shape.getCoords().length; ++i) {
			double nextX = shape.getCoords()[i][0];
			double nextY = shape.getCoords()[i][1];

			// Steps of 0.25 are exact in binary, so t reaches exactly 1.0 and each segment gets
			// four points.
			for(double t = 0.25D; t <= 1.0D; t += 0.25D) {
				double px = Mth.m_14139_(t, prevX, nextX)*shape.getSize();
				double py = Mth.m_14139_(t, prevY, nextY)*shape.getSize();
				// pz must be computed before px is overwritten, since both come from the unrotated
				// x.
				double pz = px*Math.sin(angle);
				px = px*Math.cos(angle);

				firework.m_106767_(firework.getPos().f_82479_, firework.getPos().f_82480_, firework.getPos().f_82481_, px, py, pz, shape.getColors(), shape.getFadeColors(), shape.hasTrail(), shape.isFlickering());
			}

			prevX = nextX;
			prevY = nextY;
		}
	}

	public static ItemStack getItemStack(PixelmonFireworkShape shape, String modid) {
		ItemStack itemstack = new ItemStack(Items.f_42688_);
		ListTag listnbt = new ListTag();
		CompoundTag compoundnbt = new CompoundTag();
		// The shape type is stored as modid, a colon, and the shape name.
		compoundnbt.m_128359_("forge:shape_type", modid+":"+shape.getName());
		listnbt.add(compoundnbt);
		// Flight 1, Trail, Flicker and the one-entry explosion list all go under the same
		// "Fireworks" tag.
		itemstack.m_41698_("Fireworks").m_128405_("Flight", 1);
		itemstack.m_41698_("Fireworks").m_128379_("Trail", shape.hasTrail());
		itemstack.m_41698_("Fireworks").m_128379_("Flicker", shape.isFlickering());
		itemstack.m_41698_("Fireworks").m_128365_("Explosions", listnbt);
		return itemstack;
	}
}
