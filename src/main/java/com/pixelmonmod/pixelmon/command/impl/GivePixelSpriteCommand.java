/*
 * Builds a Pokémon from a spec and gives the target player its photo item rather than the Pokémon
 * itself. The spec words after the player are parsed by PokemonSpecificationProxy into a
 * specification. That specification creates the Pokémon, and SpriteItemHelper turns it into an
 * ItemStack. DropItemHelper then hands the stack to the player.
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
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Gives a player the sprite item (the photo item) of a Pokémon built from a spec.
 */
public class GivePixelSpriteCommand extends PixelCommand {
    public GivePixelSpriteCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "givepixelsprite", "/givepixelsprite [player] <spec>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // At least a player and one spec word are required, because args[1] is read below for the
        // error text.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // Every word from index 1 onward forms the spec; for "<player> pikachu shiny" the parser
        // receives ["pikachu", "shiny"].
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(Arrays.copyOfRange(args, 1, args.length));
        // A failed parse ends the command with the parser's own error rather than the generic
        // invalid text.
        if (!parseAttempt.wasSuccess()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        }
        // If create() yields null, the error quotes only the first spec word, e.g. "pikachu" from
        // "pikachu shiny", not the whole spec.
        Pokemon pokemon = PixelmonCommandUtils.require(parseAttempt.get().create(), "pixelmon.command.general.notingame", args[1]);

        ItemStack sprite = SpriteItemHelper.getPhoto(pokemon);
        // The false flag is passed through to giveItemStack unchanged.
        DropItemHelper.giveItemStack(player, sprite, false);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.givepixelsprite.success", player.m_7755_().getString(), pokemon.getTranslatedName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        // Lists.newArrayList copies SPEC_REQUIREMENTS into a fresh list, so adding Pokémon names
        // never alters the shared constant.
        List<String> completions = Lists.newArrayList(PixelmonCommandUtils.SPEC_REQUIREMENTS);
        completions.addAll(PixelmonCommandUtils.tabCompletePokemon());
        return completions;
    }
}
