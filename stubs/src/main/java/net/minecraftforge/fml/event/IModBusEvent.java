// Stand-in for Forge's marker of events posted on the mod buses: plain.
package net.minecraftforge.fml.event;

public interface IModBusEvent
{
}
