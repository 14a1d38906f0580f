// Stand-in for Forge's FMLClientSetupEvent: plain (mod bus event: client setup).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent
{
}
