/*
 * Marks Pokédex entries as caught until the target player's caught-completion percentage reaches a
 * requested value, then calls `update` once. The player comes from `setupCommandTargets` at index
 * 0, and the optional percentage comes from the second argument. Entries are set one after
 * another, starting at dex number 1 and counting up.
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
        // Completion can never exceed 100%, so a higher target would never end the loop
        int percentage = Math.min(parsePercent(args), 100);
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // The party comes from `StorageProxy.getPartyNow` and is used without the `require` check
        // the other commands apply.
        PlayerPartyStorage storage = StorageProxy.getPartyNow(target);
        // Numbering starts at 1, and each pass sets the next number whether or not it was already
        // caught. With a percentage of 0 or below, the loop never runs and only `update` takes
        // effect.
        int dex = 1;
        while (storage.playerPokedex.getCaughtCompletionPercentage() < percentage) {
            storage.playerPokedex.set(dex, PokedexRegistrationStatus.CAUGHT);
            ++dex;
        }
        // `update` runs once after all entries are set, not once per entry.
        storage.playerPokedex.update();
    }

    /**
     * A missing or non-integer second argument yields 100; for example, "abc" gives 100, while
     * "-5" gives -5, which the loop then treats as already reached.
     */
    private int parsePercent(String... args) {
        if (args.length < 2) {
            return 100;
        }
        return NumberHelper.parseInteger(args[1]).orElse(100);
    }

    @Override
    public List<String> getTabCompletions(final MinecraftServer server, final CommandSourceStack sender, String[] args, final BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered only to senders with permission for other targets; every other
        // case goes to the parent.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
