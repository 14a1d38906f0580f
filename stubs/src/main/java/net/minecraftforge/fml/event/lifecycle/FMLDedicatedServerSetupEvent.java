// Stand-in for Forge's FMLDedicatedServerSetupEvent: plain (mod bus event: dedicated server setup).
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent
{
}
