/*
 * Marks Pokédex entries as caught for a target player until the caught completion percentage
 * reaches a requested value, then calls update on the dex once. The percentage comes from args[1],
 * defaults to 100, and the loop never aims above 100.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class FillDexCommand extends PixelCommand {
    public FillDexCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "filldex", "/filldex [player] [percentage]", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // The percentage is read from args[1], after setupCommandTargets has placed the player at
        // args[0].
        int percentage = this.parsePercent(args);

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = StorageProxy.getPartyNow(target);

        // Filling starts at dex number 1 and moves up by one each pass.
        int dex = 1;

        // Entries are set one at a time in dex order, so a target of 50 fills the lowest numbers
        // first until half are caught. The percentage stops at 100, and so does the target.
        while(storage.playerPokedex.getCaughtCompletionPercentage() < Math.min(percentage, 100)){
            storage.playerPokedex.set(dex, PokedexRegistrationStatus.CAUGHT);
            dex++;
        }

        // update runs once after every set call, not once per entry.
        storage.playerPokedex.update();
    }

    private int parsePercent(String... args) {
        // A missing percentage means a full fill.
        if (args.length < 2) {
            return 100;
        }

        // A value that is not a number also falls back to 100. A value at or below the current
        // completion makes the loop set nothing.
        return NumberHelper.parseInt(args[1]).orElse(100);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
