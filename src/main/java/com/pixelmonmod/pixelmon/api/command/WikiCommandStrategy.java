/*
 * Base for a wiki command handler known by one or more ids. matches tests an id against the set,
 * subclasses supply execute, and getBanner builds a gray clickable line that reruns the command
 * with the first id appended. getPriority returns 10 unless a subclass overrides it.
 */
package com.pixelmonmod.pixelmon.api.command;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public abstract class WikiCommandStrategy {

    protected final Set<String> ids;

    /**
     * LinkedHashSet keeps the given order and drops duplicates, so the first id passed is the one
     * getBanner uses.
     */
    public WikiCommandStrategy(String... ids) {
        this(new LinkedHashSet<>(Arrays.asList(ids)));
    }

    /**
     * The set is stored as given, so its iteration order decides which id getBanner picks.
     */
    public WikiCommandStrategy(Set<String> ids) {
        if (ids.isEmpty()) {
            throw new IllegalArgumentException("Parameter 'ids' can't be empty!");
        }
        this.ids = ids;
    }

    public abstract void execute(CommandSourceStack sender, Pokemon pokemon, String[] args);

    public Optional<Component> getBanner(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        // For example, ids "moves" then "m" with args ["pikachu"] give the click command "/wiki
        // pikachu moves" and the key pixelmon.command.wiki.moves.banner.
        String id = ids.iterator().next();
        String newCmd = "/wiki " + String.join(" ", args) + " " + id;
        return Optional.of(PixelmonCommandUtils.format("pixelmon.command.wiki." + id + ".banner")
                .m_130938_(s ->
                        s.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("pixelmon.command.wiki.banner.hover")))
                                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, newCmd))));
    }

    public boolean matches(String strategyId) {
        return ids.contains(strategyId);
    }

    public int getPriority() {
        return 10;
    }

}
