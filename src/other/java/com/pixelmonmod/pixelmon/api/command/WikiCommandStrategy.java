package com.pixelmonmod.pixelmon.api.command;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public abstract class WikiCommandStrategy {

    /** The IDs the strategy can answer to. */
    protected final Set<String> ids;

    public WikiCommandStrategy(String... ids) {
        this(new HashSet<>(Arrays.asList(ids)));
    }

    public WikiCommandStrategy(Set<String> ids) {
        // Every strategy needs at least one id, because getBanner uses the first one it finds.
        if (ids.isEmpty()) throw new IllegalArgumentException("Parameter 'ids' can't be empty!");

        this.ids = ids;
    }

    /**
     * Code executed when the user ran {@code /[wiki_command] [specs...]}.
     *
     * @param sender source of the command
     * @param pokemon pokemon object
     * @param args specs
     */
    public abstract void execute(CommandSourceStack sender, Pokemon pokemon, String[] args);

    /**
     * Text Component displaying the current wiki being displayed, linking to each others.
     *
     * @param sender source of the command
     * @param pokemon pokemon object
     * @param args specs
     * @return {@link Component} to be sent in the chat. {@code Optional#empty() Optional.empty()} if no component
     */
    public Optional<Component> getBanner(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        // The ids come from a HashSet, so which id is first is not fixed when there are several.
        String id = ids.iterator().next();
        // Clicking the banner reruns the wiki command with the same specs followed by this
        // strategy's id.
        String newCmd = "/wiki " + String.join(" ", args) + " " + id;
        return Optional.of(PixelmonCommandUtils.format("pixelmon.command.wiki." + id + ".banner")
                .m_130938_(s -> s.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("pixelmon.command.wiki.banner.hover")))
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, newCmd))));
    }

    /**
     * Checks if the strategy is matching this parameter.
     * <p>
     * Must return {@code true} if {@link #ids} contains, or equals,
     * the String in parameter
     * 
     * @param strategyId String to be compared
     * @return If this command strategy match the Id
     */
    public boolean matches(String strategyId) {
        // Exact match that is case-sensitive, with no prefix matching.
        return ids.contains(strategyId);
    }

    /**
     * Returns how important that wiki command strategy is. Higher
     * numbers denote a higher priority.
     *
     * @return the priority of the strategy
     */
    public int getPriority() {
        // The default priority is 10; subclasses override it to change their place in
        // getStrategiesPrioritized.
        return 10;
    }
}
