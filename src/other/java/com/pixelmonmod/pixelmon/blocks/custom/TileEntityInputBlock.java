/*
 * A tile entity with no fields or methods; all behaviour is inherited from TileEntity.
 */
package com.pixelmonmod.pixelmon.blocks.custom;

import net.minecraft.tileentity.TileEntity;

public class TileEntityInputBlock extends TileEntity
{

}
