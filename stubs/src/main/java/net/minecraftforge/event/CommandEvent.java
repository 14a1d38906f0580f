// Stand-in for Forge's CommandEvent: plain (a parsed command about to run; cancelling stops it).
package net.minecraftforge.event;

import com.mojang.brigadier.ParseResults;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class CommandEvent extends Event
{
    private ParseResults<CommandSourceStack> parse;
    @Nullable
    private Throwable exception;

    public CommandEvent(ParseResults<CommandSourceStack> parse)
    {
        this.parse = parse;
    }

    public ParseResults<CommandSourceStack> getParseResults()
    {
        return this.parse;
    }

    public void setParseResults(ParseResults<CommandSourceStack> parse)
    {
        this.parse = parse;
    }

    @Nullable
    public Throwable getException()
    {
        return this.exception;
    }

    public void setException(@Nullable Throwable exception)
    {
        this.exception = exception;
    }
}
