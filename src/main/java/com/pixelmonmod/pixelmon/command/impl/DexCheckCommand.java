/*
 * Reports a player's Pokédex progress to the command sender. execute settles the argument array
 * with setupCommandTargets and reads args[0] as the target player. That player's party storage
 * supplies playerPokedex. With one argument it sends the seen count, the caught count and a
 * completion percentage. With a second argument it sends a message chosen by that species'
 * registration status.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Shows whether a player has seen or caught a species, and how far their Pokédex is filled.
 */
public class DexCheckCommand extends PixelCommand {
    public DexCheckCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "dexcheck", "/dexcheck [player] [pokemon]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // The rest of the method reads only args[0] and args[1], so an array longer than two after
        // setup is rejected with the usage text.
        if (args.length > 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

        if (args.length == 1) {
            // Locale.ROOT fixes the decimal point, so a completion of 42.857 always prints as
            // "42.9" and never as "42,9" under another server locale.
            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.dexcheck.total", player.m_7755_().getString(),
                    storage.playerPokedex.countSeen(), storage.playerPokedex.countCaught(), String.format(Locale.ROOT, "%.1f", storage.playerPokedex.getCaughtCompletionPercentage()));
            return;
        }

        // The second argument goes to fromNameOrDex exactly as typed, and a null result ends the
        // command with the notingame message, which echoes that text back.
        Species species = PixelmonCommandUtils.require(PixelmonSpecies.fromNameOrDex(args[1]), "pixelmon.command.general.notingame", args[1]);
        PokedexRegistrationStatus status = storage.playerPokedex.get(species);
        // The key comes from the status constant's name, lowercased with Locale.ROOT, so a
        // constant named SEEN selects pixelmon.command.dexcheck.seen; every status needs a
        // matching translation key.
        PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.dexcheck." + status.name().toLowerCase(Locale.ROOT), player.m_7755_().getString(), Component.m_237115_(species.getTranslationKey()));
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Only a sender allowed to target others gets player names in the first slot; anyone else
        // is offered Pokémon names in every slot.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return PixelmonCommandUtils.tabCompletePokemon();
    }
}
