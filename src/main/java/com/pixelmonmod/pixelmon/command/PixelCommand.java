/*
 * Base class that registers a Brigadier command from a name, usage string, permission level and
 * aliases, then sends input to overridable hooks. The constructor builds a literal node with one
 * greedy string argument, and both the bare form and the argument form go through handleExecution.
 * That method calls executeCommand, which by default calls execute and reports success. Tab
 * completion goes through buildSuggestions, which rebuilds the argument array, asks
 * getTabCompletions and filters by prefix. setupTargetOrSourceAsTarget and
 * hasPermissionOtherTarget let subclasses take an optional player argument that falls back to the
 * sender's name.
 */
package com.pixelmonmod.pixelmon.command;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.ArrayHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.BrigadierHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public abstract class PixelCommand {
    /**
     * Matches one whitespace character; buildSuggestions uses it to count separators in the raw
     * input.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile("\\s");
    private final String name;
    private final String usage;
    private final int permissionLevel;

    public PixelCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name, String usage, int permissionLevel) {
        this.name = name;
        this.usage = usage;
        this.permissionLevel = permissionLevel;
        // Only sources passing the check for permissionLevel can use the node.
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_(this.getName())
                .requires(commandSource -> commandSource.m_6761_(this.permissionLevel));
        // The argument is registered under the empty string, and the same key reads it back.
        // Splitting on single spaces keeps empty elements between doubled spaces. The bare command
        // runs with an empty array.
        builder = builder.then(Commands.m_82129_("", StringArgumentType.greedyString())
                        .suggests(this::buildSuggestions)
                        .executes(context -> this.handleExecution(context, context.getArgument("", String.class).split(" "))))
                .executes(context -> this.handleExecution(context, new String[] {}));
        LiteralCommandNode<CommandSourceStack> args = dispatcher.register(builder);
        // Each alias becomes a root-level redirect to the registered node. Because getAliases is
        // called from this constructor, a subclass override runs before the subclass's own
        // constructor body.
        for(String alias : this.getAliases()) {
            dispatcher.getRoot().addChild(BrigadierHelper.buildRedirect(alias, args));
        }
    }

    /**
     * Registers with an empty name, empty usage and permission level 0.
     */
    public PixelCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        this(dispatcher, "", "", 0);
    }

    private CompletableFuture<Suggestions> buildSuggestions(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        // The first token is the command name and is dropped. String.split drops trailing empty
        // strings, so the space count pads the list instead. For input "cmd a ", the split gives
        // [a] and spaces is 2, so one " " is added to give [a, " "], marking that a new argument
        // has begun.
        String[] initialArgs = context.getInput().split(" ");
        List<String> args = Lists.newArrayList(Arrays.copyOfRange(initialArgs, 1, initialArgs.length));
        int spaces = 0;
        Matcher matcher = SPACE_PATTERN.matcher(context.getInput());
        while (matcher.find()) {
            spaces++;
        }
        while (spaces > args.size()) {
        	args.add(" ");
        	spaces--;
        }
        List<String> tabCompletions;
        try {
			// The BlockPos is built from three doubles read off the source, each cast to int,
			// which truncates toward zero: -1.5 becomes -1.
			tabCompletions = this.getTabCompletions(ServerLifecycleHooks.getCurrentServer(),
					context.getSource(), args.toArray(new String[0]), new BlockPos((int) context.getSource().m_81371_().m_7096_(), (int) context.getSource().m_81371_().m_7098_(), (int) context.getSource().m_81371_().m_7094_()));
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
            // On a syntax error the stack trace is printed and no suggestions are offered.
            return builder.buildFuture();
		}
        return CompletableFuture.supplyAsync(() -> {
            SuggestionsBuilder suggestionsBuilder = null;
            // If the last argument has text, suggestions start where it starts, so they replace
            // it. For "cmd ab" (6 characters) with last argument "ab", the offset is 4. A padded "
            // " starts suggestions at the end of the input instead.
            if(args.size() > 0 && !args.get(args.size() - 1).trim().isEmpty()) {
                suggestionsBuilder = builder.createOffset(context.getInput().length() - args.get(args.size() - 1).length());
            } else {
                suggestionsBuilder = builder.createOffset(context.getInput().length());
            }
            String currentWord = args.get(args.size() - 1).toLowerCase(Locale.ROOT);
            for(String tabCompletion : tabCompletions) {
                if(args.isEmpty()) { // No arguments at all, so give all suggestions.
                    suggestionsBuilder.suggest(tabCompletion);
                } else if(!currentWord.isEmpty() && !currentWord.equals(" ")) { // Only search if they provide a portion of the argument, else just give all suggestions
                    // This is a case-insensitive prefix test on the lowercased word, so "Pi"
                    // becomes "pi" and matches "pikachu".
                    boolean match = tabCompletion.regionMatches(true, 0, currentWord, 0, currentWord.length());

                    if(match) {
                        suggestionsBuilder.suggest(tabCompletion);
                    }
                } else {
                    suggestionsBuilder.suggest(tabCompletion);
                }
            }
            return suggestionsBuilder;
        }).thenCompose(SuggestionsBuilder::buildFuture);
    }

    private int handleExecution(CommandContext<CommandSourceStack> context, String[] args) {
        try {
            // true maps to Brigadier's result 1 and false to 0. Every caught exception also ends
            // in 0.
            return this.executeCommand(context.getSource(), args) ? 1 : 0;
        } catch (CommandSyntaxException e) {
            // Syntax errors are answered with a message built from the exception's context text.
            // Runtime command errors use the exception's own component, and other exceptions are
            // only printed.
            context.getSource().m_288197_(() ->Component.m_237113_(e.getContext()), false);
        } catch (CommandRuntimeException e) {
        	context.getSource().m_288197_(e::m_79226_, false);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getUsage(CommandSourceStack sender) {
        // Senders without the .other permission see the usage with "[player] " removed, so "/cmd
        // [player] <x>" becomes "/cmd <x>".
        if (this.hasPermissionOtherTarget(sender))
            return usage;
        else
            return usage.replace("[player] ", "");
    }

    /**
     * Gets the OP level required to execute this command.
     */
    public int getRequiredPermissionLevel() {
        return permissionLevel;
    }

    public List<String> getAliases() {
        return Collections.emptyList();
    }


    /**
     * This is the method that's called when the PixelCommand is actually executed. Implementations of this abstract
     * class should put logic for executing commands here instead.
     */
    public boolean executeCommand(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
    	// The default bridges to execute and always returns true, so subclasses that override only
    	// execute get 0 only when an exception is caught.
    	execute(sender, args);
        return true;
    }

    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
    }

    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // With this default, buildSuggestions offers nothing.
        return Collections.emptyList();
    }

    public String[] setupTargetOrSourceAsTarget(CommandSourceStack sender, String[] args, int playerIndex) throws CommandSyntaxException, CommandRuntimeException {
        // An argument at playerIndex is first resolved as an online player. When args is too
        // short, the sender's name is added at that index.
        if (args.length > playerIndex) {

            String selector = args[playerIndex];
            ServerPlayer target = PixelmonCommandUtils.getEntityPlayer(selector);
            boolean isTargetMissingInArguments = target == null,
                    isTargetOffline;
            // An unresolved selector is accepted as a non-player argument unless it names a known
            // profile other than the sender's. In that case the sender's name is added to the
            // arguments at playerIndex.
            if (isTargetMissingInArguments) {
                //Attempt to find the profile of an offline player
                GameProfile profile = PixelmonCommandUtils.findProfile(selector);
                // A known profile other than the sender's belongs to an offline player.
                isTargetOffline = profile != null && !profile.getName().equalsIgnoreCase(sender.m_81368_());
                if (isTargetOffline)
                    throw PixelmonCommandUtils.getException("pixelmon.command.other.offline", profile.getName());
                return addSourceToArgumentsAndGet(sender, args, playerIndex);
            }

            // Check if the sender has the required permission to perform this command targeting someone.
            boolean isTargetOther = target != sender.m_81373_();
            if (isTargetOther && !hasPermissionOtherTarget(sender))
                throw PixelmonCommandUtils.getException("pixelmon.command.other.nopermission");
        } else {
            return addSourceToArgumentsAndGet(sender, args, playerIndex);
        }
        return args;
    }

    private String[] addSourceToArgumentsAndGet(CommandSourceStack sender, String[] args, int playerIndex) {
        return ArrayHelper.addStringAtIndex(args, playerIndex, sender.m_81368_());
    }

    public boolean hasPermissionOtherTarget(CommandSourceStack sender) {
        // The node is built from the command name: a command named heal checks
        // pixelmon.command.heal.other.
        return PixelmonCommandUtils.hasPermission(sender, "pixelmon.command." + name + ".other");
    }
}
