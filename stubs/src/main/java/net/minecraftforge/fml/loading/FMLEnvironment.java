// Stand-in for Forge's loader environment: plain (the running distribution; set by the launcher through ModLoader.setDist).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment
{
    /**
     * This is a fixed default here; Forge sets it at launch.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static boolean production = true;
}
