/*
 * Runs a stored list of commands through the server's command dispatcher, using the server's own
 * command source, when an NPC interaction is handled. The list is edited as one expandable list of
 * text inputs. MutableInteractionResult.fill builds a blank instance from the supplier, and that
 * instance's consumer replaces its commands with the received values.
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
 * A result that will run a command on behalf of the console
 */
public class ConsoleExecuteCommandInteractionResult extends MutableInteractionResult {
    public static final Codec<ConsoleExecuteCommandInteractionResult> CODEC = RecordCodecBuilder.create(
        (instance) -> instance.group(
            Codec.STRING.listOf()
                .fieldOf("commands")
                .forGetter((o) -> o.commands)
        ).apply(instance, ConsoleExecuteCommandInteractionResult::new));

    protected final List<String> commands;

    protected ConsoleExecuteCommandInteractionResult(List<String> commands) {
        super(CODEC, () -> new ConsoleExecuteCommandInteractionResult(List.of()));
        this.commands = Lists.newArrayList(commands);
        // Empty strings are dropped here and again after every edit, so of("say hi", "", "list")
        // keeps two commands and shows two text inputs.
        this.commands.removeIf(String::isEmpty);
        List<InputType<?>> inputTypes = Lists.newArrayList();

        for (String command : this.commands) {
            inputTypes.add(InputType.text(command, Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        // The consumer clears the list before refilling it, so the edited list replaces the old
        // one rather than being appended to it.
        this.variable(list, values -> {
            this.commands.clear();
            for (InputType<?> inputType : values) {
                this.commands.add(((String) inputType.value()));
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
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // No commands run when the context has no player, even though the commands run with the
        // server's source rather than as that player.
        if (player == null) return;
        CommandSourceStack source = ServerLifecycleHooks.getCurrentServer().m_129893_();

        for (String s : this.commands) {
            // context.replace is applied to each command first, and then a slash is prepended
            // before the command goes to the dispatcher.
            commandManager.m_230957_(source, "/" + context.replace(s));
        }
    }
}
