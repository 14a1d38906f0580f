package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Command that removes NPCs from a world, skipping trainers that are in battle.
 */
public class NpcKillCommand extends PixelCommand {

	public NpcKillCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		super(dispatcher, "npckill", "/npckill <world> <type>", 2);
	}

	@Override
	public List<String> getAliases() {
		return Lists.newArrayList("npkill");
	}

	@Override
	public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
		ServerLevel world = PixelmonCommandUtils.getWorld(args, sender);
		int count = 0;
		int trainersInBattle = 0;
		// Without a type, or with "All", every NPC in the world is removed; otherwise only the NPCs
		// of that type.
		String type = args.length > 1 ? args[1] : "All";
		boolean all = type.equalsIgnoreCase("All");

		for (Entity entity : world.m_142646_().m_142273_()) {
			// The NPCs of the editor, its presets and the relearner; one in a battle is skipped like a trainer.
			// They have no type of their own, so only "All" removes them.
			if (entity instanceof NPC) {
				if (!all) continue;
				if (BattleRegistry.getBattle(entity) != null) {
					trainersInBattle++;
				} else {
					entity.m_142687_(Entity.RemovalReason.DISCARDED);
					count++;
				}
				continue;
			}
			if (!(entity instanceof NPCEntity)) continue;
			NPCEntity npc = (NPCEntity) entity;
			if (!all && !(type.equalsIgnoreCase("Chatting") && npc instanceof NPCChatting) && !(type.equalsIgnoreCase("Trainer") && npc instanceof NPCTrainer)) continue;

			// If the NPC is a Trainer, ensure that it is not currently in a battle.
			boolean isTrainer = npc instanceof NPCTrainer;
			if (isTrainer) {
				NPCTrainer trainer = (NPCTrainer) npc;
				// A trainer with a battle controller is still in battle; removing it would leave
				// that battle without its NPC, so it is counted and skipped.
				if (trainer.battleController != null) {
					trainersInBattle++;
					continue;
				}
			}
			npc.m_142687_(Entity.RemovalReason.DISCARDED);
			count++;
		}
		// Lambdas need effectively final values, so the counts are copied first.
		int finalCount = count;
		sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.npckill.success", finalCount), false);
		// The skipped-trainer line is only sent when at least one was skipped.
		if (trainersInBattle > 0) {
			int finalTrainersInBattle = trainersInBattle;
			sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GRAY, "pixelmon.command.npckill.trainers", finalTrainersInBattle), false);
		}
	}

	@Override
	public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos)
			throws CommandSyntaxException {
		if (args.length == 1) {
			return Lists.newArrayList("Overworld", "Nether", "End");
		} else if (args.length == 2) {
			return Lists.newArrayList("All", "Chatting", "Doctor", "Relearner", "Shop", "Trader", "Trainer", "Tutor");
		}
		return super.getTabCompletions(server, sender, args, pos);
	}
}
