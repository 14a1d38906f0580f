/*
 * Declares a tile entity type that adds no state or behavior beyond TileEntity.
 */
package com.pixelmonmod.pixelmon.blocks.tileEntities;

import net.minecraft.tileentity.TileEntity;

public class TileEntityGreenFoldingChair extends TileEntity {
}
