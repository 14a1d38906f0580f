/*
 * Shared helpers for server-side Pixelmon commands: turning selectors, names or UUID strings into
 * players, checking and parsing arguments, building colored translated chat messages and applying
 * Pokémon specs to a Pokemon. A failed check goes through endCommand, which throws a
 * CommandRuntimeException subclass, so a bad argument stops the command with a red translated
 * message rather than returning a value. Player and level lookups read the running server through
 * ServerLifecycleHooks, so they only work once a server exists. Every format overload ends in the
 * TextColor version, and the versions without a color use gray.
 */
package com.pixelmonmod.pixelmon.api.command;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.PixelmonPlayerUtils;
import com.pixelmonmod.pixelmon.api.util.ThreadPool;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PixelmonCommandUtils {

    /**
     * A two-thread pool labelled for commands; nothing in this class submits work to it, so it is
     * shared with callers elsewhere.
     */
    public static final ThreadPool THREAD_POOL = ThreadPool.createNewThreadPool("Pixelmon Commands", 2);

    /**
     * Fixed string lists; SPEC_REQUIREMENTS copies the requirement names from the proxy once, when
     * this class is loaded.
     */
    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    public static final List<String> SPEC_REQUIREMENTS = Lists.newArrayList(PokemonSpecificationProxy.getRequirementNames());
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");

    public static final List<String> TARGET_SELECTORS = Lists.newArrayList("@p", "@r", "@a", "@e", "@s");

    /**
     * The message component is built lazily by the supplier, and true is passed where the
     * sendMessage helpers pass false.
     */
    public static void notifyCommandListener(CommandSourceStack sender, PixelCommand command, int i, String translatedText, Object... values){
        sender.m_288197_(() -> Component.m_237110_(translatedText, values), true);
    }

    public static String[] setupCommandTargets(PixelCommand command, CommandSourceStack sender, String[] args, int playerIndex) throws CommandRuntimeException, CommandSyntaxException {
        if (args.length > playerIndex) {
            String selector = args[playerIndex];
            if (selector.startsWith("@")) {
                List<? extends Entity> playerMatches = getEntitySelector(selector).m_121160_(sender);
                // require ends the command with the player-not-found message when the selector
                // matches nothing.
                PixelmonCommandUtils.require(playerMatches, "argument.entity.notfound.player", selector);
                if (!playerMatches.isEmpty()) {
                    // After the first match is removed, only the extra matches remain in the list;
                    // each extra that is a ServerPlayer gets a full nested execute on a cloned
                    // array. The first match is kept whatever its type.
                    Entity first = playerMatches.remove(0);
                    for (Entity entity : playerMatches) {
                        if (!(entity instanceof ServerPlayer)) continue;

                        String[] newArgs = args.clone();
                        newArgs[playerIndex] = entity.m_7755_().getString();
                        command.execute(sender, newArgs);
                    }
                    args[playerIndex] = first.m_7755_().getString();
                    return args;
                }
            }
        }
        return command.setupTargetOrSourceAsTarget(sender, args, playerIndex);
    }

    public static EntitySelector getEntitySelector(String username) throws CommandSyntaxException {
        // The whole string is parsed as a selector; a malformed one reaches the caller as
        // CommandSyntaxException.
        return new EntitySelectorParser(new StringReader(username), true).m_121377_();
    }

    @Nonnull
    public static ServerPlayer requireEntityPlayer(String username) throws CommandRuntimeException {
        // Turns a null lookup into a red not-found error that names the input.
        ServerPlayer player = getEntityPlayer(username);
        if (player != null) return player;
        throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, "argument.entity.notfound.player", username));
    }

    public static ServerPlayer requireEntityPlayer(CommandSourceStack source) throws CommandRuntimeException {
        try {
            // A source that cannot provide a player throws CommandSyntaxException, which is
            // rethrown as a command error naming the source.
            return source.m_81375_();
        } catch (CommandSyntaxException e) {
            throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, "argument.entity.notfound.player", source.m_81368_()));
        }
    }

    @Nullable
    public static ServerPlayer getEntityPlayer(String username) {
        // The input is read by its length: 36 characters is a dashed UUID, 32 is a UUID with no
        // dashes, and anything else is compared without case against the names of online players.
        if (username == null || username.isEmpty()) return null;

        // A 36-character string that is not in UUID form makes UUID.fromString throw
        // IllegalArgumentException, which is not caught here.
        if (username.length() == 36) return getEntityPlayer(UUID.fromString(username));
        else if(username.length() == 32) {
            // The 32 hex digits are read as one 128-bit number; shifting right by 64 gives the
            // high half and longValue keeps the low 64 bits. For example
            // "00000000000000010000000000000002" gives high bits 1 and low bits 2. A character
            // that is not hex throws NumberFormatException.
            BigInteger bigInteger = new BigInteger(username, 16);
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return getEntityPlayer(uuid);
        }

        // The first name that matches wins.
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            if (player.m_7755_().getString().equalsIgnoreCase(username)) {
                return player;
            }
        }

        return null;
    }

    public static ServerPlayer getEntityPlayer(UUID uuid) {
        // A null UUID returns null without reaching the server.
        if (uuid == null) return null;
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(uuid);
    }

    public static GameProfile findProfile(String username) {
        if (username == null || username.isEmpty()) return null;

        // An online player's profile is used first; otherwise the server's profile cache is
        // checked by UUID, or by name through PixelmonPlayerUtils. A miss returns null.
        ServerPlayer playerMP = PixelmonCommandUtils.getEntityPlayer(username);
        if (playerMP != null) return playerMP.m_36316_();

        GameProfileCache cache = ServerLifecycleHooks.getCurrentServer().m_129927_();
        if (username.length() == 36) {
            UUID uuid = UUID.fromString(username);
            return cache.m_11002_(uuid).orElse(null);
        } else if(username.length() == 32) {
            BigInteger bigInteger = new BigInteger(username, 16);
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return cache.m_11002_(uuid).orElse(null);
        }
        return PixelmonPlayerUtils.getGameProfileNoLookup(cache, username);
    }

    /**
     * The message is a translation key, filled in with the raw input.
     */
    public static int requireInt(String input, String message) throws CommandRuntimeException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, message, input));
        }
    }

    /**
     * Both bounds are inclusive. With min 1 and max 6, "0" fails with argument.integer.low, "7"
     * with argument.integer.big and "x" with the caller's message. The range errors are thrown
     * inside the try but are not NumberFormatException, so they pass through the catch unchanged.
     */
    public static int requireInt(String input, int min, int max, String message, Object... data) throws CommandRuntimeException {
        try {
            int i = Integer.parseInt(input);
            if (i < min) {
                throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, "argument.integer.low", min, input));
            } else if (i > max) {
                throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, "argument.integer.big", max, input));
            }
            return i;
        } catch (NumberFormatException e) {
            throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, message, input, data));
        }
    }

    public static void require(boolean boo, String message, Object... data) throws CommandRuntimeException {
        if (!boo) endCommand(message, data);
    }

    @Nonnull
    public static<T> T require(Optional<T> optional, String message, Object... data) throws CommandRuntimeException {
        // endCommand always throws, so get is only reached when a value is present.
        if (!optional.isPresent()) endCommand(message, data);
        return optional.get();
    }

    @Nonnull
    public static<T> T require(T obj, String message, Object... data) throws CommandRuntimeException {

        // Null, Boolean false and an empty Collection count as failure; any other value is
        // returned as it is.
        if (obj == null) endCommand(message, data);
        else if (obj instanceof Boolean && !(Boolean) obj) endCommand(message, data);
        else if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) endCommand(message, data);

        //noinspection ConstantConditions
        return obj;
    }

    /**
     * Always throws a red, translated command exception built from the given message and data.
     */
    public static void endCommand(String message, Object... data) throws CommandRuntimeException {
        throw getException(PixelmonCommandUtils.format(ChatFormatting.RED, message, data));
    }

    public static CommandRuntimeException getException(String translation, Object... data) {
        // Unlike endCommand, this overload adds no color to the translated text.
        return getException(Component.m_237110_(translation, data));
    }

    public static CommandRuntimeException getException(MutableComponent translation) {
        // Every command error built here uses the subclass that skips recording a stack trace.
        return new FilledInStackTrace(translation);
    }

    @Nullable
    public static PlayerPartyStorage getPlayerStorage(ServerPlayer player) {
        // The result may be null, as the annotation says.
        return StorageProxy.getPartyNow(player);
    }

    public static PCStorage getComputerStorage(ServerPlayer player) {
        return StorageProxy.getPCForPlayerNow(player);
    }

    public static List<String> tabCompleteUsernames() {
        // Guava's newArrayList copies the names into a new list, so callers can change the result
        // freely.
        return Lists.newArrayList(ServerLifecycleHooks.getCurrentServer().m_7641_());
    }

    public static List<String> tabCompletePokemon() {
        return Lists.newArrayList(PixelmonSpecies.getFormattedEnglishNameSet());
    }

    public static List<String> tabCompleteWorld() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<String> worlds = Lists.newArrayList();
        // Each level key of the server becomes its resource location string, such as
        // "minecraft:overworld".
        for (ResourceKey<Level> key: server.m_129784_()) {
            worlds.add(key.m_135782_().toString());
        }
        return worlds;
    }

    public static ServerLevel getWorld(String[] args, CommandSourceStack sender) {
        // A missing first argument, or one that names no loaded level, falls back to the sender's
        // own level.
        if (args.length < 1) return sender.m_81372_();
        ServerLevel world = sender.m_81377_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocationHelper.of(args[0])));
        if (world == null) return sender.m_81372_();
        return world;
    }

    /**
     * Returns whether or not the given string can "kinda" be "resolved" to the given whole.
     *
     * @param original the potentially partial string to check against the "full" string
     * @param region the full string to check
     * @return whether or not original "could be" a given region
     */
    public static boolean doesStringStartWith(String original, String region) {
        // Checks whether region starts with original, ignoring case: ("pika", "Pikachu") is true,
        // ("Pikachus", "Pikachu") is false because original is longer, and an empty original is
        // always true.
        return region.regionMatches(true, 0, original, 0, original.length());
    }

    public static MutableComponent format(ChatFormatting color, String lang, Object... args) {
        return format(TextColor.m_131270_(color), lang, args);
    }

    public static MutableComponent format(ChatFormatting color, String lang, Consumer<MutableComponent> formatting, Object... args) {
        // The consumer runs after the color is set, so it can add to or replace that styling.
        MutableComponent textComponent = format(TextColor.m_131270_(color), lang, args);
        formatting.accept(textComponent);
        return textComponent;
    }

    public static MutableComponent format(TextColor color, String lang, Object... args) {
        MutableComponent message = Component.m_237110_(lang, args);
        // The color is applied through the component's own style, and the same component is
        // returned, so callers can keep chaining on it.
        message.m_6270_(message.m_7383_().m_131148_(color));
        return message;
    }

    public static MutableComponent format(String lang, Object... args) {
        // Gray is the default color for plain messages.
        return format(ChatFormatting.GRAY, lang, args);
    }

    public static void sendMessage(ServerPlayer target, ChatFormatting color, String string, Object... data) {
        target.m_213846_(format(color, string, data));
    }

    public static void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Object... data) {
        // The component is built only when the supplier is called.
        sender.m_288197_(() -> format(color, string, data), false);
    }

    public static void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Consumer<MutableComponent> formatting, Object... data) {
        sender.m_288197_(() -> format(color, string, formatting, data), false);
    }

    public static void sendMessage(CommandSourceStack sender, String string, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, data);
    }

    public static void sendMessage(CommandSourceStack sender, String string, Consumer<MutableComponent> formatting, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, formatting, data);
    }

    public static void sendMessage(ServerPlayer sender, String string, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, data);
    }

    public static boolean hasPermission(CommandSourceStack source, String permission) {
        try {
            // Sources that can supply a player are checked through PlayerHelper.
            ServerPlayer player = source.m_81375_();
            return PlayerHelper.hasPermission(player, permission);
        } catch (CommandSyntaxException e) {
            // A source that is not a player, so that getting a player throws, is granted every
            // permission.
            return true;
        }
    }

    public static void applySpecs(Pokemon pokemon, String[] specList) throws CommandRuntimeException {
        // A spec that fails to parse ends the command with the parser's error; a valid spec
        // changes the given Pokemon in place.
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(specList);

        if (!parseAttempt.wasSuccess()) {
            endCommand("pixelmon.command.general.invalid", parseAttempt.getError());
        }

        PokemonSpecification spec = parseAttempt.get();
        spec.apply(pokemon);
    }

    /**
     * Overriding fillInStackTrace to return this skips capturing a stack, so these exceptions are
     * cheap for ordinary command failures and carry an empty trace.
     */
    private static class FilledInStackTrace extends CommandRuntimeException {
        public FilledInStackTrace(Component message) {
            super(message);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }

}
