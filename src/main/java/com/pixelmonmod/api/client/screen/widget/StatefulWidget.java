/*
 * Gives screen widgets a common base. Each widget holds a raw position, offset, size and bounds
 * offset, resolves them against its parent chain or, at the root, through the owning screen's math
 * mode, and caches the result as hit-test bounds. State flags live in atomic containers exposed
 * through States. Callback lists let callers hook init, tick and render around the overridable
 * init, tick, preRender, render and postRender methods. The owner must be set, through owner(...)
 * or by inheriting a parent's, before size(), a root's position(), play or focus and drag changes
 * are used. Input handlers pass an Action through and return it unchanged while the widget is
 * disabled.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.Bounds;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.util.Transformation;
import com.pixelmonmod.api.client.screen.widget.state.CustomState;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Position;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.Lazy;

/**
 * <h1>{@link StatefulWidget}</h1><h3>Widgets that are managed by a {@link StatefulScreen instance}</h3>
 * This is the backing class that defines the functionality for widgets that are managed by a
 * {@link StatefulScreen instance}. This class is abstract and defines a common structure for handling different
 * types of widgets so that the definitions are consistent across the types. Top level groups include:
 * <ul>
 *     <li>Parameter definitions, sometimes optional</li>
 *     <li>State handling, represented by {@link AtomicBoolean}s</li>
 *     <li>Static data handling, mostly a few convenience elements for handling specific data</li>
 *     <li>Rendering utilities</li>
 *     <li>Runtime and tick event handlers</li>
 *     <li>Event handlers for managing user input</li>
 * </ul>
 * <ul>
 *     <li>
 *         State Handling: All relevant states are held by the {@link StatefulWidget} class in {@link AtomicBoolean}
 *         reference containers and exposed through {@link States}, so a call is simply delegated to the backing
 *         state of a widget instead of being handled per-implementation of the widget.
 *     </li>
 *     <li>
 *         Advanced State Handling: There is a {@link CustomState} instance attached to all instances of this
 *         class. This can be, but is not required to be, used to implement state based mechanisms that are more complex
 *         than simple {@code true} and {@code false} checks.
 *     </li>
 * </ul>
 * @see WidgetRenderState
 * @see Position
 * @see Bounds
 * @see Transformation
 * @see StatefulScreen
 * @see CustomState
 * @see AtomicBoolean
 * @see AtomicReference
 */
@SuppressWarnings("unused")
public abstract class StatefulWidget<W extends StatefulWidget<W>> implements States<W> {
    /**
     * Shared by every widget; the Minecraft reference is resolved on first use rather than when
     * the class loads.
     */
    private final static Lazy<Minecraft> MINECRAFT = Minecraft::m_91087_;
    /**
     * Needed by size(), by position() and boundsOffset() at the root, by every play overload and
     * by the focus and drag setters in States; updateBounds skips its work while this is null.
     */
    private StatefulScreen owner;
    /**
     * Assigned from the owner's nextUID on each owner(...) call; equals and hashCode depend only
     * on this value.
     */
    private int uid;
    private int index;
    /**
     * Null for a root widget; a non-null parent makes position() relative to the parent's resolved
     * position.
     */
    private StatefulWidget<? extends StatefulWidget<?>> parent;
    /**
     * Kept in step by parent(...), which removes this widget from the old parent's list and adds
     * it to the new one.
     */
    private final List<StatefulWidget<? extends StatefulWidget<?>>> children;
    /**
     * Stored unresolved; position() adds the parent's position or applies the owner's math mode,
     * then adds offset.
     */
    private ScreenVector position;
    /**
     * Added after the parent or math-mode step, so it is never passed through positionRemap.
     */
    private ScreenVector offset;
    private ScreenVector size;
    /**
     * May be null; it is handed unchanged to the owner's math mode for root positions and for the
     * root bounds offset, and is ignored for children.
     */
    private UnaryOperator<ScreenVector> positionRemap;
    private UnaryOperator<ScreenVector> sizeRemap;
    /**
     * Cached hit-test area read by contains(); only updateBounds writes it, so a new parent, remap
     * or math mode shows up only after a setter or initInternal runs again.
     */
    private Bounds bounds;
    /**
     * Stored unresolved; boundsOffset() maps it only for root widgets and leaves it as given for
     * children.
     */
    private Bounds boundsOffset;
    /**
     * Appended by transform(...) and never cleared here; preRender applies them in insertion order
     * on every frame.
     */
    private final List<Transformation> transformations;
    // These handle state for the widget in a reactive fashion.
    private final AtomicBoolean enabled;
    private final AtomicBoolean ticks;
    private final AtomicBoolean visible;
    private final AtomicBoolean focusable;
    private final AtomicBoolean focused;
    private final AtomicBoolean hoverable;
    private final AtomicBoolean hovered;
    private final AtomicBoolean draggable;
    private final AtomicBoolean dragged;
    /**
     * Starts at CustomState.NONE rather than null.
     */
    private final AtomicReference<CustomState> state;
    /**
     * Hook lists run in registration order after the matching overridable method (init) or around
     * it (tick, render).
     */
    private final List<Consumer<W>> onInit;
    private final List<Consumer<W>> onPreTick;
    private final List<Consumer<W>> onPostTick;
    private final List<Consumer<WidgetRenderState<W>>> onPreRender;
    private final List<Consumer<WidgetRenderState<W>>> onPostRender;

    /**
     * Defaults: enabled, ticking, visible, focusable and hoverable start true; focused, hovered,
     * draggable and dragged start false.
     */
    protected StatefulWidget() {
        this.offset = ScreenVector.zero();
        this.bounds = Bounds.empty();
        this.boundsOffset = Bounds.zero();
        this.position = ScreenVector.zero();
        this.size = ScreenVector.zero();
        this.enabled = new AtomicBoolean(true);
        this.ticks = new AtomicBoolean(true);
        this.visible = new AtomicBoolean(true);
        this.focusable = new AtomicBoolean(true);
        this.focused = new AtomicBoolean(false);
        this.hoverable = new AtomicBoolean(true);
        this.hovered = new AtomicBoolean(false);
        this.draggable = new AtomicBoolean(false);
        this.dragged = new AtomicBoolean(false);
        this.state = new AtomicReference<>(CustomState.NONE);
        this.children = Lists.newArrayList();
        this.onInit = Lists.newArrayList();
        this.onPreTick = Lists.newArrayList();
        this.onPostTick = Lists.newArrayList();
        this.onPreRender = Lists.newArrayList();
        this.onPostRender = Lists.newArrayList();
        this.transformations = Lists.newArrayList();
    }

    // region Delegators

    /**
     * <h3>Easy access to the {@link Minecraft} instance</h3>
     * Returns a reference to the {@link Minecraft} instance running on the physical client, fetched through a
     * {@link Lazy} supplier of {@link Minecraft#m_91087_()}.
     * @return the running {@link Minecraft} instance
     * @see Lazy
     * @see Minecraft
     */
    public final Minecraft minecraft() {
        return MINECRAFT.get();
    }

    /**
     * <h3>Easy access to the client {@link Player} instance</h3>
     * @return the running {@link Minecraft} {@link Player} instance
     * @see #minecraft()
     * @see Minecraft
     * @see Player
     */
    public final Player player() {
        return this.minecraft().f_91074_;
    }

    public final net.minecraft.client.gui.Font defaultTypeface() {
        return this.minecraft().f_91062_;
    }
    // endregion
    // region Simpler reference to the Sound System
    public final void play(Holder<SoundEvent> sound) {
        // Each play overload hands the sound to the owning screen, so calling one before an owner
        // is set fails on the null owner.
        this.owner.play(sound);
    }

    public final void play(SoundEvent sound) {
        this.owner.play(sound);
    }

    public final void play(Holder<SoundEvent> sound, float volume) {
        this.owner.play(sound, volume);
    }

    public final void play(SoundEvent sound, float volume) {
        this.owner.play(sound, volume);
    }

    public final void play(Holder<SoundEvent> sound, float volume, float pitch) {
        this.owner.play(sound, volume, pitch);
    }

    public final void play(SoundEvent sound, float volume, float pitch) {
        this.owner.play(sound, volume, pitch);
    }

    public final void playClick() {
        // Plays a fixed sound event through the single-argument overload, so it also depends on
        // the owner.
        this.play(SoundEvents.f_12490_);
    }
    // endregion
    // region Core initialization components
    @SuppressWarnings("unchecked")
    public final W owner(StatefulScreen owner) {
        // Each call draws a fresh uid, so re-assigning an owner changes equals and hashCode; a
        // widget already stored in a hash-based collection will no longer be found there.
        this.owner = owner;
        this.uid = this.owner.nextUID();
        return (W)this;
    }

    public final StatefulScreen owner() {
        return this.owner;
    }

    public final W widget() {
        return (W)this;
    }

    public final int uid() {
        return this.uid;
    }

    @SuppressWarnings("unchecked")
    public final W parent(StatefulWidget<? extends StatefulWidget<?>> parent) {
        // List.remove relies on equals, which compares uids, so the old parent drops the first
        // child whose uid matches this one.
        if(this.parent != null) {
            this.parent.children.remove(this);
        }
        // Passing null detaches the widget and makes it a root, so position() then goes through
        // the owner's math mode.
        this.parent = parent;
        if(this.parent != null) {
            this.parent.child(this);
            // A parent's owner is copied only when none is set yet; the uid is not touched here.
            if(this.owner == null) {
                this.owner = this.parent.owner();
            }
        }
        return (W)this;
    }

    protected final <U extends StatefulWidget<U>> void child(StatefulWidget<U> child) {
        this.children.add(child);
    }

    @SuppressWarnings("unchecked")
    public final <U extends StatefulWidget<U>> U parent() {
        return (U)this.parent;
    }

    /**
     * Returns the live list, so changes made by a caller bypass parent(...) and leave the parent
     * field of the affected widgets as it was.
     */
    public final List<StatefulWidget<? extends StatefulWidget<?>>> children() {
        return this.children;
    }

    @SuppressWarnings("unchecked")
    public final W index(int index) {
        this.index = index;
        return (W)this;
    }

    public final int index() {
        return this.index;
    }

    @SuppressWarnings("unchecked")
    public final W transform(Transformation... transformations) {
        return this.transform(Lists.newArrayList(transformations));
    }

    @SuppressWarnings("unchecked")
    public final W transform(Collection<Transformation> transformations) {
        this.transformations.addAll(transformations);
        return (W)this;
    }
    // endregion
    // region State handling
    @Override
    public final AtomicBoolean enabledInternal() {
        return this.enabled;
    }

    @Override
    public AtomicBoolean tickableInternal() {
        return this.ticks;
    }

    @Override
    public final AtomicBoolean visibleInternal() {
        return this.visible;
    }

    @Override
    public final AtomicBoolean focusableInternal() {
        return this.focusable;
    }

    @Override
    public final AtomicBoolean hoverableInternal() {
        return this.hoverable;
    }

    @Override
    public final AtomicBoolean draggableInternal() {
        return this.draggable;
    }

    @Override
    public final AtomicBoolean focusedInternal() {
        return this.focused;
    }

    @Override
    public final AtomicBoolean hoveredInternal() {
        return this.hovered;
    }

    @Override
    public final AtomicBoolean draggedInternal() {
        return this.dragged;
    }

    @Override
    public AtomicReference<CustomState> stateInternal() {
        return this.state;
    }
    // endregion
    // region Position and size control
    @SuppressWarnings("unchecked")
    public final W position(double x, double y) {
        // Keeps the current position's m_7094_() value as the third argument, so only the first
        // two coordinates change.
        return this.position(x, y, this.position.m_7094_());
    }

    @SuppressWarnings("unchecked")
    public final W position(double x, double y, double z) {
        return this.position(new ScreenVector(x, y, z));
    }

    @SuppressWarnings("unchecked")
    public final W position(Position position) {
        // A new ScreenVector is built from the argument and bounds are recomputed at once;
        // updateBounds does nothing until an owner exists.
        this.position = new ScreenVector(position);
        this.updateBounds();
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W offset(double x, double y) {
        // Same pattern as position(x, y): the third argument comes from the current offset's
        // m_7094_().
        return this.offset(x, y, this.offset.m_7094_());
    }

    @SuppressWarnings("unchecked")
    public final W offset(double x, double y, double z) {
        return this.offset(new ScreenVector(x, y, z));
    }

    @SuppressWarnings("unchecked")
    public final W offset(Position offset) {
        this.offset = new ScreenVector(offset);
        this.updateBounds();
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W positionRemap(UnaryOperator<ScreenVector> positionRemap) {
        this.positionRemap = positionRemap;
        return (W)this;
    }

    public final UnaryOperator<ScreenVector> positionRemap() {
        return this.positionRemap;
    }

    @SuppressWarnings("unchecked")
    public final W sizeRemap(UnaryOperator<ScreenVector> sizeRemap) {
        this.sizeRemap = sizeRemap;
        return (W)this;
    }

    public final UnaryOperator<ScreenVector> sizeRemap() {
        return this.sizeRemap;
    }

    public final ScreenVector rawPosition() {
        return this.position;
    }

    /**
     * Recursion climbs to the root, so every widget in the chain shares the root's math-mode
     * mapping. Example: a root mapped to (10,20) with offset (2,0) resolves to (12,20); a child
     * with raw position (5,5) and offset (1,1) then resolves to (18,26).
     */
    public final ScreenVector position() {
        ScreenVector actual;
        if(this.parent != null) {
            actual = this.parent.position().add(this.rawPosition());
        } else {
            actual = this.owner.mathMode().mapPosition(this.rawPosition(), this.owner, this.positionRemap);
        }
        // The offset is added last, so for children it is applied on top of the parent's fully
        // resolved position, itself offset included.
        return actual.copy().add(this.offset);
    }

    @SuppressWarnings("unchecked")
    public final W size(double size) {
        return this.size(size, size);
    }

    @SuppressWarnings("unchecked")
    public final W size(double width, double height) {
        // The third component is fixed at 0 for two-dimensional sizes.
        return this.size(new ScreenVector(width, height, 0));
    }

    @SuppressWarnings("unchecked")
    public final W size(Position size) {
        this.size = new ScreenVector(size);
        this.updateBounds();
        return (W)this;
    }

    public final ScreenVector rawSize() {
        return this.size;
    }

    public final ScreenVector size() {
        // Sizes of children are also mapped by the owner's math mode with their own sizeRemap;
        // unlike position(), no parent relation is involved.
        return this.owner.mathMode().mapSize(this.rawSize(), this.owner, this.sizeRemap);
    }

    public final Bounds bounds() {
        return this.bounds;
    }

    @SuppressWarnings("unchecked")
    public final W boundsOffset(Bounds bounds) {
        this.boundsOffset = bounds;
        this.updateBounds();
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W boundsOffset(double x1, double y1, double x2, double y2) {
        return this.boundsOffset(Bounds.of(x1, y1, x2, y2));
    }

    /**
     * Children use the stored offset as is, while roots map it with positionRemap rather than
     * sizeRemap.
     */
    public final Bounds boundsOffset() {
        Bounds actual;
        if(this.parent != null) {
            actual = this.boundsOffset;
        } else {
            actual = this.owner.mathMode().mapBounds(this.boundsOffset, this.owner, this.positionRemap);
        }
        return actual;
    }

    /**
     * Bounds span from the resolved position to the resolved position plus the resolved size, then
     * take the resolved bounds offset. Example: position (10,20) and size (30,40) push the points
     * (10,20) and (40,60) before the offset is added.
     */
    private void updateBounds() {
        if(this.owner() != null) {
            this.bounds = Bounds.empty().push(this.position(), this.size().add(this.position())).add(this.boundsOffset());
        }
    }
    // endregion
    // region Convenience calls for position dependant checks
    public boolean contains(Position position) {
        // Tests against cached bounds, so a position change reached only through a parent is not
        // reflected until updateBounds runs on this widget.
        return this.bounds().contains(position);
    }

    public boolean contains(double x, double y) {
        return this.bounds().contains(x, y);
    }
    // endregion
    // region Init, render, and tick calls
    public final void initInternal() {
        // Bounds are refreshed before the init override and the registered hooks run, so both see
        // them current; the override runs before the hooks.
        this.updateBounds();
        this.init();
        W self = this.widget();
        for(Consumer<W> init : this.onInit) {
            init.accept(self);
        }
    }

    public void init() {}

    @SuppressWarnings("unchecked")
    public final W init(Consumer<W> onInit) {
        this.onInit.add(onInit);
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W preTick(Consumer<W> onPreTick) {
        this.onPreTick.add(onPreTick);
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W postTick(Consumer<W> onPostTick) {
        this.onPostTick.add(onPostTick);
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W preRender(Consumer<WidgetRenderState<W>> onPreRender) {
        this.onPreRender.add(onPreRender);
        return (W)this;
    }

    @SuppressWarnings("unchecked")
    public final W postRender(Consumer<WidgetRenderState<W>> onPostRender) {
        this.onPostRender.add(onPostRender);
        return (W)this;
    }

    public final void renderInternal(GuiGraphics graphics, double mouseX, double mouseY, float partialTicks, boolean ignoreHidden) {
        // Hover is updated before the hidden check, so hidden widgets still track the mouse;
        // hovered(...) only takes effect when the widget is hoverable, and a disabled widget is
        // marked not hovered.
        this.hovered(this.enabled() && this.contains(mouseX, mouseY));
        // With ignoreHidden set, a hidden widget goes through the whole render sequence anyway.
        if(!ignoreHidden && this.hidden()) {
            return;
        }
        // Both pose calls go to the same PoseStack and bracket all hooks, transformations and
        // rendering; the early return above happens before either call.
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // One WidgetRenderState is built per frame and shared by every hook and overridable step
        // below.
        WidgetRenderState<W> instance = WidgetRenderState.of(graphics, mouseX, mouseY, partialTicks, this);
        for(Consumer<WidgetRenderState<W>> onPreRender : this.onPreRender) {
            onPreRender.accept(instance);
        }
        this.preRender(instance);
        // Only render is skipped when ScissorStack.contains returns false; preRender, postRender
        // and every hook still run.
        if(ScissorStack.contains(this)) {
            this.render(instance);
        }
        this.postRender(instance);
        for(Consumer<WidgetRenderState<W>> onPostRender : this.onPostRender) {
            onPostRender.accept(instance);
        }
        pose.m_85849_();
    }

    /**
     * Overrides must call super to keep the registered transformations, which are applied to the
     * graphics before render.
     */
    public void preRender(WidgetRenderState<W> state) {
        for(Transformation transformation : this.transformations) {
            transformation.transform(state.graphics());
        }
    }

    public void render(WidgetRenderState<W> state) {}

    public void postRender(WidgetRenderState<W> state) {}

    public final void tickInternal() {
        // A widget that does not tick skips its hooks as well as tick().
        if(this.doesNotTick()) {
            return;
        }
        W self = this.widget();
        for(Consumer<W> preTick : this.onPreTick) {
            preTick.accept(self);
        }
        this.tick();
        for(Consumer<W> postTick : this.onPostTick) {
            postTick.accept(self);
        }
    }

    public void tick() {}
    // endregion
    // region Input and action handling
    public final Action onMousePressedInternal() {
        // Takes no input and returns Action.CONTINUE unconditionally.
        return Action.CONTINUE;
    }

    public final Action onKeyPressedInternal(Action action, int keyCode, int scanCode, int modifiers) {
        // The key, char, scroll and move handlers share this shape: a disabled widget returns the
        // incoming action untouched, otherwise the overridable method decides.
        if(this.disabled()) {
            return action;
        }
        return this.onKeyPressed(action, keyCode, scanCode, modifiers);
    }

    public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
        return action;
    }

    public final Action onKeyReleasedInternal(Action action, int keyCode, int scanCode, int modifiers) {
        if(this.disabled()) {
            return action;
        }
        return this.onKeyReleased(action, keyCode, scanCode, modifiers);
    }

    public Action onKeyReleased(Action action, int keyCode, int scanCode, int modifiers) {
        return action;
    }

    public final Action onCharTypedInternal(Action action, char typedChar, int keyCode) {
        if(this.disabled()) {
            return action;
        }
        return this.onCharTyped(action, typedChar, keyCode);
    }

    public Action onCharTyped(Action action, char typedChar, int keyCode) {
        return action;
    }

    public final Action onMouseClickedInternal(Action action, double mouseX, double mouseY, int button) {
        if(this.disabled()) {
            return action;
        }
        // Clicks outside the cached bounds skip onMouseClicked entirely and return the action
        // unchanged.
        if(this.contains(mouseX, mouseY)) {
            // Dragging starts only for widgets that are focusable; focusing first means
            // dragged(true) finds the widget focused and so keeps it as the screen's focused
            // widget.
            if(this.focusable()) {
                this.focused(true);
                if(this.draggable()) {
                    this.dragged(true);
                }
            }
            action = this.onMouseClicked(action, mouseX, mouseY, button);
        }
        return action;
    }

    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) { return action; }

    public final Action onMouseReleasedInternal(Action action, double mouseX, double mouseY, int button) {
        if(this.disabled()) {
            return action;
        }
        // The drag ends on any release, wherever the mouse is, and onMouseReleased is called even
        // outside the bounds.
        if(this.dragged()) {
            this.dragged(false);
        }
        return this.onMouseReleased(action, mouseX, mouseY, button);
    }

    public Action onMouseReleased(Action action, double mouseX, double mouseY, int button) { return action; }

    public final Action onMouseDraggedInternal(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if(this.disabled()) {
            return action;
        }
        // Drag events reach onMouseDragged only while a drag started by a click on this widget is
        // active.
        if(this.dragged()) {
            return this.onMouseDragged(action, mouseX, mouseY, button, deltaX, deltaY);
        }
        return action;
    }

    public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) { return action; }

    public final Action onMouseScrolledInternal(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
        if(this.disabled()) {
            return action;
        }
        return this.onMouseScrolled(action, mouseX, mouseY, deltaX, deltaY);
    }

    public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
        return action;
    }

    public final Action onMouseMovedInternal(Action action, double mouseX, double mouseY) {
        if(this.disabled()) {
            return action;
        }
        return this.onMouseMoved(action, mouseX, mouseY);
    }

    public Action onMouseMoved(Action action, double mouseX, double mouseY) {
        return action;
    }
    // endregion

    public String colorTable() {
        return "";
    }

    @Override
    public final int hashCode() {
        // Derived only from uid, which keeps it consistent with equals.
        return 7919 * this.uid;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof StatefulWidget)) return false;
        // Widgets of different subclasses are equal whenever their uids match.
        return this.uid() == ((StatefulWidget<?>)obj).uid();
    }

    @Override
    public final String toString() {
        return "StatefulWidget$" + this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) +
                "[" + this.uid() + "]";
    }

    @SuppressWarnings("unchecked")
    public final W self() {
        return (W)this;
    }
}
