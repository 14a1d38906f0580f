/*
 * Builds a fixed test scoreboard for /devsb and hands it to the ServerPlayer obtained from the
 * sender. execute does not read the arguments, though tab completion still offers Pokémon names.
 */
package com.pixelmonmod.pixelmon.command.impl.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.Scoreboard;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry.ImageEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.type.ScreenBoardPosition;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class DevScoreboardCommand extends PixelCommand {
    public DevScoreboardCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "devsb", "/devsb", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] arguments) throws CommandRuntimeException, CommandSyntaxException {
        ServerPlayer serverPlayer = sender.m_81375_();

        // Lines are added in order: the title line first, then the line carrying an image entry,
        // then a plain third line. The board is placed at CENTER_RIGHT under the id test_board.
        Scoreboard scoreboard = new Scoreboard("test_board", ScreenBoardPosition.CENTER_RIGHT);
        scoreboard.textLine(Component.m_237113_("Test Text 1")).title();
        scoreboard.textLine(Component.m_237113_("Test Text 2")).entry(ImageEntry.of(ResourceLocationHelper.of("pixelmon:"), Color.WHITE, 10, 10));
        scoreboard.textLine(Component.m_237113_("Test Text 33"));

        // player is called last, after every line is in place.
        scoreboard.player(serverPlayer);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos targetPos) {
        // Pokémon names are offered for the first argument only; any later position gets an empty
        // list.
        return args.length == 1 ? PixelmonCommandUtils.tabCompletePokemon() : Collections.emptyList();
    }
}
