package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class BrigadierHelper {

    /**
     * Builds a literal node named alias that sends everything to the target node, copying its
     * requirement and, since a redirect alone runs nothing for the bare literal, its command.
     */
    public static <S> LiteralCommandNode<S> buildRedirect(String alias, LiteralCommandNode<S> destination) {
        // The requirement, redirect and command are copied from the destination, so the alias is
        // allowed, redirected and run exactly as the destination is.
        LiteralArgumentBuilder<S> builder = LiteralArgumentBuilder.<S>literal(alias)
                .requires(destination.getRequirement())
                .forward(destination.getRedirect(), destination.getRedirectModifier(), destination.isFork())
                .executes(destination.getCommand());
        // The destination's own child nodes are attached, so the alias accepts the same arguments.
        for (CommandNode<S> child : destination.getChildren()) {
            builder.then(child);
        }
        return builder.build();
    }
}
