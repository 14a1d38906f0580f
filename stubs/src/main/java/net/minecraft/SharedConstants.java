// Stand-in for Minecraft's SharedConstants: working (game version constants and the chat character filter).
package net.minecraft;

public class SharedConstants
{
    public static final String VERSION_STRING = "1.20.2";
    public static final int f_136183_ = 764;
    public static final int f_136182_ = 20;
    public static final int TICKS_PER_SECOND = f_136182_;
    public static boolean f_183705_ = false;
    /**
     * This is copied once at class load, so later writes to f_183705_ don't reach it; the game has
     * a single field.
     */
    public static boolean IS_RUNNING_IN_IDE = f_183705_;

    public static boolean m_136188_(char c)
    {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    public static String m_136190_(String text)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray())
        {
            if (m_136188_(c))
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static int m_136192_()
    {
        return f_136183_;
    }
}
