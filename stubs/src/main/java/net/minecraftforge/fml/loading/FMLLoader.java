// Stand-in for Forge's loader: plain (answers from FMLEnvironment).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader
{
    public static Dist getDist()
    {
        return FMLEnvironment.dist;
    }

    public static boolean isProduction()
    {
        return FMLEnvironment.production;
    }
}
