/*
 * Lists each slot of a player's party to the sender: a hover text for each Pokémon, and
 * placeholder lines for empty slots and eggs. execute decides whether the name goes through the
 * normal target setup, and findUuid turns it into a UUID whose party is loaded through
 * StorageProxy.getPartyNow. When the config allows offline checks, the UUID comes from a profile
 * lookup. Otherwise the player must be online, and those holding the exempt permission can only be
 * viewed by senders who hold it too.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeSeeCommand extends PixelCommand
{
    public PokeSeeCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "pokesee", "/pokesee [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException
    {
        // An offline player's name stays for findUuid when pokesee may check offline players.
        if (args.length == 0 || PixelmonCommandUtils.getEntityPlayer(args[0]) != null || !PixelmonConfigProxy.getCommands().isPokeseeAllowOfflineCheck()) {
            args = setupTargetOrSourceAsTarget(sender, args, 0);
        }

        // The party is fetched by UUID rather than from an online player entity, which lets the
        // offline-profile path work.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(StorageProxy.getPartyNow(findUuid(sender, args[0])), "pixelmon.command.general.invalidplayer");
        Pokemon[] party = storage.getAll();

        // The lambda below needs an effectively final reference, and args was reassigned above.
        String[] finalArgs = args;
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.AQUA, "pixelmon.command.pokesee.header", finalArgs[0]), false);

        // Each slot in the storage array gives one message, so empty slots still show and slot
        // order is kept.
        for (Pokemon pokemon : party) {
            if (pokemon == null) {
                sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokesee.empty"), false);
            } else if (pokemon.isEgg()) {
                sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokesee.egg"), false);
            } else {
                sender.m_288197_(() -> CommandHelper.getHoverTextPokemon(pokemon), false);
            }
        }
    }

    /**
     * The config flag picks the branch; the offline branch looks up a profile by name and does not
     * check the exempt permission.
     */
    private UUID findUuid(CommandSourceStack sender, String username) throws CommandSyntaxException
    {
        if (PixelmonConfigProxy.getCommands().isPokeseeAllowOfflineCheck()) {
            GameProfile profile = PixelmonCommandUtils.require(PixelmonCommandUtils.findProfile(username), "pixelmon.command.general.invalidplayer");
            return profile.getId();
        } else {
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(username);

            // The check refuses only when the target is exempt and the sender is not; two exempt
            // players can still view each other.
            if (PlayerHelper.hasPermission(player, "pixelmon.pokesee.exempt") && !PlayerHelper.hasPermission(sender.m_81375_(), "pixelmon.pokesee.exempt")) {
                throw PixelmonCommandUtils.getException("pixelmon.command.pokesee.exempt", username);
            }

            return player.m_20148_();
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException
    {
        if (args.length == 1 && hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
