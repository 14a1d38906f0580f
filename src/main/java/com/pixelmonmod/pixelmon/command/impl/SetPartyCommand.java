/*
 * Sets one slot of a player's party. After setupCommandTargets, the arguments are read as player,
 * slot and spec words. Before anything is written, the player must be out of battle, the slot must
 * be 1 to 6 and the spec must parse and create a Pokémon. So a bad slot or spec leaves the party
 * unchanged. The new Pokémon is then written at index slot - 1. Tab completion offers a player
 * name, then slots, then spec words, and shifts one place earlier when the sender may not target
 * others.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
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
 * Puts a new Pokémon built from a spec into one slot of a player's party, replacing whatever was
 * there.
 */
public class SetPartyCommand extends PixelCommand {
    public SetPartyCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "setparty", "/setparty [player] <slot> <spec>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // Three is the minimum after target setup: the player, the slot and at least one spec
        // word.
        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // A player in a battle can't have the party changed, and this is checked before the slot
        // or spec is even parsed.
        if (BattleRegistry.getBattle(player) != null) {
            PixelmonCommandUtils.endCommand("pixelmon.command.general.inbattle");
        }
        // Slots are typed 1 to 6 and stored 0 to 5, so typing 6 writes index 5 at the set call
        // below.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);

        // Everything from index 2 to the end forms the spec; for example, [name, 3, eevee, shiny]
        // gives [eevee, shiny].
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(Arrays.copyOfRange(args, 2, args.length));
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        // create() with no argument yields a Pokemon, not an entity. An empty result is reported
        // with only the first spec word.
        Pokemon pokemon = PixelmonCommandUtils.require(parseAttempt.get().create(), "pixelmon.command.general.notingame", args[2]);

        // retrieveAll("Command") runs before the slot is overwritten, the same order TeachCommand
        // uses before it changes a moveset.
        storage.retrieveAll("Command");
        storage.set(slot - 1, pokemon);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.setparty.success", player.m_7755_().getString(), slot, pokemon.getTranslatedName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // other decides where the slot sits. With permission to target others, the first argument
        // is a player name and slots come second; without it, slots come first.
        boolean other = this.hasPermissionOtherTarget(sender);
        if (args.length == 1) {
            return other ? PixelmonCommandUtils.tabCompleteUsernames() : PixelmonCommandUtils.PARTY_SLOTS;
        }
        if (args.length == 2 && other) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        // From the spec position on, spec keywords then Pokémon names are offered; without target
        // permission this starts at the second argument.
        List<String> completions = Lists.newArrayList(PixelmonCommandUtils.SPEC_REQUIREMENTS);
        completions.addAll(PixelmonCommandUtils.tabCompletePokemon());
        return completions;
    }
}
