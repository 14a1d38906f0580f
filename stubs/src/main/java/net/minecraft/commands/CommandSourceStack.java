// Stand-in for Minecraft's CommandSourceStack: working (who runs a command, where, with which permission level; success and failure messages reach the source).
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider
{
    public static final SimpleCommandExceptionType f_81286_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.entity"));
    private final CommandSource f_81288_;
    private final Vec3 f_81289_;
    private final ServerLevel f_81290_;
    private final int f_81291_;
    private final String f_81292_;
    private final Component f_81293_;
    private final MinecraftServer f_81294_;
    private final boolean f_81295_;
    @Nullable
    private final Entity f_81296_;
    private final EntityAnchorArgument.Anchor f_81298_;
    private final Vec2 f_81299_;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity)
    {
        this(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, false, EntityAnchorArgument.Anchor.FEET);
    }

    protected CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent, EntityAnchorArgument.Anchor anchor)
    {
        this.f_81288_ = source;
        this.f_81289_ = position;
        this.f_81290_ = level;
        this.f_81295_ = silent;
        this.f_81296_ = entity;
        this.f_81291_ = permissionLevel;
        this.f_81292_ = textName;
        this.f_81293_ = displayName;
        this.f_81294_ = server;
        this.f_81298_ = anchor;
        this.f_81299_ = rotation;
    }

    public CommandSourceStack m_81324_()
    {
        return this.f_81295_ ? this : new CommandSourceStack(this.f_81288_, this.f_81289_, this.f_81299_, this.f_81290_, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, true, this.f_81298_);
    }

    public CommandSourceStack withSuppressedOutput()
    {
        return this.m_81324_();
    }

    public CommandSourceStack m_81329_(Entity entity)
    {
        return this.f_81296_ == entity ? this : new CommandSourceStack(this.f_81288_, this.f_81289_, this.f_81299_, this.f_81290_, this.f_81291_, entity.m_7755_().getString(), entity.m_5446_(), this.f_81294_, entity, this.f_81295_, this.f_81298_);
    }

    public CommandSourceStack m_81348_(Vec3 position)
    {
        return Objects.equals(this.f_81289_, position) ? this : new CommandSourceStack(this.f_81288_, position, this.f_81299_, this.f_81290_, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, this.f_81298_);
    }

    public CommandSourceStack m_81346_(Vec2 rotation)
    {
        return new CommandSourceStack(this.f_81288_, this.f_81289_, rotation, this.f_81290_, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, this.f_81298_);
    }

    public CommandSourceStack m_81325_(int permissionLevel)
    {
        return permissionLevel == this.f_81291_ ? this : new CommandSourceStack(this.f_81288_, this.f_81289_, this.f_81299_, this.f_81290_, permissionLevel, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, this.f_81298_);
    }

    public CommandSourceStack m_81358_(int permissionLevel)
    {
        return permissionLevel <= this.f_81291_ ? this : this.m_81325_(permissionLevel);
    }

    public CommandSourceStack m_81350_(EntityAnchorArgument.Anchor anchor)
    {
        return anchor == this.f_81298_ ? this : new CommandSourceStack(this.f_81288_, this.f_81289_, this.f_81299_, this.f_81290_, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, anchor);
    }

    public CommandSourceStack m_81327_(ServerLevel level)
    {
        return level == this.f_81290_ ? this : new CommandSourceStack(this.f_81288_, this.f_81289_, this.f_81299_, level, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, this.f_81298_);
    }

    public CommandSourceStack withSource(CommandSource source)
    {
        return new CommandSourceStack(source, this.f_81289_, this.f_81299_, this.f_81290_, this.f_81291_, this.f_81292_, this.f_81293_, this.f_81294_, this.f_81296_, this.f_81295_, this.f_81298_);
    }

    public Component m_81357_()
    {
        return this.f_81293_;
    }

    public Component getDisplayName()
    {
        return this.f_81293_;
    }

    public String m_81368_()
    {
        return this.f_81292_;
    }

    public String getTextName()
    {
        return this.f_81292_;
    }

    @Override
    public boolean m_6761_(int level)
    {
        return this.f_81291_ >= level;
    }

    public boolean hasPermission(int level)
    {
        return this.m_6761_(level);
    }

    public int permissionLevel()
    {
        return this.f_81291_;
    }

    public Vec3 m_81371_()
    {
        return this.f_81289_;
    }

    public Vec3 getPosition()
    {
        return this.f_81289_;
    }

    public ServerLevel m_81372_()
    {
        return this.f_81290_;
    }

    public ServerLevel getLevel()
    {
        return this.f_81290_;
    }

    @Nullable
    public Entity m_81373_()
    {
        return this.f_81296_;
    }

    @Nullable
    public Entity getEntity()
    {
        return this.f_81296_;
    }

    public Entity m_81374_() throws CommandSyntaxException
    {
        if (this.f_81296_ == null)
        {
            throw f_81287_.create();
        }
        return this.f_81296_;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException
    {
        if (this.f_81296_ instanceof ServerPlayer)
        {
            return (ServerPlayer) this.f_81296_;
        }
        throw f_81286_.create();
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException
    {
        return this.m_81375_();
    }

    @Nullable
    public ServerPlayer m_230896_()
    {
        return this.f_81296_ instanceof ServerPlayer ? (ServerPlayer) this.f_81296_ : null;
    }

    @Nullable
    public ServerPlayer getPlayer()
    {
        return this.m_230896_();
    }

    public boolean m_230897_()
    {
        return this.f_81296_ instanceof ServerPlayer;
    }

    public Vec2 m_81376_()
    {
        return this.f_81299_;
    }

    public MinecraftServer m_81377_()
    {
        return this.f_81294_;
    }

    public MinecraftServer getServer()
    {
        return this.f_81294_;
    }

    public EntityAnchorArgument.Anchor m_81378_()
    {
        return this.f_81298_;
    }

    public CommandSource source()
    {
        return this.f_81288_;
    }

    public boolean m_288209_()
    {
        return this.f_81295_;
    }

    public void m_243053_(Component message)
    {
        // Drops the message when the stack is silent or the source refuses success output; the
        // game's stack sends system messages unconditionally, to the player if there is one,
        // otherwise to the source.
        if (!this.f_81295_ && this.f_81288_.m_6999_())
        {
            this.f_81288_.m_213846_(message);
        }
    }

    public void m_288197_(Supplier<Component> message, boolean informAdmins)
    {
        boolean toSource = this.f_81288_.m_6999_() && !this.f_81295_;
        boolean toAdmins = informAdmins && this.f_81288_.m_6102_() && !this.f_81295_;
        if (toSource || toAdmins)
        {
            Component component = message.get();
            if (toSource)
            {
                this.f_81288_.m_213846_(component);
            }
            if (toAdmins)
            {
                this.m_81366_(component);
            }
        }
    }

    public void sendSuccess(Supplier<Component> message, boolean informAdmins)
    {
        this.m_288197_(message, informAdmins);
    }

    public void m_81354_(Component message, boolean informAdmins)
    {
        this.m_288197_(() -> message, informAdmins);
    }

    private void m_81366_(Component message)
    {
        MutableComponent text = Component.m_237110_("chat.type.admin", this.m_81357_(), message).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        if (this.f_81294_ == null)
        {
            return;
        }
        // Every operator other than the source gets the admin notice here; the game also requires
        // the sendCommandFeedback game rule for this loop, and logAdminCommands for the server
        // copy below.
        for (ServerPlayer player : this.f_81294_.m_6846_().m_11314_())
        {
            if (player != this.f_81288_ && this.f_81294_.m_6846_().m_11303_(player.m_36316_()))
            {
                player.m_213846_(text);
            }
        }
        if (this.f_81288_ != this.f_81294_)
        {
            this.f_81294_.m_213846_(text);
        }
    }

    public void m_81352_(Component message)
    {
        if (this.f_81288_.m_7028_() && !this.f_81295_)
        {
            this.f_81288_.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
        }
    }

    public void sendFailure(Component message)
    {
        this.m_81352_(message);
    }

    /**
     * Empty here; the game's stack hands the command's success flag and result to its result
     * callback, which this stub has no field for.
     */
    public void m_81342_(com.mojang.brigadier.context.CommandContext<CommandSourceStack> context, boolean success, int result)
    {
    }

    @Override
    public Collection<String> m_5982_()
    {
        return this.f_81294_ == null ? List.of() : List.of(this.f_81294_.m_7641_());
    }

    public RegistryAccess m_5894_()
    {
        return this.f_81294_.m_206579_();
    }

    public RegistryAccess registryAccess()
    {
        return this.m_5894_();
    }
}
