/*
 * Shows a player's Pokémon from one computer box in chat. Arguments are first resolved into a
 * target player, then that player's computer storage is looked up. A 1-based box number is checked
 * against the storage's box count and used to read that box. Each occupied slot becomes a
 * hover-text line, and the lines are sent under a header naming the player and box.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CompSeeCommand extends PixelCommand {

    private static final List<String> ALIASES = Lists.newArrayList("pokecompsee", "pcompsee");

    public CompSeeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "compsee", "/compsee [player] <box>", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // At least two arguments are needed after target setup. Fewer leads to an invalid-usage
        // message followed by the usage text.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getComputerStorage(player), "pixelmon.command.general.invalidplayer");

        // With three or more arguments the box number is read from the third, otherwise from the
        // second. It must lie between 1 and the box count, so typing "3" reads storage box index
        // 2.
        int box = PixelmonCommandUtils.requireInt(
                (args.length >= 3 ? args[2] : args[1]), 1, storage.getBoxCount(), "pixelmon.command.compsee.notspecified"
        );

        List<Component> pokemonList = searchComputerPokemon(storage.getBox(box - 1));

        // An empty list means every scanned slot was null, which ends the command with the
        // no-results key before any header is sent.
        if (pokemonList.isEmpty()) PixelmonCommandUtils.endCommand("pixelmon.command.compsee.noresults");

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.AQUA, "pixelmon.command.compsee.header", player.m_7755_().getString(), "" + box), false);

        for (Component c : pokemonList) {
            sender.m_288197_(() -> c, false);
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // A username list is offered for the first argument only when the sender may target other
        // players. Otherwise box numbers are suggested, and range(1, 100) yields "1" to "99".
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
    }

    private List<Component> searchComputerPokemon(PCBox box) {
        // A fixed 30 slots are scanned whatever size the box actually has.
        int boxLimit = 30;
        List<Component> pokemonList = Lists.newArrayList();
        for (int slot = 0; slot < boxLimit; slot++) {
            Pokemon pokemon = box.get(slot);
            // Null slots are skipped, so the list holds only occupied slots, in slot order.
            if (pokemon != null) {
                // Boxes and slots are shown 1-based: index 0 appears as 1.
                pokemonList.add(CommandHelper.getHoverTextPokemon(pokemon, box.getBoxNumber() + 1, slot + 1));
            }
        }
        return pokemonList;
    }
}
