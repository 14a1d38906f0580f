// Stand-in for Forge's FMLCommonSetupEvent: plain (mod bus event: common setup, posted on both sides).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent
{
}
