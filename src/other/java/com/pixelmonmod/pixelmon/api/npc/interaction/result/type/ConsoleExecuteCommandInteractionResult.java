/*
 * Runs a list of stored command strings through the server's command dispatcher when an NPC
 * interaction fires, using a command source obtained from the server rather than from the player.
 * The constructor keeps a mutable copy of the commands, drops blank entries and shows them as
 * expandable text inputs. The callback registered with variable rewrites that same list from
 * edited values, and handle reads the list as it stands when the interaction fires.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Runs a command for the player that will be ran from the console.
 */
public class ConsoleExecuteCommandInteractionResult extends MutableInteractionResult {

    /**
     * Stored as a "commands" string list; decoding goes through the constructor, so blank entries
     * in the data are dropped on load.
     */
    public static final Codec<ConsoleExecuteCommandInteractionResult> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.STRING.listOf().fieldOf("commands").forGetter(o -> o.commands))
                    .apply(instance, ConsoleExecuteCommandInteractionResult::new));

    protected final List<String> commands;

    protected ConsoleExecuteCommandInteractionResult(List<String> commands) {
        super(CODEC, () -> new ConsoleExecuteCommandInteractionResult(List.of()));
        // Copied into an ArrayList because removeIf and the edit callback's clear and add must
        // change the list, and the varargs factory passes an unmodifiable List.of.
        this.commands = Lists.newArrayList(commands);
        this.commands.removeIf(String::isEmpty);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (String command : this.commands) {
            inputTypes.add(InputType.text(command, Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        variable(list, inputs -> {
            this.commands.clear();
            for (InputType<?> inputType : inputs) {
                // Every input value is cast to String, so an input holding another type would
                // throw here; the removeIf below drops fields left blank, e.g. ["say hi", ""]
                // becomes ["say hi"].
                this.commands.add((String) inputType.value());
            }

            this.commands.removeIf(String::isEmpty);
        });
    }

    public static ConsoleExecuteCommandInteractionResult of(String... commands) {
        return new ConsoleExecuteCommandInteractionResult(List.of(commands));
    }

    public static ConsoleExecuteCommandInteractionResult of(List<String> commands) {
        return new ConsoleExecuteCommandInteractionResult(commands);
    }

    @Override
    public void handle(InteractionContext context) {
        Commands commandManager = ServerLifecycleHooks.getCurrentServer().m_129892_();
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }
        CommandSourceStack source = ServerLifecycleHooks.getCurrentServer().m_129893_();
        for (String s : this.commands) {
            // A slash is prepended and each %player% is replaced by player.m_7755_().getString(),
            // so stored commands carry no slash of their own; "say hi %player%" becomes "/say hi
            // P" when that string is P.
            commandManager.m_230957_(source, "/" + s.replace("%player%", player.m_7755_().getString()));
        }
    }

}
