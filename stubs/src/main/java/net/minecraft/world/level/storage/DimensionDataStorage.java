// Stand-in for Minecraft's DimensionDataStorage: working (the data folder of a dimension, made when first opened).
package net.minecraft.world.level.storage;

import java.io.File;

public class DimensionDataStorage {
    public final File f_78146_;

    public DimensionDataStorage(File dataFolder) {
        this.f_78146_ = dataFolder;
        dataFolder.mkdirs();
    }

    /** Saves all saved data; this stand-in keeps none of its own, the mod writes its files itself. */
    public void m_78151_() {
        this.f_78146_.mkdirs();
    }
}
