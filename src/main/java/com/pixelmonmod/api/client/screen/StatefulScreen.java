/*
 * Builds a screen whose widgets come from factory functions registered on the nested Builder, each
 * with an integer priority, and then drives those widgets through ticks, rendering and input.
 * build() creates every widget and stores it by uid for lookup and by priority in a sorted map. It
 * then flattens them into allWidgets in ascending priority, giving each widget its position as its
 * index, and records the first focusable one and the screen bounds. Ticking and rendering do
 * nothing until the init override sets the ready flag. Each input event walks allWidgets in order,
 * passing one Action from widget to widget until a widget asks to terminate. Tab moves focus by
 * index, and the attributes map holds arbitrary shared values keyed by string.
 */
package com.pixelmonmod.api.client.screen;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.Bounds;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.util.RenderConsumer;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Tuple;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.Lazy;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

/**
 * Screen subclass that implements the stateful widget system and provides some new niceties to make managing a Screen much more automatic and less prone to crashing and glitches.
 */
@SuppressWarnings("unchecked")
public final class StatefulScreen extends Screen implements GuiEventListener {

    /**
     * Screens are compared by this value in is(), not by object identity.
     */
    private final String identifier;
    private final AtomicReference<MathMode> mathMode;
    /**
     * Keyed by each widget's uid, which widget(uid) uses for lookup. A widget whose uid repeats
     * replaces the earlier entry here, but both widgets stay in prioritizedWidgets.
     */
    private final Map<Integer, StatefulWidget<? extends StatefulWidget<?>>> orderedWidgets;
    /**
     * A TreeMap, so values iterate in ascending priority: HIGHEST (-2) first and LOWEST (2) last.
     * Within one priority, widgets keep the order they were registered.
     */
    private final Map<Integer, List<StatefulWidget<? extends StatefulWidget<?>>>> prioritizedWidgets;
    /**
     * Flattened from prioritizedWidgets by build(). Each widget's index equals its position in
     * this list, which the Tab search depends on.
     */
    private final List<StatefulWidget<? extends StatefulWidget<?>>> allWidgets;
    private final AtomicInteger widgetUID;
    /**
     * The first focusable widget in allWidgets order. Tab uses it when nothing is focused.
     */
    private final AtomicReference<StatefulWidget<? extends StatefulWidget<?>>> firstFocusable;

    /**
     * Filled by Builder.styles(). changeDesign() and changeColorScheme() cycle through these
     * lists.
     */
    private final List<ScreenStyle.Design> validDesigns;
    private final List<ScreenStyle.ColorScheme> validColorSchemes;
    /**
     * Holds the first Design or ColorScheme that was added, or null if none of that kind was
     * added.
     */
    private final AtomicReference<ScreenStyle.Design> currentDesign;
    private final AtomicReference<ScreenStyle.ColorScheme> currentColorScheme;
    /**
     * Only a supplier is stored, so the palette lookup waits until palette() is called.
     */
    private final AtomicReference<Lazy<ColorPalette>> palette;

    /**
     * build() fills this from the builder's override or from the positions of all widgets.
     */
    private final Bounds bounds;
    private final AtomicBoolean pauseScreen;
    private final AtomicBoolean tabFocusChange;

    /**
     * These hooks start as no-ops, and the Esc predicate starts as always true. Both the builder
     * and the setters below can replace them, including after build().
     */
    private final AtomicReference<Consumer<StatefulScreen>> init;
    private final AtomicReference<Predicate<StatefulScreen>> closeOnEsc;
    private final AtomicReference<Consumer<StatefulScreen>> close;

    /**
     * Tick tasks receive the screen. Render tasks also receive the graphics, mouse position and
     * partial ticks.
     */
    private final List<Consumer<StatefulScreen>> preTickTasks;
    private final List<Consumer<StatefulScreen>> postTickTasks;
    private final List<RenderConsumer> preRenderTickTasks;
    private final List<RenderConsumer> postRenderTickTasks;

    private final AtomicReference<StatefulWidget<? extends StatefulWidget<?>>> focused;
    private final AtomicReference<StatefulWidget<? extends StatefulWidget<?>>> dragged;
    /**
     * Gates ticking and rendering, so widgets are never driven before initialization has run.
     */
    private final AtomicBoolean initDone;
    /**
     * Holds arbitrary values. Reads cast without a check, so a wrong type fails at the caller's
     * assignment.
     */
    private final Map<String, Object> attributes = Maps.newHashMap();
    
    private final AtomicReference<Lazy<Minecraft>> minecraft = new AtomicReference<>((Lazy<Minecraft>) Minecraft::m_91087_);

    /**
     * Private, so instances are made only through builder().
     */
    private StatefulScreen(String identifier) {
        super(Component.m_237119_());

        this.identifier = identifier;
        this.mathMode = new AtomicReference<>(MathMode.ABSOLUTE_CENTERED);
        this.orderedWidgets = Maps.newTreeMap();
        this.prioritizedWidgets = Maps.newTreeMap();
        this.allWidgets = Lists.newArrayList();
        this.widgetUID = new AtomicInteger(0);
        this.firstFocusable = new AtomicReference<>(null);

        this.validDesigns = Lists.newArrayList();
        this.validColorSchemes = Lists.newArrayList();
        this.currentDesign = new AtomicReference<>(null);
        this.currentColorScheme = new AtomicReference<>(null);
        // The default palette is the one named "standard".
        this.palette = new AtomicReference<>((Lazy<ColorPalette>) () -> ColorPalette.getOrCreate("standard"));

        this.bounds = new Bounds();
        this.pauseScreen = new AtomicBoolean(false);
        // Tab focus switching is on by default.
        this.tabFocusChange = new AtomicBoolean(true);

        this.init = new AtomicReference<>((screen) -> {});
        this.closeOnEsc = new AtomicReference<>((screen) -> true);
        this.close = new AtomicReference<>((screen) -> {});

        this.preTickTasks = Lists.newArrayList();
        this.preRenderTickTasks = Lists.newArrayList();
        this.postTickTasks = Lists.newArrayList();
        this.postRenderTickTasks = Lists.newArrayList();

        this.focused = new AtomicReference<>(null);
        this.dragged = new AtomicReference<>(null);
        this.initDone = new AtomicBoolean(false);
    }

    /**
     * Resolves the client instance through the stored supplier on each call.
     */
    public Minecraft minecraft() { return minecraft.get().get(); }

    public LocalPlayer player() { return minecraft().f_91074_; }

    public Level level() { return minecraft().f_91073_; }
    
    public void play(Holder<SoundEvent> sound) { play(sound, 1F); }

    public void play(SoundEvent sound) { play(sound, 1F); }

    public void play(Holder<SoundEvent> sound, float volume) { play(sound, volume, 1F); }

    public void play(SoundEvent sound, float volume) { play(sound, volume, 1F); }

    /**
     * The holder is unwrapped with get() before the sound instance is built.
     */
    public void play(Holder<SoundEvent> sound, float volume, float pitch) {
        minecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound.get(), volume, pitch));
    }

    public void play(SoundEvent sound, float volume, float pitch) {
        minecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, volume, pitch));
    }

    public void playClick() {
        play(SoundEvents.f_12490_);
    }

    public String identifier() { return this.identifier; }

    /**
     * True for any StatefulScreen with an equal identifier, even a different instance.
     */
    public boolean is(Screen screen) { return screen instanceof StatefulScreen stateful && is(stateful.identifier); }

    public boolean is(String identifier) { return this.identifier.equals(identifier); }

    /**
     * Compares the client's f_91080_ screen to this one by identifier. It is false when that
     * screen is null or is not a StatefulScreen.
     */
    public boolean isOpen() { return is(minecraft().f_91080_); }

    public List<StatefulWidget<? extends StatefulWidget<?>>> allWidgets() { return allWidgets; }

    /**
     * Returns null for an unknown uid. The cast to W is unchecked.
     */
    public <W extends StatefulWidget<W>> W widget(int uid) { return (W) orderedWidgets.getOrDefault(uid, null); }

    /**
     * Returns the current value and then increments it, so calls give 0, 1, 2 and so on.
     */
    public int nextUID() {
        return widgetUID.getAndIncrement();
    }

    public ScreenStyle.Design design() {
        return currentDesign.get();
    }

    public ScreenStyle.ColorScheme colorScheme() {
        return currentColorScheme.get();
    }

    /**
     * With designs [A, B, C] and C current, indexOf gives 2, plus 1 is 3, which wraps to 0 and
     * selects A. A current design not in the list gives -1 + 1 = 0, the first. With zero or one
     * design nothing changes.
     */
    public void changeDesign() {
        int size = validDesigns.size();
        if (size <= 1) return;
        int index = validDesigns.indexOf(design()) + 1;
        if (index >= size) index = 0;
        currentDesign.set(validDesigns.get(index));
    }

    /**
     * Cycles the same way as changeDesign(), over the color schemes.
     */
    public void changeColorScheme() {
        int size = validColorSchemes.size();
        if (size <= 1) return;
        int index = validColorSchemes.indexOf(colorScheme()) + 1;
        if (index >= size) index = 0;
        currentColorScheme.set(validColorSchemes.get(index));
    }

    public ColorPalette palette() {
        return palette.get().get();
    }

    /**
     * While this screen's own width is 0, the width of the client's current f_96580_ screen is
     * copied into this field and kept. widthInt() skips this fallback and may return 0.
     */
    public float width() {
        if (this.f_96543_ == 0 && minecraft().f_91080_ != null) this.f_96543_ = minecraft().f_91080_.f_96543_;
        return this.f_96543_;
    }

    public int widthInt() {
        return this.f_96543_;
    }

    /**
     * Falls back to the current screen's height in the same way width() does.
     */
    public float height() {
        if (this.f_96544_ == 0 && minecraft().f_91080_ != null) this.f_96544_ = minecraft().f_91080_.f_96544_;
        return this.f_96544_;
    }

    public int heightInt() {
        return this.f_96544_;
    }

    /**
     * Float division of width by height: 320 by 240 gives about 1.333.
     */
    public float aspect() { return width() / height(); }

    public Bounds bounds() { return bounds; }

    public MathMode mathMode() { return mathMode.get(); }

    public Optional<StatefulWidget<? extends StatefulWidget<?>>> focusedWidget() { return Optional.ofNullable(focused.get()); }

    /**
     * Only records the reference. The widget's own focused flag is not touched; the Tab handler
     * sets both.
     */
    public void setFocusedWidget(StatefulWidget<? extends StatefulWidget<?>> widget) {
        focused.set(widget);
    }

    /**
     * Clears the widget's own flag before dropping the reference, so the two never disagree.
     */
    public void unfocusWidget() {
        focusedWidget().ifPresent(widget -> widget.focused(false));
        setFocusedWidget(null);
    }

    public Optional<StatefulWidget<? extends StatefulWidget<?>>> getDraggedWidget() {
        return Optional.ofNullable(dragged.get());
    }

    public void setDraggedWidget(StatefulWidget<? extends StatefulWidget<?>> widget) {
        dragged.set(widget);
    }

    /**
     * Clears the widget's drag flag before dropping the reference, the same way focus is cleared.
     */
    public void stopDraggingWidget() { getDraggedWidget().ifPresent(widget -> widget.dragged(false)); setDraggedWidget(null); }

    public StatefulScreen init(Consumer<StatefulScreen> init) {
        this.init.set(init);
        return this;
    }

    public StatefulScreen closeOnEsc(Predicate<StatefulScreen> closeOnEsc) {
        this.closeOnEsc.set(closeOnEsc);
        return this;
    }

    public StatefulScreen close(Consumer<StatefulScreen> close) {
        this.close.set(close);
        return this;
    }

    /**
     * Runs initInternal on each widget in priority order, assigns f_96541_, runs the init hook and
     * sets ready. Because widgets are initialized first, the hook sees them ready; markReady comes
     * last so no tick or render runs in between.
     */
    @Override
    public void m_7856_() {
        prioritizedWidgets.values().forEach(widgetList ->
                widgetList.forEach(StatefulWidget::initInternal)
        );
        this.f_96541_ = Minecraft.m_91087_();
        this.init.get().accept(this);
        markReady();
    }

    /**
     * Public, so other code can open the tick and render gate without running the init override.
     */
    public void markReady() {
        this.initDone.set(true);
    }

    public boolean ready() { return initDone.get(); }

    public <T> T getAttribute(String key) {
        return (T) attributes.get(key);
    }

    /**
     * HashMap.getOrDefault returns the default only for an absent key. A key mapped to null yields
     * null.
     */
    public <T> T getAttribute(String key, T defaultValue) {
        return (T) attributes.getOrDefault(key, defaultValue);
    }

    /**
     * For an absent key, default 0 and new value 5, this returns 0 and stores 5. The next call
     * returns 5.
     */
    public <T> T getAndPutAttribute(String key, T defaultValue, T newValue) {
        T value = getAttribute(key, defaultValue);
        putAttribute(key, newValue);
        return value;
    }

    /**
     * Returns the value the key held before, or null.
     */
    public <T> T putAttribute(String key, Object value) {
        return (T) attributes.put(key, value);
    }

    /**
     * Copies every entry of the other screen into this one, overwriting matching keys. Keys found
     * only here are kept.
     */
    public void copyAttributes(StatefulScreen screen) {
        attributes.putAll(screen.attributes);
    }

    @Override
    public void m_86600_() {
        // Until ready, no tick task or widget runs.
        if (!ready()) return;
        // Order: pre tasks, then widgets by ascending priority, then post tasks.
        preTickTasks.forEach(task -> task.accept(this));
        prioritizedWidgets.values().forEach(widgetList ->
                widgetList.forEach(StatefulWidget::tickInternal)
        );
        postTickTasks.forEach(task -> task.accept(this));
    }

    @Override
    public void m_280273_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        /* The default background is intentionally not drawn */
    }

    /**
     * Draw order is pre render tasks, the empty background method, widgets by priority, then post
     * render tasks. Later steps draw over earlier ones, so post tasks appear on top.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (!ready()) return;
        preRenderTickTasks.forEach(task -> task.accept(this, graphics, mouseX, mouseY, partialTicks));
        m_280273_(graphics, mouseX, mouseY, partialTicks);
        prioritizedWidgets.values().forEach(widgetList ->
                widgetList.forEach(widget -> widget.renderInternal(graphics, mouseX, mouseY, partialTicks, false))
        );
        postRenderTickTasks.forEach(task -> task.accept(this, graphics, mouseX, mouseY, partialTicks));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes only when the closeOnEsc predicate, checked through m_6913_, returns true.
        // The key is then consumed and no widget receives it.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }

        // Tab focus switching is skipped while a widget is being dragged or when it is turned off,
        // and the key then goes to the widgets.
        if (keyCode == GLFW.GLFW_KEY_TAB && tabFocusChange.get() && getDraggedWidget().isEmpty()) {
            StatefulWidget<? extends StatefulWidget<?>> focus = focusedWidget().orElse(null);
            if (focus != null) {
                // When Screen.m_96638_() is true, the search runs toward lower indices.
                boolean backwards = Screen.m_96638_();
                int size = allWidgets().size();
                int nextIndex = focus.index();
                StatefulWidget<? extends StatefulWidget<?>> nextFocus = null;
                // Step through the widgets (wrapping around) until the next focusable one is found
                for (int step = 0; step < size && nextFocus == null; step++) {
                    nextIndex = backwards ? nextIndex - 1 : nextIndex + 1;
                    if (nextIndex >= size) {
                        nextIndex = 0;
                    } else if (nextIndex <= -1) {
                        nextIndex = size - 1;
                    }
                    StatefulWidget<? extends StatefulWidget<?>> nextTest = allWidgets().get(nextIndex);
                    if (nextTest.focusable()) {
                        nextFocus = nextTest;
                    }
                }
                if (nextFocus != null) {
                    unfocusWidget();
                    nextFocus.focused(true);
                    setFocusedWidget(nextFocus);
                }
                // Tab is consumed whenever a widget was focused, even if no next widget was found.
                return true;
            } else {
                // With nothing focused, the first focusable widget gets focus. If there is none,
                // Tab falls through to the widgets like any other key.
                StatefulWidget<? extends StatefulWidget<?>> firstFocusable = this.firstFocusable.get();
                if (firstFocusable != null) {
                    firstFocusable.focused(true);
                    setFocusedWidget(firstFocusable);
                    return true;
                }
            }
        }

        // Each widget receives the Action returned by the previous one. The loop stops at the
        // first terminating Action, which is also the only case that reports the event as handled.
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            action = widget.onKeyPressedInternal(action, keyCode, scanCode, modifiers);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            action = widget.onKeyReleasedInternal(action, keyCode, scanCode, modifiers);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public boolean m_5534_(char typedChar, int keyCode) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            action = widget.onCharTypedInternal(action, typedChar, keyCode);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            // A widget is skipped when ScissorStack.contains(widget, 0.0) rejects it, so clipped
            // widgets do not take clicks.
            if (!ScissorStack.contains(widget, 0.0)) continue;
            action = widget.onMouseClickedInternal(action, mouseX, mouseY, button);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }
    
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Unlike clicks, releases reach every widget with no scissor check.
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            action = widget.onMouseReleasedInternal(action, mouseX, mouseY, button);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            action = widget.onMouseDraggedInternal(action, mouseX, mouseY, button, deltaX, deltaY);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            // Scrolling uses the one-argument ScissorStack.contains check rather than the one used
            // for clicks.
            if (!ScissorStack.contains(widget)) continue;
            action = widget.onMouseScrolledInternal(action, mouseX, mouseY, deltaX, deltaY);
            if (action.shouldTerminate()) break;
        }
        return action.shouldTerminate();
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        Action action = Action.CONTINUE;
        for (StatefulWidget<? extends StatefulWidget<?>> widget : allWidgets()) {
            // This calls onMouseMoved, and no result is returned to the caller.
            action = widget.onMouseMoved(action, mouseX, mouseY);
            if (action.shouldTerminate()) break;
        }
    }

    @Override
    public void m_7861_() {
        // Runs the close hook set through close(...) or Builder.close(...).
        this.close.get().accept(this);
    }

    @Override
    public boolean m_6913_() {
        return this.closeOnEsc.get().test(this);
    }

    /**
     * Returns the flag set by Builder.pauses(...), false by default.
     */
    public boolean m_7043_() { return pauseScreen.get(); }

    public static Builder builder(String identifier) {
        return new Builder(identifier);
    }

    /**
     * Sets most options directly on the screen it wraps, but widget factories run only in build(),
     * after all options are set.
     */
    public static class Builder {

        private final StatefulScreen screen;
        /**
         * Each entry pairs a priority with a factory that is not yet called.
         */
        private final List<Tuple<Integer, Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>>> widgets;
        /**
         * When set, this replaces the bounds computed from widget positions.
         */
        private Bounds boundsOverride = null;

        private Builder(String identifier) {
            this.screen = new StatefulScreen(identifier);
            this.widgets = Lists.newArrayList();
        }

        public Builder mathMode(MathMode mathMode) {
            screen.mathMode.set(mathMode);
            return this;
        }

        public Builder init(Consumer<StatefulScreen> init) {
            screen.init.set(init);
            return this;
        }

        public Builder close(Consumer<StatefulScreen> close) {
            screen.close.set(close);
            return this;
        }

        public Builder preTick(Consumer<StatefulScreen> preTickTask) {
            screen.preTickTasks.add(preTickTask);
            return this;
        }

        public Builder postTick(Consumer<StatefulScreen> postTickTask) {
            screen.postTickTasks.add(postTickTask);
            return this;
        }

        public Builder preRenderTick(RenderConsumer preRenderTickTask) {
            screen.preRenderTickTasks.add(preRenderTickTask);
            return this;
        }

        public Builder postRenderTick(RenderConsumer postRenderTickTask) {
            screen.postRenderTickTasks.add(postRenderTickTask);
            return this;
        }

        public Builder closeOnEsc(Predicate<StatefulScreen> closeOnEsc) {
            screen.closeOnEsc.set(closeOnEsc);
            return this;
        }

        public Builder bounds(Bounds bounds) {
            this.boundsOverride = bounds;
            return this;
        }

        public Builder pauses(boolean pauses) {
            screen.pauseScreen.set(pauses);
            return this;
        }

        public Builder tabFocusChange(boolean tabFocusChange) {
            screen.tabFocusChange.set(tabFocusChange);
            return this;
        }

        @SafeVarargs
        public final Builder widgets(Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>... widgets) {
            // Registers the factories at Priority.NORMAL.
            return widgets(Priority.NORMAL, widgets);
        }

        @SafeVarargs
        public final Builder widgets(int priority, Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>... widgets) {
            return widgets(priority, Lists.newArrayList(widgets));
        }

        public Builder widgets(Collection<Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>> widgets) {
            return widgets(Priority.NORMAL, widgets);
        }
        
        /**
         * Null factories are dropped. The others are stored with this priority and called only by
         * build().
         */
        public Builder widgets(int priority, Collection<Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>> widgets) {
            for (Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>> function : widgets) {
                if (function != null) this.widgets.add(new Tuple<>(priority, function));
            }
            return this;
        }

        public Builder styles(ScreenStyle... styles) {
            return styles(Lists.newArrayList(styles));
        }

        /**
         * The first Design and the first ColorScheme added become current through compareAndSet,
         * and later ones only join the lists. A style of neither kind is ignored.
         */
        public Builder styles(Collection<ScreenStyle> styles) {
            for (ScreenStyle style : styles) {
                if (style instanceof ScreenStyle.Design design) {
                    screen.validDesigns.add(design);
                    screen.currentDesign.compareAndSet(null, design);
                } else if (style instanceof ScreenStyle.ColorScheme colorScheme) {
                    screen.validColorSchemes.add(colorScheme);
                    screen.currentColorScheme.compareAndSet(null, colorScheme);
                }
            }
            return this;
        }

        public Builder palette(String palette) {
            // Only the name is captured here; getOrCreate runs when palette() is called.
            screen.palette.set((Lazy<ColorPalette>) () -> ColorPalette.getOrCreate(palette));
            return this;
        }

        public Builder palette(ColorPalette palette) {
            // The given palette object is returned as is on every palette() call.
            screen.palette.set((Lazy<ColorPalette>) () -> palette);
            return this;
        }

        /**
         * Steps: default styles, creating widgets, flattening by priority with indices and first
         * focusable, then bounds.
         */
        public StatefulScreen build() {
            // Defaults are added only when neither kind was given. If only designs were given,
            // colorScheme() stays null.
            if (screen.validDesigns.isEmpty() && screen.validColorSchemes.isEmpty()) {
                styles(ScreenStyle.DEFAULT_STYLES);
            }
            for (Tuple<Integer, Function<StatefulScreen, StatefulWidget<? extends StatefulWidget<?>>>> widget : this.widgets) {
                // Each factory receives the screen while allWidgets is still empty, so it cannot
                // reach other widgets through that list. What owner(screen) returns is what gets
                // stored.
                StatefulWidget<? extends StatefulWidget<?>> builtWidget = widget.m_14419_().apply(screen).owner(screen);
                screen.orderedWidgets.put(builtWidget.uid(), builtWidget);
                // Creates the priority list on first use and appends in registration order.
                screen.prioritizedWidgets.computeIfAbsent(widget.m_14418_(), ___ -> Lists.newArrayList()).add(builtWidget);
            }
            for (List<StatefulWidget<? extends StatefulWidget<?>>> widgets : screen.prioritizedWidgets.values()) {
                for (StatefulWidget<? extends StatefulWidget<?>> widget : widgets) {
                    if (widget.focusable()) this.screen.firstFocusable.compareAndSet(null, widget);
                    // The index is each widget's position before it is added: 0, 1, 2 and so on.
                    // The widget returned by index(...) is the one added.
                    screen.allWidgets.add(widget.index(screen.allWidgets.size()));
                }
            }
            if (boundsOverride != null) {
                screen.bounds.set(boundsOverride);
            } else {
                for (StatefulWidget<? extends StatefulWidget<?>> widget : screen.allWidgets()) {
                    // With no override, every widget's position is pushed into the bounds.
                    screen.bounds.push(widget.position());
                }
            }
            return this.screen;
        }

    }
    
    /**
     * Lower values sort first, so HIGHEST widgets are initialized, ticked, drawn and offered input
     * before NORMAL or LOWEST ones, which means they are drawn underneath those later ones.
     */
    public static class Priority {
        public static final int HIGHEST = -2;
        public static final int HIGH = -1;
        public static final int NORMAL = 0;
        public static final int LOW = 1;
        public static final int LOWEST = 2;
        /**
         * A private constructor, so the class serves only to hold these constants.
         */
        private Priority() {}
    }

}
