/*
 * Base for layers whose parent is attached after construction through init, into field_75909_a,
 * which subclasses read from.
 */
package com.pixelmonmod.pixelmon.worldGeneration.layer;

import net.minecraft.world.WorldType;
import net.minecraft.world.gen.layer.GenLayer;

public abstract class GenLayerInsert extends GenLayer
{
    public GenLayerInsert(long par1)
    {
        super(par1);
    }

    public void init(GenLayer parent, WorldType worldType)
    {
        this.field_75909_a = parent;
    }
}
