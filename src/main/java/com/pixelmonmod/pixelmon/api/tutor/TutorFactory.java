/*
 * Keeps the tutor builder each player has open, keyed by player UUID in a concurrent map, and
 * sends the tutor screen. For each player, addTutor registers the builder and marks each move
 * learnable or not for the builder's Pokemon. It then posts a cancelable pre event whose listeners
 * can change the list and Pokemon, sends the open packet and posts a post event. getTutor and
 * removeTutor read and clear a player's entry.
 */
package com.pixelmonmod.pixelmon.api.tutor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.npc.NPCTutorEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BaseStatsLearnType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenTutorPacket;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class TutorFactory {
   private static final Map<UUID, TutorBuilder> OPEN_TUTORS = new ConcurrentHashMap<>();

   private TutorFactory() {
      throw new UnsupportedOperationException("Cannot instantiate TutorFactory");
   }

   public static TutorBuilder builder() {
      return TutorBuilder.builder();
   }

   public static TutorBuilder getTutor(ServerPlayer player) {
      return OPEN_TUTORS.get(player.m_20148_());
   }

   public static void removeTutor(ServerPlayer player) {
      OPEN_TUTORS.remove(player.m_20148_());
   }

   public static void addTutor(TutorBuilder builder, ServerPlayer... players) {
      for (ServerPlayer player : players) {
         // The entry is put before the event, so a canceled event still leaves the player mapped
         // to this builder.
         OPEN_TUTORS.put(player.m_20148_(), builder);
         List<LearnableMove> learnableMoveList = Lists.newArrayList();

         for (LearnableMove learnableMove : builder.learnableMoves()) {
            // Each player gets fresh copies flagged for this Pokemon and learn types, so the
            // builder's own move list keeps its original flags.
            learnableMoveList.add(
               new LearnableMove(learnableMove, canLearn(builder.pokemon(), learnableMove.attack(), builder.learnTypes().toArray(new BaseStatsLearnType[0])))
            );
         }

         NPCTutorEvent.CollectLearnableMoves.Pre pre = new NPCTutorEvent.CollectLearnableMoves.Pre(player, builder.npc(), builder.pokemon(), learnableMoveList);
         if (Pixelmon.EVENT_BUS.post(pre)) {
            // This returns rather than continuing, so a cancel for one player also skips every
            // later player in the array.
            return;
         }

         // Uses the Pokemon and moves as the pre-event listeners left them; the packet carries the
         // Pokemon's position order, not the Pokemon.
         NetworkHelper.sendPacket(new OpenTutorPacket(pre.getPokemon().getPosition().order, builder.npc(), pre.getLearnableMoves(), builder.title()), player);
         Pixelmon.EVENT_BUS.post(new NPCTutorEvent.CollectLearnableMoves.Post(player, builder.npc(), pre.getPokemon(), pre.getLearnableMoves()));
      }
   }

   private static boolean canLearn(Pokemon pokemon, ImmutableAttack attack, BaseStatsLearnType... learnTypes) {
      pokemon.getForm().getMoves();
      return Moves.canLearn(pokemon.getForm(), attack, learnTypes);
   }
}
