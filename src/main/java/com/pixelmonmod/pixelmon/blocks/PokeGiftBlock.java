/*
 * Gives a Pokémon to each server player who uses the block with the main hand and has not claimed
 * it yet. createGift builds the Pokémon from the block entity, it is added to the player's party,
 * and the player is recorded as a claimer. The block is removed after a claim unless the general
 * config makes gifts reusable. createGift is the hook a subclass can override to change what is
 * given.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A Poké gift box: each player who opens it receives a copy of the Pokémon inside (a random
 * species when none was set), once; unless gifts are reusable, the first claim takes it away.
 */
public class PokeGiftBlock extends GenericRotatableModelBlock {

    public PokeGiftBlock() {
        // Hardness -1 makes it unbreakable by mining, and the high resistance keeps explosions
        // from destroying it.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60918_(SoundType.f_56736_).m_60955_());
    }

    /** The Pokémon the player receives from this gift. */
    protected Pokemon createGift(PokeGiftTileEntity gift) {
        // With no stored Pokémon each call rolls a new random species, so two players may get
        // different species.
        Pokemon stored = gift.getPokemon();
        return stored != null ? PokemonFactory.copy(stored) : PokemonFactory.create(PixelmonSpecies.getRandomSpecies());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server's main-hand call for a ServerPlayer does anything; every path returns
        // SUCCESS to consume the click.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        PokeGiftTileEntity gift = BlockHelper.getTileEntity(PokeGiftTileEntity.class, world, pos);
        if (gift == null) {
            return InteractionResult.SUCCESS;
        }
        if (gift.hasClaimed(player.m_20148_())) {
            ChatHandler.sendChat(player, "pixelmon.blocks.pokegift.claimed");
            return InteractionResult.SUCCESS;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(serverPlayer);
        Pokemon pokemon = this.createGift(gift);
        // The result of add is not checked, so the player is recorded as a claimer either way.
        party.add(pokemon);
        gift.addClaimer(player.m_20148_());
        // A gift that is not reusable (general config) is gone once claimed.
        if (!PixelmonConfigProxy.getGeneral().isPokeGiftReusable()) {
            // The message below still uses pokemon, which was built before the block was removed.
            world.m_7471_(pos, false);
        }
        ChatHandler.sendChat(player, "pixelmon.blocks.pokegift.received", pokemon.getTranslatedName());
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PokeGiftTileEntity(pos, state);
    }
}
