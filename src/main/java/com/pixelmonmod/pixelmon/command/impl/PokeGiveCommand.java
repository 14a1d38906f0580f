/*
 * Creates a Pokémon from a spec and adds it to a target player's storage. After setup, the first
 * argument names the player and the remaining words are parsed as one specification. The created
 * Pokémon is announced on the event bus before it is stored. A listener can stop the give at that
 * point. Sender and listener messages differ for eggs and for hatched Pokémon.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Gives a player a new Pokémon built from a spec. It goes to the party, or to the PC when the
 * party is full.
 */
public class PokeGiveCommand extends PixelCommand {
    public PokeGiveCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokegive", "/pokegive [player] <spec>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // A player and at least one spec word are needed; args[1] is read below when creation
        // fails.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // Storage is resolved before the spec is parsed, so an invalid player is reported even
        // when the spec is also bad.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

        // Everything after the player is one spec, e.g. "pikachu lvl:50 shiny".
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(Arrays.copyOfRange(args, 1, args.length));
        // A parse failure ends the command with the parser's error message, e.g. for an unknown
        // key in the spec.
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        // A null from create() is reported with args[1], the first spec word only.
        Pokemon pokemon = PixelmonCommandUtils.require(parseAttempt.get().create(), "pixelmon.command.general.notingame", args[1]);

        // A true result from post skips storage.add and every message, so a listener that stops
        // the give leaves the sender with no reply.
        if (Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, PokemonReceivedEvent.Constants.COMMAND))) {
            return;
        }
        // The Pokémon is stored only after the event has passed, so no listener sees it already in
        // the player's storage.
        storage.add(pokemon);

        String playerName = player.m_7755_().getString();
        // Eggs get their own translation keys, so the sender and listeners see an egg-specific
        // wording for the same give.
        if (pokemon.isEgg()) {
            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.give.givesuccessegg", playerName, pokemon.getTranslatedName());
            PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.give.notifygiveegg", sender.m_81368_(), playerName, pokemon.getTranslatedName());
        } else {
            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.give.givesuccess", playerName, pokemon.getTranslatedName());
            PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.give.notifygive", sender.m_81368_(), playerName, pokemon.getTranslatedName());
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        // The list is copied from SPEC_REQUIREMENTS before Pokémon names are appended, so the
        // shared constant stays unchanged across calls.
        List<String> completions = Lists.newArrayList(PixelmonCommandUtils.SPEC_REQUIREMENTS);
        completions.addAll(PixelmonCommandUtils.tabCompletePokemon());
        return completions;
    }
}
