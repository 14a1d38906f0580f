/*
 * Runs a list of commands on behalf of the interacting player. The commands are kept in a mutable
 * copy, and empty strings are dropped both at construction and after every edit from the
 * expandable list editor. handle runs the commands in list order. Each one has its context
 * placeholders replaced, gets a leading "/", and is dispatched through the server's command
 * manager with a command source taken from the player.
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

public class PlayerExecuteCommandInteractionResult extends MutableInteractionResult {

    public static final Codec<PlayerExecuteCommandInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().fieldOf("commands").forGetter(o -> o.commands)
    ).apply(instance, PlayerExecuteCommandInteractionResult::of));

    protected final List<String> commands;

    protected PlayerExecuteCommandInteractionResult(List<String> commands) {
        super(CODEC, () -> new PlayerExecuteCommandInteractionResult(List.of()));
        this.commands = Lists.newArrayList(commands);
        // Without this step, an empty entry would be sent as a bare "/".
        this.commands.removeIf(String::isEmpty);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (String command : this.commands) {
            inputTypes.add(InputType.text(command, Component.m_237119_()));
        }
        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        // The edit clears the stored list and refills it from the editor's rows, casting each
        // value to String.
        variable(list, inputs -> {
            this.commands.clear();
            for (InputType<?> inputType : inputs) {
                this.commands.add((String) inputType.value());
            }
            // The filter runs again because the editor can return blank rows.
            this.commands.removeIf(String::isEmpty);
        });
    }

    public static PlayerExecuteCommandInteractionResult of(String... commands) {
        return new PlayerExecuteCommandInteractionResult(List.of(commands));
    }

    public static PlayerExecuteCommandInteractionResult of(List<String> commands) {
        return new PlayerExecuteCommandInteractionResult(commands);
    }

    @Override
    public void handle(InteractionContext context) {
        // The command manager is fetched from the current server before the player check, so this
        // happens even when handle then returns early.
        Commands commandManager = ServerLifecycleHooks.getCurrentServer().m_129892_();

        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;
        // One source serves every command. For example, "give @s apple" is dispatched as "/give @s
        // apple" after placeholder replacement.
        CommandSourceStack source = player.m_20203_();
        // Run the commands as the player
        for(String s : commands) commandManager.m_230957_(source, "/" + context.replace(s));
    }
}
