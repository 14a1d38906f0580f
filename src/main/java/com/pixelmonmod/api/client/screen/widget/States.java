package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.widget.state.CustomState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * <h1>{@link States Widget states}</h1><h3>Relay for functional based states used in a {@link StatefulWidget}</h3>
 * Contains default implementations that utilize the {@link AtomicBoolean} object. {@link #focused} and its associated
 * methods act differently based on the state of the {@link #focusable} state: a widget can only have focus assigned
 * to it while it is focusable. Focusing or dragging a widget also updates the focused and dragged widget of the owning
 * {@link StatefulScreen}.
 */
public interface States<W extends StatefulWidget<W>> {
    /** Whether the {@link StatefulWidget} accepts input and can be hovered. */
    AtomicBoolean enabledInternal();

    default W enabled(boolean enabled) {
        this.enabledInternal().set(enabled);
        return this.widget();
    }

    default W enable() {
        return this.enabled(true);
    }

    default W disable() {
        return this.enabled(false);
    }

    default boolean enabled() {
        return this.enabledInternal().get();
    }

    default boolean disabled() {
        return !this.enabled();
    }

    /** Whether the {@link StatefulWidget} receives tick events. */
    AtomicBoolean tickableInternal();

    default W tickable(boolean tickable) {
        this.tickableInternal().set(tickable);
        return this.widget();
    }

    default W ticks() {
        return this.tickable(true);
    }

    default W noTicks() {
        return this.tickable(false);
    }

    default boolean receivesTicks() {
        return this.tickableInternal().get();
    }

    default boolean doesNotTick() {
        return !this.receivesTicks();
    }

    /** Whether the {@link StatefulWidget} is rendered. */
    AtomicBoolean visibleInternal();

    default W visible(boolean visible) {
        this.visibleInternal().set(visible);
        return this.widget();
    }

    default W show() {
        return this.visible(true);
    }

    default W hide() {
        return this.visible(false);
    }

    default boolean visible() {
        return this.visibleInternal().get();
    }

    default boolean hidden() {
        return !this.visible();
    }

    /** This state refers to the ability to obtain focus in focus exclusive gui settings. */
    AtomicBoolean focusableInternal();

    AtomicBoolean focusedInternal();

    default W focusable(boolean focusable) {
        this.focusableInternal().set(focusable);
        return this.widget();
    }

    default boolean focusable() {
        return this.focusableInternal().get();
    }

    /**
     * Turning focus on clears the screen's current focus first, so one widget holds it at a time.
     * Turning it off clears only this flag. Calls do nothing while the widget is not focusable.
     */
    default W focused(boolean focused) {
        if(this.focusable()) {
            if(focused) {
                this.owner().unfocusWidget();
                this.owner().setFocusedWidget(this.widget());
            }
            this.focusedInternal().set(focused);
        }
        return this.widget();
    }

    default boolean focused() {
        return this.focusedInternal().get();
    }

    /** This state refers to the ability to be marked as hovered by the mouse. */
    AtomicBoolean hoverableInternal();

    AtomicBoolean hoveredInternal();

    default W hoverable(boolean hoverable) {
        this.hoverableInternal().set(hoverable);
        return this.widget();
    }

    default boolean hoverable() {
        return this.hoverableInternal().get();
    }

    /**
     * Ignored while not hoverable, so the last hover value stays in place.
     */
    default W hovered(boolean hovered) {
        if(this.hoverable()) {
            this.hoveredInternal().set(hovered);
        }
        return this.widget();
    }

    default boolean hovered() {
        return this.hoveredInternal().get();
    }

    AtomicBoolean draggableInternal();

    AtomicBoolean draggedInternal();

    @SuppressWarnings("UnusedReturnValue")
    default W draggable(boolean draggable) {
        this.draggableInternal().set(draggable);
        // Make sure it is focusable
        if(draggable) {
            this.focusable(true);
        }
        return this.widget();
    }

    default boolean draggable() {
        return this.draggableInternal().get();
    }

    /**
     * Ignored unless the widget is draggable. Both starting and stopping a drag clear the screen's
     * focus unless this widget holds it, and starting a drag first stops any
     * other dragged widget.
     */
    default W dragged(boolean dragged) {
        if(this.draggable()) {
            // Starting or stopping a drag clears the screen's focused widget unless it is this one
            if(!this.focused()) {
                this.owner().unfocusWidget();
            }
            if(dragged) {
                this.owner().stopDraggingWidget();
                this.owner().setDraggedWidget(this.widget());
            }
            this.draggedInternal().set(dragged);
        }
        return this.widget();
    }

    default boolean dragged() {
        return this.draggedInternal().get();
    }

    /** Convenience method for turning a widget "off" by disabling and hiding it. */
    default W inactive() {
        return this.disable().hide();
    }

    /** Convenience method for turning a widget "on" by enabling and showing it. */
    default W active() {
        return this.enable().show();
    }

    /** Backing state reference for the {@link StatefulWidget}. */
    AtomicReference<CustomState> stateInternal();

    default W state(CustomState state) {
        this.stateInternal().set(state);
        return this.widget();
    }

    default <S extends CustomState> S state() {
        // The stored state is cast to whatever type the caller expects; use the Class overload to
        // run code only when the type matches.
        return this.stateInternal().get().cast();
    }

    default <S extends CustomState> void state(Class<S> type, Consumer<S> callback) {
        var state = this.stateInternal().get();
        if(type.isInstance(state)) {
            callback.accept(state.cast());
        }
    }

    /** Generic self method that will return this object. */
    @SuppressWarnings("unchecked")
    default W widget() {
        return (W)this;
    }

    /** Reference to the owning {@link StatefulScreen stateful screen object}. */
    default StatefulScreen owner() {
        // Reads the owner from the widget, so the result is null until an owner is assigned, and
        // focused or dragged then throw.
        return this.widget().owner();
    }
}
