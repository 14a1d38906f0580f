/*
 * Builds a fixed test scoreboard and shows it to the player who ran the command. The board is
 * placed at the centre right and has three text lines: the first is marked as the title and the
 * second has an image entry. The name, usage and permission level are also given by overrides.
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
        super(dispatcher, "devsb", "/devsb", 0);
    }

    @Override
    public String getName() {
        return "devsb";
    }

    @Override
    public String getUsage(CommandSourceStack sender) {
        return "/devsb";
    }

    @Override
    public int getRequiredPermissionLevel() {
        // This override decides the level the command reports, whatever level was passed to the
        // constructor.
        return 2;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The board is shown to this player in the last step.
        ServerPlayer serverPlayer = sender.m_81375_();
        Scoreboard scoreboard = new Scoreboard("test_board", ScreenBoardPosition.CENTER_RIGHT);
        // textLine returns the line it added, so title() applies only to this first line.
        scoreboard.textLine(Component.m_237113_("Test Text 1")).title();
        // Puts a white-tinted image entry on the second line, next to its text.
        scoreboard.textLine(Component.m_237113_("Test Text 2")).entry(ImageEntry.of(ResourceLocationHelper.of("pixelmon:"), Color.WHITE, 10f, 10f));
        scoreboard.textLine(Component.m_237113_("Test Text 33"));
        // Called after all three lines are added, so the player is given the complete board.
        scoreboard.player(serverPlayer);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
        // Suggests Pokémon names for the first argument only and gives an empty list for any later
        // position.
        return args.length == 1 ? PixelmonCommandUtils.tabCompletePokemon() : Collections.emptyList();
    }
}
