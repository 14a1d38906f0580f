// Stand-in for Minecraft's EntityArgument: working (a player or entity selector typed in a command).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector>
{
    private static final Collection<String> EXAMPLES = Arrays.asList("Player", "0123", "@e", "@e[type=foo]", "dd12be42-52a9-4a91-a8a1-11c01849e498");
    public static final SimpleCommandExceptionType f_91436_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany"));
    public static final SimpleCommandExceptionType f_91437_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.toomany"));
    public static final SimpleCommandExceptionType f_91438_ = new SimpleCommandExceptionType(Component.m_237115_("argument.player.entities"));
    public static final SimpleCommandExceptionType f_91439_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));
    public static final SimpleCommandExceptionType f_91440_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player"));
    public static final SimpleCommandExceptionType f_91441_ = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.not_allowed"));
    final boolean f_91442_;
    final boolean f_91443_;

    protected EntityArgument(boolean single, boolean playersOnly)
    {
        this.f_91442_ = single;
        this.f_91443_ = playersOnly;
    }

    public static EntityArgument m_91449_()
    {
        return new EntityArgument(true, false);
    }

    public static EntityArgument m_91460_()
    {
        return new EntityArgument(false, false);
    }

    public static EntityArgument m_91466_()
    {
        return new EntityArgument(true, true);
    }

    public static EntityArgument m_91470_()
    {
        return new EntityArgument(false, true);
    }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        return context.getArgument(name, EntitySelector.class).m_121139_(context.getSource());
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        Collection<? extends Entity> entities = m_91467_(context, name);
        if (entities.isEmpty())
        {
            throw f_91439_.create();
        }
        return entities;
    }

    public static Collection<? extends Entity> m_91467_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        return context.getArgument(name, EntitySelector.class).m_121160_(context.getSource());
    }

    public static Collection<ServerPlayer> m_91471_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        return context.getArgument(name, EntitySelector.class).m_121166_(context.getSource());
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        return context.getArgument(name, EntitySelector.class).m_121163_(context.getSource());
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).m_121166_(context.getSource());
        if (players.isEmpty())
        {
            throw f_91440_.create();
        }
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException
    {
        int start = reader.getCursor();
        EntitySelector selector = new EntitySelectorParser(reader).m_121377_();
        if (selector.m_121138_() > 1 && this.f_91442_)
        {
            reader.setCursor(start);
            throw (this.f_91443_ ? f_91437_ : f_91436_).createWithContext(reader);
        }
        if (selector.m_121146_() && this.f_91443_ && !selector.m_121147_())
        {
            reader.setCursor(start);
            throw f_91438_.createWithContext(reader);
        }
        return selector;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
    {
        // Always offers these selectors, @e unless players only, plus online player names, with no
        // permission check or selector options; the game suggests selectors only to sources with
        // permission level 2, completes options inside brackets, and suggests nothing when the
        // source is not a suggestion provider.
        List<String> options = new ArrayList<>(List.of("@p", "@a", "@r", "@s"));
        if (!this.f_91443_)
        {
            options.add("@e");
        }
        if (context.getSource() instanceof SharedSuggestionProvider)
        {
            options.addAll(((SharedSuggestionProvider) context.getSource()).m_5982_());
        }
        return SharedSuggestionProvider.m_82970_(options, builder);
    }

    @Override
    public Collection<String> getExamples()
    {
        return EXAMPLES;
    }
}
