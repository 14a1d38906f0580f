package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

import java.util.function.Consumer;

/**
 * Single function that is passed a widget and an action to perform.
 *
 * @param <W> widget the action function is bound to.
 */
@FunctionalInterface
public interface ActionFunction<W extends StatefulWidget<W>> {

    static <S extends StatefulWidget<S>> ActionFunction<S> identity() {
        // Passes through the incoming action unchanged.
        return (widget, action) -> action;
    }

    static <S extends StatefulWidget<S>> ActionFunction<S> terminates(Consumer<S> action) {
        return terminates(false, action);
    }

    static <S extends StatefulWidget<S>> ActionFunction<S> terminates(boolean signal, Consumer<S> action) {
        // The incoming action is ignored; the consumer runs first, then a fixed TERMINATE result
        // is returned, carrying the signal if requested.
        return (widget, unused) -> {
            action.accept(widget);
            return signal ? Action.TERMINATE_WITH_SIGNAL : Action.TERMINATE;
        };
    }

    static <S extends StatefulWidget<S>> ActionFunction<S> continues(Consumer<S> action) {
        return continues(false, action);
    }

    static <S extends StatefulWidget<S>> ActionFunction<S> continues(boolean signal, Consumer<S> action) {
        // Same as terminates, but the fixed result is CONTINUE, so processing goes on after the
        // consumer runs.
        return (widget, unused) -> {
            action.accept(widget);
            return signal ? Action.CONTINUE_WITH_SIGNAL : Action.CONTINUE;
        };
    }

    /**
     * Apply the action to perform with the given widget. the action can be any of the following:
     * <ul>
     *     <li>{@link Action#CONTINUE}</li>
     *     <li>{@link Action#CONTINUE_WITH_SIGNAL}</li>
     *     <li>{@link Action#TERMINATE}</li>
     *     <li>{@link Action#TERMINATE_WITH_SIGNAL}</li>
     * </ul>
     *
     * @param widget the widget that is being modified
     * @param action the action to perform
     * @return next action
     */
    Action apply(W widget, Action action);
}
