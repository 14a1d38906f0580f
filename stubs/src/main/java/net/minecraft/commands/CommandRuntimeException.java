// Stand-in for Minecraft's CommandRuntimeException: working (a command failure carrying the message to show).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public class CommandRuntimeException extends RuntimeException
{
    private final Component f_79224_;

    public CommandRuntimeException(Component message)
    {
        super(message.getString(), null, false, false);
        this.f_79224_ = message;
    }

    public Component m_79226_()
    {
        return this.f_79224_;
    }

    public Component getComponent()
    {
        return this.f_79224_;
    }
}
