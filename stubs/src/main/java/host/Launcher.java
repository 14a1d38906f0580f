// Stand-in for the host: the part of Forge and a dedicated Minecraft server that loads this mod.
package host;

public class Launcher
{
    public static void main(String[] args)
    {
        System.out.println("launcher placeholder");
    }
}
