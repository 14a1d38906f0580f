// Stand-in for Forge's FMLLoadCompleteEvent: plain (mod bus event: loading finished).
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent
{
}
