// Stand-in for Minecraft's Commands: working (the server's command dispatcher; parses and runs a command line for a source and reports failures to it).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Predicate;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

public class Commands
{
    public static final int f_165682_ = 0;
    public static final int f_165683_ = 1;
    public static final int f_165684_ = 2;
    public static final int f_165685_ = 3;
    public static final int f_165686_ = 4;
    private final CommandDispatcher<CommandSourceStack> f_82090_ = new CommandDispatcher<>();

    /**
     * Registers no commands and ignores both arguments, so the dispatcher starts empty; the game's
     * constructor registers the vanilla commands for the selection and, under Forge, posts the
     * command registration event.
     */
    public Commands(Commands.CommandSelection selection, CommandBuildContext context)
    {
    }

    public Commands(Commands.CommandSelection selection)
    {
    }

    public Commands()
    {
    }

    public int m_230957_(CommandSourceStack source, String command)
    {
        if (command.startsWith("/"))
        {
            command = command.substring(1);
        }
        return this.m_242674_(this.f_82090_.parse(command, source), command);
    }

    public int performPrefixedCommand(CommandSourceStack source, String command)
    {
        return this.m_230957_(source, command);
    }

    public int m_242674_(ParseResults<CommandSourceStack> parse, String command)
    {
        CommandSourceStack source = parse.getContext().getSource();
        net.minecraftforge.event.CommandEvent event = new net.minecraftforge.event.CommandEvent(parse);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event))
        {
            if (event.getException() != null)
            {
                Throwable e = event.getException();
                source.m_81352_(Component.m_237113_(e.getMessage() == null ? e.getClass().getName() : e.getMessage()));
            }
            return 0;
        }
        parse = event.getParseResults();
        try
        {
            return this.f_82090_.execute(parse);
        }
        catch (CommandRuntimeException e)
        {
            source.m_81352_(e.m_79226_());
            return 0;
        }
        catch (CommandSyntaxException e)
        {
            source.m_81352_(e.getRawMessage() instanceof Component ? (Component) e.getRawMessage() : Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0)
            {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.m_237119_().m_130944_(ChatFormatting.GRAY).m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + command)));
                if (cursor > 10)
                {
                    context.m_7220_(Component.m_237113_("..."));
                }
                context.m_130946_(e.getInput().substring(Math.max(0, cursor - 10), cursor));
                if (cursor < e.getInput().length())
                {
                    context.m_7220_(Component.m_237113_(e.getInput().substring(cursor)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                }
                context.m_7220_(Component.m_237115_("command.context.here").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
                source.m_81352_(context);
            }
            return 0;
        }
        catch (Exception e)
        {
            MutableComponent message = Component.m_237113_(e.getMessage() == null ? e.getClass().getName() : e.getMessage());
            System.err.println("Command exception: /" + command);
            e.printStackTrace();
            source.m_81352_(Component.m_237115_("command.failed").m_130938_(style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, message))));
            return 0;
        }
    }

    public int performCommand(ParseResults<CommandSourceStack> parse, String command)
    {
        return this.m_242674_(parse, command);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name)
    {
        return LiteralArgumentBuilder.literal(name);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name)
    {
        return m_82127_(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type)
    {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type)
    {
        return m_82129_(name, type);
    }

    public static Predicate<String> m_82124_(Commands.ParseFunction parser)
    {
        return text -> {
            try
            {
                parser.m_82160_(new StringReader(text));
                return true;
            }
            catch (CommandSyntaxException e)
            {
                return false;
            }
        };
    }

    public CommandDispatcher<CommandSourceStack> m_82094_()
    {
        return this.f_82090_;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher()
    {
        return this.f_82090_;
    }

    public static Predicate<CommandSourceStack> m_82120_(int level)
    {
        return source -> source.m_6761_(level);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level)
    {
        return m_82120_(level);
    }

    public enum CommandSelection
    {
        ALL(true, true),
        DEDICATED(false, true),
        INTEGRATED(true, false);

        final boolean f_82144_;
        final boolean f_82145_;

        CommandSelection(boolean integrated, boolean dedicated)
        {
            this.f_82144_ = integrated;
            this.f_82145_ = dedicated;
        }

        public boolean m_82147_()
        {
            return this.f_82144_;
        }

        public boolean m_82148_()
        {
            return this.f_82145_;
        }
    }

    @FunctionalInterface
    public interface ParseFunction
    {
        void m_82160_(StringReader reader) throws CommandSyntaxException;
    }
}
