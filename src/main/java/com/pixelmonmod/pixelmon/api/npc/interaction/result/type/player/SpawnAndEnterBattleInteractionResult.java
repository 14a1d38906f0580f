/*
 * Interaction result that starts a wild battle against a Pokémon built from a specification string
 * stored under "spec". handle calls m_6915_ on the player, parses the spec and sends out the
 * player's first able party member. It then spawns the described Pokémon at the player's
 * coordinates in the player's level and registers a battle between the two sides. canExecute gates
 * this on the party having an able Pokémon, the same party lookup handle uses for its starter.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;

public class SpawnAndEnterBattleInteractionResult extends ImmutableInteractionResult {
    public static final Codec<SpawnAndEnterBattleInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("spec").forGetter(o -> o.spec))
            .apply(i, SpawnAndEnterBattleInteractionResult::new));
    protected final String spec;

    protected SpawnAndEnterBattleInteractionResult(String spec) {
        super(CODEC);
        this.spec = spec;
    }


    public static SpawnAndEnterBattleInteractionResult of(String spec) {
        return new SpawnAndEnterBattleInteractionResult(spec);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        if (player == null) {
            return;
        }

        // Always close
        player.m_6915_();

        // The spec is parsed on every handle call, so a bad spec is only met when the result runs,
        // after m_6915_ has already been called.
        PokemonSpecification pokemon = PokemonSpecificationProxy.create(this.spec).get();

        // A null spec ends the handler before any Pokémon is sent out or spawned.
        if (pokemon == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Sends out the party's first able Pokémon, whose Pokémon becomes the player's side of the
        // battle.
        PixelmonEntity starter = party.getAndSendOutFirstAblePokemon(player);
        PixelmonEntity entity = pokemon.create(player.f_19853_);

        // The wild Pokémon is placed at the player's exact coordinates before it is added to the
        // level, so it appears where the player stands.
        entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());

        player.f_19853_.m_7967_(entity);

        PlayerParticipant playerParticipant = new PlayerParticipant(player, starter.getPokemon());
        WildPixelmonParticipant wildPixelmonParticipant = new WildPixelmonParticipant(false, entity);
        BattleRegistry.startBattle(playerParticipant, wildPixelmonParticipant);
    }

    /**
     * Allowed only when the player has a party with an able Pokémon that is not already battling,
     * the one handle sends out.
     */
    @Override
    public boolean canExecute(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);

        // A missing party, or one with no able Pokémon, makes the result unavailable.
        return party != null && party.getFirstAblePokemon() != null;
    }
}
