/*
 * Contract for stored structures: each exposes its bounding boxes, saves and loads itself as NBT,
 * receives its world and reports whether it needs saving.
 */
package com.pixelmonmod.pixelmon.storage.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public interface IStructureAwareness {

    public StructureBoundingBox[] getBounds();
    public void writeToNBT(NBTTagCompound nbt);
    public void readFromNBT(NBTTagCompound nbt);
    public void setWorld(World worldObj);
    public boolean isDirty();
}
