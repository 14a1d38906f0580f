package com.pixelmonmod.pixelmon.api.command;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.command.impl.wiki.DayCareStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.EvolutionStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.FormsPaletteStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.MainStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.MovesStrategy;
import com.pixelmonmod.pixelmon.command.impl.wiki.SpawningStrategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;

public class WikiCommandStrategyLoader {

    private static List<WikiCommandStrategy> strategies;
    private static WikiCommandStrategy defaultStrategy;

    public static void executeStrategy(CommandSourceStack sender, Pokemon pokemon, String[] specs, String strategyId) {
        // Unknown ids fall back to the main strategy, which is the one created first during lazy
        // loading.
        WikiCommandStrategy strategy = getStrategy(strategyId).orElse(defaultStrategy);
        strategy.execute(sender, pokemon, specs);
    }

    public static Optional<WikiCommandStrategy> getStrategy(String strategyId) {
        // When more than one strategy matches, the earliest one registered wins.
        return getOrLoadStrategies().stream()
                .filter(it -> it.matches(strategyId))
                .findFirst();
    }

    /**
     * Adds a {@link WikiCommandStrategy} to the list of loaded ones. The registration will be ignored if there is already a
     * {@link WikiCommandStrategy} with one of the IDs that is registered.
     *
     * @param strategy the {@link WikiCommandStrategy} to register
     */
    public static void registerStrategy(WikiCommandStrategy strategy) {
        // Rejects a new strategy if any of its ids is already claimed; the error is logged and
        // nothing is thrown. The call also makes sure the default list is loaded before the add
        // below.
        if (getOrLoadStrategies().stream().anyMatch(s -> strategy.ids.stream().anyMatch(s::matches))) {
            Pixelmon.LOGGER.error("A WikiCommandStrategy already exist matching (any of) the Ids! Unable to register");
            return;
        }

        strategies.add(strategy);
    }

    /**
     * Removes a {@link WikiCommandStrategy} from the list of loaded ones.
     *
     * @param strategy the {@link WikiCommandStrategy} to unregister.
     */
    public static void unregisterStrategy(WikiCommandStrategy strategy) {
        // Removing the default strategy leaves defaultStrategy still set, so it remains the
        // fallback in executeStrategy.
        getOrLoadStrategies().remove(strategy);
    }

    /**
     * Gets a list of loaded {@link WikiCommandStrategy}.
     *
     * @return the currently loaded strategies
     */
    public static List<WikiCommandStrategy> getStrategies() {
        // Returns the live list, so any change made by a caller affects lookups too.
        return getOrLoadStrategies();
    }

    /**
     * Gets a list of loaded {@link WikiCommandStrategy} sorted by their priority. Highest
     * priorities come first. Priorities can be configured by overwriting {@link WikiCommandStrategy#getPriority()}.
     * <p>The availability of a WikiCommandStrategy doesn't depend on the priorities, you
     * need to implement that yourself.
     *
     * @return the currently loaded strategies, sorted by priority
     */
    public static List<WikiCommandStrategy> getStrategiesPrioritized() {
        // Sorts a copy so that the order of registration, which getStrategy depends on, stays
        // unchanged.
        List<WikiCommandStrategy> strategies = new ArrayList<>(getStrategies());
        strategies.sort(Comparator.comparing(WikiCommandStrategy::getPriority).reversed());
        return strategies;
    }

    private static List<WikiCommandStrategy> getOrLoadStrategies() {
        // Lazily builds the list on first use with no synchronisation. The main strategy is added
        // first, so it wins any id clash with the built-in strategies that follow.
        if (strategies == null) {
            defaultStrategy = new MainStrategy();
            strategies = new ArrayList<>();
            strategies.add(defaultStrategy);
            strategies.add(new DayCareStrategy());
            strategies.add(new SpawningStrategy());
            strategies.add(new FormsPaletteStrategy());
            strategies.add(new MovesStrategy());
            strategies.add(new EvolutionStrategy());
        }
        return strategies;
    }
}
