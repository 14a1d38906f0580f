/*
 * Turns the fossil the player holds into level-1 Pokémon in their party: one per fossil, or as
 * many as the held stack allows when the first argument is "all". execute validates the main hand,
 * asks getFossilSpecies for the species, and stops when that returns null. Fossils of generation 8
 * need a fossil of the same item class in the off hand, and getGen8FossilSpecies maps that
 * unordered pair to one of four species. Pokémon creation runs as a task on a shared thread pool,
 * while the message and the stack decrements happen straight away.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RedeemFossilCommand extends PixelCommand {

    /**
     * Extra command names returned by getAliases; the one static list is shared by every instance.
     */
    private static final List<String> ALIASES = Lists.newArrayList("restorefossil", "fossil");

    public RedeemFossilCommand(CommandDispatcher<CommandSourceStack> dispatchers) {
        super(dispatchers, "redeemfossil", "/redeemfossil [all]", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if(held.m_41619_() || held.m_41720_().equals(Items.f_41852_)) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ItemStack heldOffHand = player.m_21120_(InteractionHand.OFF_HAND);
        Item itemInHand = held.m_41720_();
        Item itemInOffHand = heldOffHand.m_41720_();
        Species species = getFossilSpecies(sender, itemInHand, itemInOffHand);
        if(species == null)
            return;
        // Read once and reused both to size an "all" redemption and to decide whether the off-hand
        // stack is also consumed.
        boolean isGen8Fossil = species.getGeneration() == 8;

        //set to decrement always, even if its size 1.
        int decreaseCount = 1;
        // With "all", a gen-8 pair of 5 in the main hand and 3 in the off hand gives 3
        // redemptions, leaving 2 and 0; other fossils use the main-hand count alone. Any other
        // first argument keeps the count at 1.
        if(args.length > 0) {
            if(args[0].equalsIgnoreCase("all")) {
                //Compensate for having a potential mismatched stack size between dracozolt/arctozolt etc.
                decreaseCount = (isGen8Fossil) ? Math.min(held.m_41613_(), heldOffHand.m_41613_()) : held.m_41613_();
            }
        }

        // An effectively final copy, as the lambdas below require, since decreaseCount itself is
        // reassigned above.
        int finalDecreaseCount = decreaseCount;
        // The party is fetched on the command thread and captured by the task, which adds each new
        // Pokémon to it.
        PlayerPartyStorage pps = StorageProxy.getPartyNow(player);
        // The task is only submitted, not awaited, so the success message and the item decrements
        // below run without waiting for the Pokémon to be created or added.
        PixelmonCommandUtils.THREAD_POOL.submit(() -> {
            for (int i = 0; i < finalDecreaseCount; i++) {
                Pokemon pokemon = PokemonFactory.create(species);
                pokemon.setLevel(1);
                pokemon.setBall(PokeBallRegistry.POKE_BALL.getValueUnsafe());
                pps.add(pokemon);
                // Each Pokémon posts its own received event with the source "Fossil", after it has
                // been added to the party.
                Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, "Fossil"));
            }
        });

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.redeemfossil.recoveredall", finalDecreaseCount, species.getLocalizedName()), false);
        held.m_41774_(decreaseCount);
        // Only gen-8 redemptions consume the off hand, by the same count as the main hand.
        if(isGen8Fossil)
            heldOffHand.m_41774_(decreaseCount);
    }

    /**
     * Returns null in three cases: the held item is neither fossil class, a gen-8 fossil lacks a
     * same-class off-hand fossil, or the pair has no mapping. The first two cases send a red
     * message; the last sends nothing. A FossilItem paired with a CoveredFossilItem counts as a
     * missing off-hand fossil, because the off-hand class must match the main-hand class.
     */
    private Species getFossilSpecies(CommandSourceStack sender, Item itemInHand, Item itemInOffHand) {
        Species species = null;
        if (itemInHand instanceof FossilItem) {
            FossilItem fossil = (FossilItem) itemInHand;
            if (fossil.getFossil().getGeneration() == 8) {
                if(itemInOffHand instanceof FossilItem) {
                    FossilItem fossil2 = (FossilItem)itemInOffHand;
                    species = getGen8FossilSpecies(fossil.getFossil(), fossil2.getFossil());
                } else {
                    sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.emptyoffhand"), false);
                }
            } else {
                // Fossils of any other generation map straight to one species and ignore the off
                // hand.
                species = fossil.getFossil().getPokemon();
            }
        } else if (itemInHand instanceof CoveredFossilItem) {
            CoveredFossilItem fossil = (CoveredFossilItem) itemInHand;
            if (fossil.getFossil().getGeneration() == 8) {
                if(itemInOffHand instanceof CoveredFossilItem) {
                    CoveredFossilItem fossil2 = (CoveredFossilItem)itemInOffHand;
                    species = getGen8FossilSpecies(fossil.getFossil(), fossil2.getFossil());
                } else {
                    sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.emptyoffhand"), false);
                }
            } else {
                species = fossil.getFossil().getPokemon();
            }
            // Not the right item
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.notfossil"), false);
        }

        return species;
    }

    /**
     * Order does not matter, because each species is checked for both hand orders, so BIRD with
     * DRAKE gives DRACOZOLT either way. Any other pair, including two of the same kind, returns
     * null.
     */
    private Species getGen8FossilSpecies(EnumFossils fossil1, EnumFossils fossil2) {
        if(fossil1.equals(EnumFossils.BIRD) && fossil2.equals(EnumFossils.DRAKE)
                || fossil1.equals(EnumFossils.DRAKE) && fossil2.equals(EnumFossils.BIRD))
            return PixelmonSpecies.DRACOZOLT.getValueUnsafe();
        else if(fossil1.equals(EnumFossils.BIRD) && fossil2.equals(EnumFossils.DINO)
                    || fossil1.equals(EnumFossils.DINO) && fossil2.equals(EnumFossils.BIRD))
            return PixelmonSpecies.ARCTOZOLT.getValueUnsafe();
        else if(fossil1.equals(EnumFossils.FISH) && fossil2.equals(EnumFossils.DRAKE)
                    || fossil1.equals(EnumFossils.DRAKE) && fossil2.equals(EnumFossils.FISH))
            return PixelmonSpecies.DRACOVISH.getValueUnsafe();
        else if(fossil1.equals(EnumFossils.FISH) && fossil2.equals(EnumFossils.DINO)
                    || fossil1.equals(EnumFossils.DINO) && fossil2.equals(EnumFossils.FISH))
            return PixelmonSpecies.ARCTOVISH.getValueUnsafe();
        else
            return null;
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, @Nullable BlockPos targetPos) throws CommandSyntaxException {
        // Only the first argument has a suggestion, "all"; later positions defer to the parent
        // class.
        if (args.length <= 1) {
            return Collections.singletonList("all");
        }
        return super.getTabCompletions(server, sender, args, targetPos);
    }

}
