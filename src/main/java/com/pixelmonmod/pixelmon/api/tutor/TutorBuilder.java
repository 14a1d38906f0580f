/*
 * Gathers the settings for one tutor screen through chained setters and opens it with show. The
 * setters for moves, learn types, Pokemon and title check their argument at once. show checks the
 * NPC, moves and Pokemon before handing the builder to TutorFactory. Title and both handlers are
 * never checked and may stay null, and learn types default to every BaseStatsLearnType value.
 * TutorFactory keeps this same object for each player shown, so later getTutor calls see any
 * changes made after show.
 */
package com.pixelmonmod.pixelmon.api.tutor;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BaseStatsLearnType;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.tools.TriConsumer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TutorBuilder {
   private NPC npc;
   private Component title;
   private List<LearnableMove> learnableMoves;
   private TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler;
   private Consumer<ServerPlayer> closeHandler;
   /**
    * Starts with all values, so show works without learnTypes ever being called.
    */
   private List<BaseStatsLearnType> learnTypes = Lists.newArrayList(BaseStatsLearnType.values());
   private Pokemon pokemon;

   /**
    * Private; instances come from builder() or TutorFactory.builder().
    */
   private TutorBuilder() {
   }

   public static TutorBuilder builder() {
      return new TutorBuilder();
   }

   @NotNull
   public NPC npc() {
      return this.npc;
   }

   public Pokemon pokemon() {
      return this.pokemon;
   }

   public List<BaseStatsLearnType> learnTypes() {
      return this.learnTypes;
   }

   public List<LearnableMove> learnableMoves() {
      return this.learnableMoves;
   }

   public Component title() {
      return this.title;
   }

   @Nullable
   public TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler() {
      return this.acceptHandler;
   }

   @Nullable
   public Consumer<ServerPlayer> closeHandler() {
      return this.closeHandler;
   }

   /**
    * No check here; a missing NPC is only caught by show.
    */
   public TutorBuilder npc(@NotNull NPC npc) {
      this.npc = npc;
      return this;
   }

   /**
    * The list is stored as given, not copied, so the caller's later changes show through.
    */
   public TutorBuilder learnableMoves(@NotNull List<LearnableMove> learnableMoves) {
      Preconditions.checkNotNull(learnableMoves, "Learnable moves cannot be null");
      Preconditions.checkArgument(!learnableMoves.isEmpty(), "Learnable moves cannot be empty");
      this.learnableMoves = learnableMoves;
      return this;
   }

   public TutorBuilder acceptHandler(@Nullable TriConsumer<ServerPlayer, Pokemon, ImmutableAttack> acceptHandler) {
      this.acceptHandler = acceptHandler;
      return this;
   }

   public TutorBuilder closeHandler(@Nullable Consumer<ServerPlayer> closeHandler) {
      this.closeHandler = closeHandler;
      return this;
   }

   /**
    * Replaces the default list and, like the moves setter, keeps the caller's list without copying
    * it.
    */
   public TutorBuilder learnTypes(@NotNull List<BaseStatsLearnType> learnTypes) {
      Preconditions.checkNotNull(learnTypes, "Learn types cannot be null");
      Preconditions.checkArgument(!learnTypes.isEmpty(), "Learn types cannot be empty");
      this.learnTypes = learnTypes;
      return this;
   }

   public TutorBuilder pokemon(@NotNull Pokemon pokemon) {
      Preconditions.checkNotNull(pokemon, "Pokemon cannot be null");
      this.pokemon = pokemon;
      return this;
   }

   /**
    * Unlike the List overload, this copies the array into a new list.
    */
   public TutorBuilder learnTypes(@NotNull BaseStatsLearnType... learnTypes) {
      Preconditions.checkNotNull(learnTypes, "Learn types cannot be null");
      Preconditions.checkArgument(learnTypes.length > 0, "Learn types cannot be empty");
      this.learnTypes = Lists.newArrayList(learnTypes);
      return this;
   }

   /**
    * Both shortcuts set the title from a translation key; a later title call replaces it.
    */
   public TutorBuilder standardTutor() {
      return this.title(Component.m_237115_("pixelmon.npc.tutorname"));
   }

   public TutorBuilder transferTutor() {
      return this.title(Component.m_237115_("pixelmon.npc.transfername"));
   }

   public TutorBuilder title(@NotNull Component title) {
      Preconditions.checkNotNull(title, "Title cannot be null");
      this.title = title;
      return this;
   }

   /**
    * A missing field throws from Preconditions before any player is registered. With no players
    * passed, nothing happens beyond the checks.
    */
   public void show(ServerPlayer... players) {
      Preconditions.checkNotNull(this.npc, "NPC cannot be null");
      Preconditions.checkNotNull(this.learnableMoves, "Learnable moves cannot be null");
      Preconditions.checkArgument(!this.learnableMoves.isEmpty(), "Learnable moves cannot be empty");
      Preconditions.checkNotNull(this.pokemon, "Pokemon cannot be null");
      TutorFactory.addTutor(this, players);
   }
}
