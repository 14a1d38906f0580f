/*
 * Applies a list of Pokémon specifications to one Pokémon in a player's party, changing that
 * Pokémon in place. The player argument is optional. After the target is set up, args[0] is the
 * player, args[1] is the slot and everything from args[2] onward is passed to applySpecs. Tab
 * completion moves from usernames to slots to specification requirements as the sender types more
 * words.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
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

public class PokeEditCommand extends PixelCommand {


    public PokeEditCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher,"pokeedit", "/pokeedit [player] <slot> <specs...>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {

        // The target setup lets args[0] be read as the player name, so at least three entries are
        // needed: player, slot and one spec.
        args = setupTargetOrSourceAsTarget(sender, args, 0);

        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // This slot error key takes no argument, unlike other commands that pass the typed text
        // into their invalid-slot message.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot");

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_());

        // The specs are every entry after the slot, so [Steve, 2, shiny, lvl:50] passes [shiny,
        // lvl:50] to applySpecs.
        String[] specList = Arrays.copyOfRange(args, 2, args.length);
        PixelmonCommandUtils.applySpecs(pokemon, specList);

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokeedit.edited", pokemon.getLocalizedName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = this.hasPermissionOtherTarget(sender);
        switch (args.length) {
            case 0: {
                return super.getTabCompletions(server, sender, args, pos);
            }
            case 1: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;
            }
            // Without target permission, case 2 falls out of the switch, so the second word and
            // all later words complete to SPEC_REQUIREMENTS.
            case 2: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
            }
        }
        return PixelmonCommandUtils.SPEC_REQUIREMENTS;
    }

}
