package com.pixelmonmod.pixelmon.structure.filter;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;

/**
 * Base class for changes made to block entries while a structure is imported.
 */
public abstract class AbstractImportFilter {

    /**
     * Changes the fields of the given entry.
     * **/
    public abstract void doFilter(BlockEntry blockEntry);
}
