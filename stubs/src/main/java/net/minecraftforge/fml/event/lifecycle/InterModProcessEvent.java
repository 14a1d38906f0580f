// Stand-in for Forge's InterModProcessEvent: plain (mod bus event: inter-mod messages read).
package net.minecraftforge.fml.event.lifecycle;

public class InterModProcessEvent extends ParallelDispatchEvent
{
}
