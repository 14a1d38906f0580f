// Stand-in for Minecraft's ClickEvent: working (what clicking a piece of chat does).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import net.minecraft.util.StringRepresentable;

public class ClickEvent
{
    private final ClickEvent.Action f_130614_;
    private final String f_130615_;

    public ClickEvent(ClickEvent.Action action, String value)
    {
        this.f_130614_ = action;
        this.f_130615_ = value;
    }

    public ClickEvent.Action m_130622_()
    {
        return this.f_130614_;
    }

    public ClickEvent.Action getAction()
    {
        return this.f_130614_;
    }

    public String m_130623_()
    {
        return this.f_130615_;
    }

    public String getValue()
    {
        return this.f_130615_;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }
        ClickEvent e = (ClickEvent) other;
        return this.f_130614_ == e.f_130614_ && Objects.equals(this.f_130615_, e.f_130615_);
    }

    @Override
    public String toString()
    {
        return "ClickEvent{action=" + this.f_130614_ + ", value='" + this.f_130615_ + "'}";
    }

    @Override
    public int hashCode()
    {
        return 31 * this.f_130614_.hashCode() + (this.f_130615_ != null ? this.f_130615_.hashCode() : 0);
    }

    public enum Action implements StringRepresentable
    {
        OPEN_URL("open_url", true),
        OPEN_FILE("open_file", false),
        RUN_COMMAND("run_command", true),
        SUGGEST_COMMAND("suggest_command", true),
        CHANGE_PAGE("change_page", true),
        COPY_TO_CLIPBOARD("copy_to_clipboard", true);

        private static final Map<String, ClickEvent.Action> LOOKUP = Arrays.stream(values()).collect(Collectors.toMap(ClickEvent.Action::m_130648_, Function.identity()));
        private final boolean allowFromServer;
        private final String name;

        Action(String name, boolean allowFromServer)
        {
            this.name = name;
            this.allowFromServer = allowFromServer;
        }

        public boolean m_130645_()
        {
            return this.allowFromServer;
        }

        public String m_130648_()
        {
            return this.name;
        }

        public String getName()
        {
            return this.name;
        }

        @Nullable
        public static ClickEvent.Action m_130649_(String name)
        {
            return LOOKUP.get(name);
        }

        @Override
        public String m_7912_()
        {
            return this.name;
        }
    }
}
