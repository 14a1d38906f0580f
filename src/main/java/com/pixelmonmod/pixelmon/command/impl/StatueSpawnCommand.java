/*
 * Handles /statuespawn: all arguments are parsed as a statue spec, a statue is built in the
 * sender's level from it, turned to face the same way as a player sender, added to the world and
 * announced. A missing spec or a failed parse sends a red message and then ends with the usage
 * text. Tab completion offers spec keys and species names.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.statue.StatueSpecification;
import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class StatueSpawnCommand extends PixelCommand {
   public StatueSpawnCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
      super(dispatcher, "statuespawn", "/statuespawn <spec>", 2);
   }

   public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
      // Needs a spec; without one the invalid message and usage are shown instead.
      if (args.length < 1) {
         sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
         PixelmonCommandUtils.endCommand(this.getUsage(sender));
      } else {
         Level world = sender.m_81372_();
         // All arguments, not only the first, go to the statue spec parser, so a species name and
         // extra spec keys can follow one another.
         ParseAttempt<StatueSpecification> parseAttempt = StatueSpecificationProxy.create(args);
         if (!parseAttempt.wasSuccess()) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.spec.invalid", parseAttempt.getError()), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
         } else {
            // require guards the created statue; its notingame message is filled with the first
            // argument, so the name the user typed is echoed back.
            StatueEntity statue = PixelmonCommandUtils.require(parseAttempt.get().create(world), "pixelmon.command.general.notingame", new Object[]{args[0]});
            // Statues made by this command are kept from despawning.
            statue.canDespawn = false;
            if (sender.m_81373_() instanceof ServerPlayer) {
               ServerPlayer player = (ServerPlayer)sender.m_81373_();
               // Only a ServerPlayer sender supplies a yaw; the same value is written to f_20885_
               // and passed to m_146922_ so the statue faces the player's way. Any other sender
               // leaves the statue's own rotation.
               float yaw = player.m_146908_();
               statue.f_20885_ = yaw;
               statue.m_146922_(yaw);
            }

            world.m_7967_(statue);
            // After being added, a statue whose position is still the Vec3.f_82478_ instance is
            // moved to the position from sender.m_81371_().
            if (statue.m_20182_() == Vec3.f_82478_) {
               statue.m_146884_(sender.m_81371_());
            }

            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.spawn.spawned", new Object[]{statue.getSpecies().getTranslatedName()});
            PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.spawn.spawnednotify", new Object[]{sender.m_81368_(), statue.getSpecies().getTranslatedName()});
         }
      }
   }

   /**
    * Completions ignore the arguments and position: each call returns a new list of the spec
    * requirement keys followed by the formatted species names.
    */
   public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
      List<String> all = Lists.newArrayList();
      all.addAll(PixelmonCommandUtils.SPEC_REQUIREMENTS);
      all.addAll(PixelmonSpecies.getFormattedEnglishNameSet());
      return all;
   }
}
