/*
 * Keeps the bounding boxes of a generated fog-bound lake for the structure store. The generating
 * constructor takes the generator's box array and registers itself. The no-argument constructor
 * serves reloading, where readFromNBT rebuilds the boxes from the count under "NP" and the keys
 * "BBX0", "BBX1" and so on.
 */
package com.pixelmonmod.pixelmon.storage.structure;

import com.pixelmonmod.pixelmon.worldGeneration.WorldGenFogboundLake;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class AwarenessFogboundLake implements IStructureAwareness {



    public World worldObj;

    private int x, y, z;

    protected StructureBoundingBox[] parts;

    private boolean saved = false;


    public AwarenessFogboundLake(World world, int x, int y, int z, WorldGenFogboundLake fogbound){
        this.x = x;
        this.y = y;
        this.z = z;
        // The generator's array is shared by reference, not copied.
        this.parts = fogbound.parts;
        StructureStorage.addStructure(this, world);
    }


    public AwarenessFogboundLake(){};



    @Override
    public StructureBoundingBox[] getBounds() {
        return parts;
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        int numParts = parts.length;
        nbt.func_74768_a("NP",numParts);
        for(int i = 0; i < numParts; i++){
            nbt.func_74782_a("BBX"+i,parts[i].func_151535_h());
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        parts = new StructureBoundingBox[nbt.func_74762_e("NP")];
        for(int i = 0; i < parts.length; i++){
            parts[i] = new StructureBoundingBox(nbt.func_74759_k("BBX"+i));
        }
        saved = true;
    }

    @Override
    public void setWorld(World worldObj) {
        this.worldObj = worldObj;
    }

    @Override
    public boolean isDirty() {
        // Reports true only on the first call for a newly generated lake; a lake loaded through
        // readFromNBT starts out saved and never reports dirty.
        if(!saved){
            saved = true;
            return true != false;
        }
        return false;
    }
}
