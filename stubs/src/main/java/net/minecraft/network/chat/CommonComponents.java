// Stand-in for Minecraft's CommonComponents: working (shared stock components).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Collection;

public class CommonComponents
{
    public static final Component f_237098_ = Component.m_237119_();
    public static final Component EMPTY = f_237098_;
    public static final Component f_130653_ = Component.m_237115_("options.on");
    public static final Component f_130654_ = Component.m_237115_("options.off");
    public static final Component f_130655_ = Component.m_237115_("gui.done");
    public static final Component f_130656_ = Component.m_237115_("gui.cancel");
    public static final Component f_130657_ = Component.m_237115_("gui.yes");
    public static final Component f_130658_ = Component.m_237115_("gui.no");
    public static final Component f_130659_ = Component.m_237115_("gui.proceed");
    public static final Component f_130660_ = Component.m_237115_("gui.back");
    public static final Component f_263701_ = Component.m_237115_("gui.continue");
    public static final Component f_178388_ = Component.m_237113_("\n");
    public static final Component f_263750_ = Component.m_237113_(". ");
    public static final Component f_252422_ = Component.m_237113_(", ");
    public static final Component f_263747_ = Component.m_237113_(" ");

    public static Component m_130666_(boolean on)
    {
        return on ? f_130653_ : f_130654_;
    }

    public static MutableComponent m_178398_(Component... parts)
    {
        return m_178391_(Arrays.asList(parts));
    }

    public static MutableComponent m_178391_(Collection<? extends Component> parts)
    {
        MutableComponent result = Component.m_237119_();
        boolean first = true;
        for (Component part : parts)
        {
            if (!first)
            {
                // Both join methods put a single space between parts in this stub, whereas
                // Minecraft's versions join the parts as lines, with the newline component between
                // them.
                result.m_7220_(f_263747_);
            }
            result.m_7220_(part);
            first = false;
        }
        return result;
    }

    public static MutableComponent m_178396_(Component... parts)
    {
        MutableComponent result = Component.m_237119_();
        for (int i = 0; i < parts.length; ++i)
        {
            if (i > 0)
            {
                result.m_7220_(f_263750_);
            }
            result.m_7220_(parts[i]);
        }
        return result;
    }
}
