/*
 * Collects the settings for one move-relearner screen through chained setters: an NPC, an optional
 * item cost, and optional accept and close callbacks. Then show checks that an NPC was set and
 * hands the builder, together with the target players, to RelearnerFactory.addRelearner.
 */
package com.pixelmonmod.pixelmon.api.relearner;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.tools.TriConsumer;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RelearnerBuilder {

    private NPC npc;
    private ItemStack cost;
    private TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler;
    private Consumer<ServerPlayer> closeHandler;

    /**
     * Private, so instances come only from builder() or RelearnerFactory.builder().
     */
    private RelearnerBuilder() {
    }

    public static RelearnerBuilder builder() {
        return new RelearnerBuilder();
    }

    /**
     * Marked not-null, but it returns null if npc(NPC) was never called; show is where a missing
     * NPC is rejected.
     */
    @NotNull
    public NPC npc() {
        return this.npc;
    }

    @Nullable
    public ItemStack cost() {
        return this.cost;
    }

    @Nullable
    public TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler() {
        return this.acceptHandler;
    }

    @Nullable
    public Consumer<ServerPlayer> closeHandler() {
        return this.closeHandler;
    }

    public RelearnerBuilder npc(@NotNull NPC npc) {
        this.npc = npc;
        return this;
    }

    public RelearnerBuilder cost(@Nullable ItemStack cost) {
        this.cost = cost;
        return this;
    }

    public RelearnerBuilder acceptHandler(@Nullable TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler) {
        this.acceptHandler = acceptHandler;
        return this;
    }

    public RelearnerBuilder closeHandler(@Nullable Consumer<ServerPlayer> closeHandler) {
        this.closeHandler = closeHandler;
        return this;
    }

    /**
     * Throws NullPointerException before any player is touched when no NPC is set. The same
     * builder object is stored for every player, so changing it after show affects all of them.
     * With no players passed, nothing is stored or sent.
     */
    public void show(ServerPlayer... players) {
        Preconditions.checkNotNull(this.npc, "NPC cannot be null");

        RelearnerFactory.addRelearner(this, players);
    }
}
