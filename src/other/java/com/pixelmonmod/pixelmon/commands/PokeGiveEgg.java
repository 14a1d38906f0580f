/*
 * Server command that gives a player an egg built from a Pokémon spec typed on the command line.
 * execute checks the argument count, expands an @ selector by calling itself once per matched
 * player, then resolves the named player and refuses if that player is in a battle. It then builds
 * a PokemonSpec from the remaining arguments, creates the Pokémon, turns it into an egg and adds
 * it to the player's party. Success is reported to the sender and sent as a notification, while
 * unknown species and numeric parse errors produce red messages. Tab completion offers usernames
 * for the first argument and Pokémon for the second.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.EntitySelector;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class PokeGiveEgg extends PixelmonCommand {
    public PokeGiveEgg() {
    }

    /**
     * Returns the command word, which matches the one shown in the usage text below.
     */
    public String func_71517_b() {
        return "pokegiveegg";
    }

    public int func_82362_a() {
        return 2;
    }

    /**
     * Usage text, also printed in red by execute when fewer than two arguments are given.
     */
    public String func_71518_a(ICommandSender sender) {
        return "/pokegiveegg <player> <pokemon>";
    }

    public void execute(ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) {
            this.sendMessage(sender, "pixelmon.command.general.invalid", new Object[0]);
            this.sendMessage(sender, TextFormatting.RED, this.func_71518_a(sender));
        } else {
            if (args[0].startsWith("@")) {
                // Expand the selector and run the command once per matched player
                List<EntityPlayerMP> list = EntitySelector.func_179656_b(sender, args[0], EntityPlayerMP.class);
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    EntityPlayerMP p = (EntityPlayerMP)iterator.next();
                    // The same args array is overwritten on each pass and handed to the recursive
                    // call, so after the loop args[0] holds the last matched player's value rather
                    // than the selector.
                    args[0] = p.func_70005_c_();
                    this.execute(sender, args);
                }
            } else {
                try {
                    EntityPlayerMP player = this.getPlayer(args[0]);
                    if (player == null) {
                        this.sendMessage(sender, TextFormatting.RED, "pixelmon.command.general.invalidplayer", new Object[0]);
                        return;
                    }

                    if (BattleRegistry.getBattle(player) != null) {
                        this.sendMessage(sender, TextFormatting.RED, "pixelmon.command.general.inbattle", new Object[0]);
                        return;
                    }

                    // Kept only so the not-found message can echo the species argument as it was
                    // typed.
                    String name = args[1];
                    PlayerPartyStorage party = Pixelmon.storageManager.getParty(player);
                    // Every argument after the player feeds the spec: for args of length 3,
                    // copyOfRange(args, 1, 3) passes the species token and one extra spec token.
                    PokemonSpec spec = new PokemonSpec(Arrays.copyOfRange(args, 1, args.length));
                    // A null name is treated as a species the spec could not resolve, and in that
                    // case nothing is given.
                    if (spec.name != null) {
                        Pokemon pokemon = Pixelmon.pokemonFactory.create(spec).makeEgg();
                        // The egg is added to the party before either message is sent.
                        party.add(pokemon);
                        // The species text is translated from the key "pixelmon." plus the
                        // lowercased species name plus ".name".
                        this.sendMessage(sender, "pixelmon.command.give.givesuccessegg", new Object[]{player.func_145748_c_().func_150260_c(), I18n.func_74838_a("pixelmon." + pokemon.getSpecies().name.toLowerCase() + ".name")});
                        func_152374_a(sender, this, 0, "pixelmon.command.give.notifygiveegg", new Object[]{sender.func_70005_c_(), player.func_145748_c_().func_150260_c(), I18n.func_74838_a("pixelmon." + pokemon.getSpecies().name.toLowerCase() + ".name")});
                    } else {
                        this.sendMessage(sender, TextFormatting.RED, "pixelmon.command.general.notingame", new Object[]{name});
                    }
                } catch (NumberFormatException e) {
                    this.sendMessage(sender, TextFormatting.RED, "pixelmon.command.general.lvlerror", new Object[0]);
                }
            }

        }
    }

    /**
     * Completes usernames for the first argument and Pokémon for the second, and returns an empty
     * list for any later argument.
     */
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) {
            return this.tabCompleteUsernames(args);
        } else {
            return args.length == 2 ? this.tabCompletePokemon(args) : Collections.emptyList();
        }
    }
}
