// Stand-in for Forge's InterModEnqueueEvent: plain (mod bus event: inter-mod messages sent).
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent
{
}
