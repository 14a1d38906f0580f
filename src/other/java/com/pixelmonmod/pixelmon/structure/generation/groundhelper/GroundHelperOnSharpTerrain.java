/*
 * A creature entity whose only added state is a tick counter. The counter climbs by one per update
 * until it reaches 40, and it is saved and restored under the NBT key "lapse".
 */
package com.pixelmonmod.pixelmon.structure.generation.groundhelper;

import net.minecraft.entity.EntityCreature;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class GroundHelperOnSharpTerrain extends EntityCreature {

	public int time;

	public GroundHelperOnSharpTerrain(World par1World) {
		super(par1World);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Ticking stops raising the counter at 40, though a value read from NBT is taken as
		// stored.
		if (this.time < 40)
			this.time++;
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		tag.func_74768_a("lapse", this.time);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		this.time = tag.func_74762_e("lapse");
	}

}
