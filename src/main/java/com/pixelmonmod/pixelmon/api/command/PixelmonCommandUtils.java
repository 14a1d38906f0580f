/*
 * Static helpers for commands: they turn a username, a 32- or 36-character UUID string or an @
 * selector into online players or cached profiles, parse and bound-check arguments, and build
 * coloured translatable messages. Failures all take one route: require, requireInt and endCommand
 * build a red translated component through format and throw it, via getException, as a
 * CommandRuntimeException whose stack trace is never recorded. Player and profile lookups read the
 * running server from ServerLifecycleHooks, so they only work while a server is running. Every
 * format overload ends in the TextColor variant, so all messages built here share one colouring
 * step.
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
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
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

    public static final ThreadPool THREAD_POOL = ThreadPool.createNewThreadPool("Pixelmon Commands", 2);

    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    /**
     * Holds the requirement names as they were when this class was initialised; later changes to
     * the proxy's set are not reflected in this list.
     */
    public static final List<String> SPEC_REQUIREMENTS = Lists.newArrayList(PokemonSpecificationProxy.getRequirementNames());
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");
    public static final List<String> TARGET_SELECTORS = Lists.newArrayList("@p", "@r", "@a", "@e", "@s");


    /**
     * Sends translated feedback to the sender, also broadcasting it to admins.
     *
     * @param sender          The sender of the feedback
     * @param command         The command that's sending the feedback (unused)
     * @param operationType   Unused.
     * @param translatedText  The text to use in the feedback
     * @param translatedTextObjects The text objects for the feedback
     */
    public static void notifyCommandListener(CommandSourceStack sender, PixelCommand command, int operationType, String translatedText, Object... translatedTextObjects) {
        sender.m_288197_(() -> Component.m_237110_(translatedText, translatedTextObjects), true);
    }

    public static String[] setupCommandTargets(PixelCommand command, CommandSourceStack sender, String[] args, int playerIndex) throws CommandRuntimeException, CommandSyntaxException {
        if (args.length > playerIndex) {
            String selector = args[playerIndex];
            if (selector.startsWith("@")) {
                List<? extends Entity> playerMatches = getEntitySelector(selector).m_121160_(sender);
                // Ends the command with argument.entity.notfound.player naming the selector when
                // nothing matched.
                require(playerMatches, "argument.entity.notfound.player", selector);
                if (!playerMatches.isEmpty()) {
                    // Taking the first match out of the list leaves the loop below with only the
                    // others; the first match is handed back to the caller rather than executed
                    // here.
                    Entity first = playerMatches.remove(0);
                    for (Entity entity : playerMatches) {
                        if (!(entity instanceof ServerPlayer)) {
                            continue;
                        }
                        // A fresh clone per match keeps each execution's arguments separate and
                        // leaves the caller's array untouched until the first match's name is
                        // written.
                        String[] newArgs = args.clone();
                        newArgs[playerIndex] = entity.m_7755_().getString();
                        command.execute(sender, newArgs);
                    }
                    // Writes into the caller's array in place; the array returned is that same
                    // object.
                    args[playerIndex] = first.m_7755_().getString();
                    return args;
                }
            }
        }
        return command.setupTargetOrSourceAsTarget(sender, args, playerIndex);
    }

    /**
     * A malformed selector string surfaces as CommandSyntaxException from the parser.
     */
    public static EntitySelector getEntitySelector(String username) throws CommandSyntaxException {
        return new EntitySelectorParser(new StringReader(username), true).m_121377_();
    }

    /**
     * Unlike getEntityPlayer, never returns null: a missing player becomes a red
     * argument.entity.notfound.player error carrying the username.
     */
    @Nonnull
    public static ServerPlayer requireEntityPlayer(String username) throws CommandRuntimeException {
        ServerPlayer player = getEntityPlayer(username);
        if (player != null) {
            return player;
        }
        throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", username));
    }

    /**
     * A source for which m_81375_ throws is reported with the same not-found key, naming the
     * source by m_81368_.
     */
    public static ServerPlayer requireEntityPlayer(CommandSourceStack source) throws CommandRuntimeException {
        try {
            return source.m_81375_();
        } catch (CommandSyntaxException e) {
            throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", source.m_81368_()));
        }
    }

    @Nullable
    public static ServerPlayer getEntityPlayer(String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        // The input is classified by length alone. Exactly 36 characters is parsed as a dashed
        // UUID, and an invalid one makes UUID.fromString throw IllegalArgumentException. Exactly
        // 32 is read as hex, and non-hex text makes BigInteger throw NumberFormatException. Any
        // other length is compared with online player names.
        if (username.length() == 36) {
            //A UUID
            return getEntityPlayer(UUID.fromString(username));
        } else if (username.length() == 32) {
            //A UUID without dashes
            BigInteger bigInteger = new BigInteger(username, 16);
            // The top 64 bits become the most significant long and the low 64 the least. For
            // example, sixteen hex digits ending in 1 followed by sixteen ending in 2 give most =
            // 1 and least = 2. longValue keeps only the low 64 bits, so a leading digit of 8 or
            // above still maps to the negative long with the same bit pattern.
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return getEntityPlayer(uuid);
        } else {
            // Linear scan of the online players; the first whose name matches ignoring case is
            // returned.
            for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
                if (player.m_7755_().getString().equalsIgnoreCase(username)) {
                    return player;
                }
            }
            return null;
        }
    }

    /**
     * Find an online player by UUID
     *
     * @param uuid The UUID of the player
     */
    public static ServerPlayer getEntityPlayer(UUID uuid) {
        if (uuid == null) {
            return null;
        } else {
            return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(uuid);
        }
    }

    /**
     * Find the GameProfile of a Player by UUID or IGN, whether they're currently online or offline
     *
     * @param username The UUID or IGN of the player
     */
    public static GameProfile findProfile(String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        // Online players are checked first, and their current profile is returned; only otherwise
        // is the server's profile cache consulted.
        ServerPlayer playerMP = getEntityPlayer(username);
        if (playerMP != null) {
            return playerMP.m_36316_();
        } else {
            GameProfileCache cache = ServerLifecycleHooks.getCurrentServer().m_129927_();

            // Uses the same length-based classification and parsing as getEntityPlayer, with the
            // same exceptions for malformed UUID or hex strings.
            if (username.length() == 36) {
                //A UUID
                UUID uuid = UUID.fromString(username);
                return cache.m_11002_(uuid).orElse(null);
            } else if (username.length() == 32) {
                //A UUID without dashes
                BigInteger bigInteger = new BigInteger(username, 16);
                UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
                return cache.m_11002_(uuid).orElse(null);
            }

            // Any other length is treated as a name and handed to getGameProfileNoLookup with the
            // cache.
            return PixelmonPlayerUtils.getGameProfileNoLookup(cache, username);
        }
    }

    /**
     * Non-numeric text and values outside the int range both fail parseInt and end the command,
     * with the input as the message's only argument.
     */
    public static int requireInt(String input, String message) throws CommandRuntimeException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw getException(format(ChatFormatting.RED, message, input));
        }
    }

    /**
     * Bounds are inclusive. With low 1 and high 6, "0" fails with argument.integer.low and "7"
     * with argument.integer.big, each message carrying the bound and then the input.
     */
    public static int requireInt(String input, int low, int high, String message, Object... data) throws CommandRuntimeException {
        OptionalInt parsedInt = NumberHelper.parseInt(input);
        if (parsedInt.isEmpty()) {
            throw getException(format(ChatFormatting.RED, message, input, data));
        }
        int i = parsedInt.getAsInt();
        if (i < low) {
            throw getException(format(ChatFormatting.RED, "argument.integer.low", low, input));
        } else if (i > high) {
            throw getException(format(ChatFormatting.RED, "argument.integer.big", high, input));
        }
        return i;
    }

    public static void require(boolean b, String message, Object... data) throws CommandRuntimeException {
        if (!b) {
            endCommand(message, data);
        }
    }

    @Nonnull
    public static <T> T require(Optional<T> optional, String message, Object... data) throws CommandRuntimeException {
        // endCommand always throws, so get() below only runs on a present value.
        if (!optional.isPresent()) {
            endCommand(message, data);
        }
        return optional.get();
    }

    @Nonnull
    public static <T> T require(T obj, String message, Object... data) throws CommandRuntimeException {
        // Null, Boolean false and an empty Collection each count as failure. Any other value, an
        // empty String for example, passes and is returned unchanged.
        if (obj == null) {
            endCommand(message, data);
        } else if (obj instanceof Boolean && !(boolean) obj) {
            endCommand(message, data);
        } else if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) {
            endCommand(message, data);
        }
        return obj;
    }

    /**
     * Always throws, so callers can treat any code after it as unreachable.
     */
    public static void endCommand(String message, Object... data) throws CommandRuntimeException {
        throw getException(format(ChatFormatting.RED, message, data));
    }

    /**
     * Builds the component without the red colour that endCommand and the require helpers add
     * through format.
     */
    public static CommandRuntimeException getException(String translation, Object... data) {
        return getException(Component.m_237110_(translation, data));
    }

    public static CommandRuntimeException getException(MutableComponent translation) {
        // Wraps the message in FilledInStackTrace, so no stack trace is captured.
        return new FilledInStackTrace(translation);
    }

    @Deprecated(forRemoval = true, since = "9.2.7")
    @Nullable
    public static PlayerPartyStorage getPlayerStorage(ServerPlayer player) {
        return StorageProxy.getPartyNow(player);
    }

    public static PCStorage getComputerStorage(ServerPlayer player) {
        return StorageProxy.getPCForPlayerNow(player);
    }

    public static List<String> tabCompleteUsernames() {
        return Lists.newArrayList(ServerLifecycleHooks.getCurrentServer().m_7641_());
    }

    public static List<String> tabCompletePokemon() {
        return Lists.newArrayList(PixelmonSpecies.getFormattedEnglishNameSet());
    }

    public static List<String> tabCompleteWorld() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<String> worlds = Lists.newArrayList();
        // Collects the namespace:path string of each key's location, in the order m_129784_ yields
        // them.
        for (ResourceKey<Level> key: server.m_129784_()) {
            worlds.add(key.m_135782_().toString());
        }
        return worlds;
    }


    /**
     * args[0], when present, is read as a resource location naming a level. An unknown name falls
     * back to the same result as empty args rather than failing the command.
     */
    public static ServerLevel getWorld(String[] args, CommandSourceStack sender) {
        if (args.length < 1) {
            return sender.m_81372_();
        } else {
            ServerLevel world = sender.m_81377_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocationHelper.of(args[0])));
            if (world == null) {
                return sender.m_81372_();
            }
            return world;
        }
    }

    /**
     * Case-insensitive prefix test of region against original. For example, original "pik" with
     * region "Pikachu" gives true; an original longer than region gives false, and an empty
     * original gives true.
     */
    public static boolean doesStringStartWith(String original, String region) {
        return region.regionMatches(true, 0, original, 0, original.length());
    }

    public static MutableComponent format(ChatFormatting color, String lang, Object... args) {
        return format(TextColor.m_131270_(color), lang, args);
    }

    /**
     * The consumer runs after the colour is applied, so any style changes it makes take
     * precedence.
     */
    public static MutableComponent format(ChatFormatting color, String lang, Consumer<MutableComponent> formatting, Object... args) {
        MutableComponent textComponent = format(TextColor.m_131270_(color), lang, args);
        formatting.accept(textComponent);
        return textComponent;
    }

    public static MutableComponent format(TextColor color, String lang, Object... args) {
        MutableComponent message = Component.m_237110_(lang, args);
        message.m_6270_(message.m_7383_().m_131148_(color));
        return message;
    }

    /**
     * Messages sent without an explicit colour go through here and are gray.
     */
    public static MutableComponent format(String lang, Object... args) {
        return format(ChatFormatting.GRAY, lang, args);
    }

    public static void sendMessage(ServerPlayer target, ChatFormatting color, String string, Object... data) {
        target.m_213846_(format(color, string, data));
    }

    public static void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Object... data) {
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

    /**
     * Only sources that resolve to a player are checked through PlayerHelper; any source for which
     * m_81375_ throws gets true.
     */
    public static boolean hasPermission(CommandSourceStack source, String permission) {
        try {
            ServerPlayer ServerPlayer = source.m_81375_();
            return PlayerHelper.hasPermission(ServerPlayer, permission);
        } catch (CommandSyntaxException e) {
            // assume success for server + cmd block users
            return true;
        }
    }

    /**
     * The whole array is parsed as one specification. A failed parse ends the command with the
     * parser's error, so apply only runs on a successful parse.
     */
    public static void applySpecs(Pokemon pokemon, String[] specList) throws CommandRuntimeException {
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(specList);
        if (!parseAttempt.wasSuccess()) {
            endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        PokemonSpecification spec = parseAttempt.get();
        spec.apply(pokemon);
    }

    /**
     * Returning this without calling super leaves no stack trace recorded, which keeps building
     * these exceptions cheap.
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
