// Stand-in for Forge's sided thread groups: working (threads of the client side run in CLIENT, those of the server in SERVER).
package net.minecraftforge.fml.util.thread;

public final class SidedThreadGroups
{
    /**
     * Plain thread groups, unlike Forge's SidedThreadGroup.
     */
    public static final ThreadGroup CLIENT = new ThreadGroup("CLIENT");
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");

    private SidedThreadGroups()
    {
    }
}
