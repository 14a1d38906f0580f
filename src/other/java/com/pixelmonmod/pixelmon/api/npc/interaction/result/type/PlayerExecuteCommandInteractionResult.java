/*
 * Runs each stored command string through the server's command dispatcher with a command source
 * taken from the interacting player; that source is the one difference from
 * ConsoleExecuteCommandInteractionResult. The constructor copies the commands into a mutable list,
 * drops blank entries and shows them as expandable text inputs. The callback registered with
 * variable rewrites that list from edited values, again dropping blanks, and handle reads the list
 * as it stands when the interaction fires.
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
 * Runs a command for the player that will be ran from their player console.
 */
public class PlayerExecuteCommandInteractionResult extends MutableInteractionResult {

    public static final Codec<PlayerExecuteCommandInteractionResult> CODEC = RecordCodecBuilder
            .create(instance -> instance.group(Codec.STRING.listOf().fieldOf("commands").forGetter(o -> o.commands))
                    .apply(instance, PlayerExecuteCommandInteractionResult::new));

    protected final List<String> commands;

    protected PlayerExecuteCommandInteractionResult(List<String> commands) {
        super(CODEC, () -> new PlayerExecuteCommandInteractionResult(List.of()));
        // Copied because removeIf and the edit callback must change the list, and the varargs
        // factory passes an unmodifiable List.of.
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
                // throw here.
                this.commands.add((String) inputType.value());
            }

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
        Commands commandManager = ServerLifecycleHooks.getCurrentServer().m_129892_();
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }
        // The source is built from the player, not from the server; the player lookup above must
        // succeed first, so with no player no command runs.
        CommandSourceStack source = player.m_20203_();
        for (String s : this.commands) {
            // Each command gets a leading slash and each %player% becomes
            // player.m_7755_().getString(); "say hi %player%" turns into "/say hi P" when that
            // string is P.
            commandManager.m_230957_(source, "/" + s.replace("%player%", player.m_7755_().getString()));
        }
    }

}
