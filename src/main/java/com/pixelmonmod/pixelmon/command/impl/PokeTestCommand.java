/*
 * Checks whether the Pokémon in a chosen party slot of a player matches a Pokémon specification
 * typed as command arguments, and reports a green match or red no-match message to the sender.
 * executeCommand first normalizes the target arguments. It then resolves the player, the party
 * storage and the slot, joins the remaining tokens into one spec string and parses it. Each failed
 * lookup or parse ends the command with its own translation key. getTabCompletions suggests names,
 * slots or spec keys depending on how many arguments are typed and whether the sender may target
 * other players.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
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

public class PokeTestCommand extends PixelCommand {

    public PokeTestCommand(CommandDispatcher<CommandSourceStack> dispatchers) {
        super(dispatchers, "poketest", "/poketest [player] <slot> <specs...>", 2);
    }

    @Override
    public boolean executeCommand(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        // The following lines read args[0], args[1] and args[2] onward, so fewer than three tokens
        // must end the command with the usage text before they are reached.
        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // The slot is accepted as 1 to 6 and shifted to a zero-based index below, so slot 1 reads
        // party index 0.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot");
        // An empty slot ends the command with a message naming the target player.
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_());

        // Every token after the slot is rejoined with single spaces, so tokens target, 3, a, b
        // give the spec string "a b".
        String[] specList = Arrays.copyOfRange(args, 2, args.length);
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(String.join(" ", specList));
        if(!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }

        PokemonSpecification spec = parseAttempt.get();

        // The boolean result mirrors the match, so true is returned only when the spec matches
        // this Pokémon.
        if (spec.matches(pokemon)) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.poketest.match", pokemon.getLocalizedName()), false);
            return true;
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.poketest.nomatch", pokemon.getLocalizedName()), false);
            return false;
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        // Case 2 without permission has no return, so it falls out of the switch to spec
        // suggestions. With one typed argument, a sender without that permission gets slots,
        // because their slot comes first.
        switch (args.length) {
            case 0:
                return super.getTabCompletions(server, sender, args, pos);
            case 1:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;

            case 2:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
        }
        return PixelmonCommandUtils.SPEC_REQUIREMENTS;
    }
}
