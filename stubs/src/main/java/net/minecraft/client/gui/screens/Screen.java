// Stand-in for Minecraft's client Screen: working (init adds widgets that stay findable, input reaches children, onClose/removed run; nothing is drawn).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    public final Component f_96539_;
    public final List<GuiEventListener> f_96540_ = new ArrayList<>();
    public final List<NarratableEntry> f_169368_ = new ArrayList<>();
    @Nullable
    public Minecraft f_96541_;
    private boolean initialized;
    public int f_96543_;
    public int f_96544_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    public Font f_96547_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return this.f_96539_;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : new ArrayList<>(this.f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.m_6913_()) {
            this.m_7379_();
            return true;
        } else if (super.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            FocusNavigationEvent event = switch (keyCode) {
                case 258 -> this.m_264442_();
                case 262 -> this.m_264409_(ScreenDirection.RIGHT);
                case 263 -> this.m_264409_(ScreenDirection.LEFT);
                case 264 -> this.m_264409_(ScreenDirection.DOWN);
                case 265 -> this.m_264409_(ScreenDirection.UP);
                default -> null;
            };
            if (event != null) {
                ComponentPath path = super.m_264064_(event);
                if (path == null && event instanceof FocusNavigationEvent.TabNavigation) {
                    this.m_264131_();
                    path = super.m_264064_(event);
                }
                if (path != null) {
                    this.m_264158_(path);
                }
            }
            return false;
        }
    }

    protected FocusNavigationEvent.TabNavigation m_264442_() {
        return new FocusNavigationEvent.TabNavigation(!m_96638_());
    }

    protected FocusNavigationEvent.ArrowNavigation m_264409_(ScreenDirection direction) {
        return new FocusNavigationEvent.ArrowNavigation(direction);
    }

    protected void m_264313_(GuiEventListener listener) {
        ComponentPath path = ComponentPath.m_264492_(this, ComponentPath.m_264401_(listener));
        this.m_264158_(path);
    }

    public void m_264131_() {
        ComponentPath path = this.m_264435_();
        if (path != null) {
            path.m_264432_(false);
        }
    }

    protected void m_264158_(ComponentPath path) {
        this.m_264131_();
        path.m_264432_(true);
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    public <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        this.f_169369_.add(widget);
        return this.m_7787_(widget);
    }

    public <T extends GuiEventListener & NarratableEntry> T m_7787_(T listener) {
        this.f_96540_.add(listener);
        this.f_169368_.add(listener);
        return listener;
    }

    public void m_169411_(GuiEventListener listener) {
        if (listener instanceof Renderable) {
            this.f_169369_.remove((Renderable) listener);
        }
        if (listener instanceof NarratableEntry) {
            this.f_169368_.remove((NarratableEntry) listener);
        }
        this.f_96540_.remove(listener);
    }

    protected void m_169413_() {
        this.f_169369_.clear();
        this.f_96540_.clear();
        this.f_169368_.clear();
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return this.f_96540_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        if (!this.initialized) {
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, this.f_96540_, this::addEventWidget, this::m_169411_))) {
                this.m_7856_();
            }
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this.f_96540_, this::addEventWidget, this::m_169411_));
        } else {
            this.m_267719_();
        }
        this.initialized = true;
    }

    private void addEventWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable) {
            this.f_169369_.add(renderable);
        }
        if (listener instanceof NarratableEntry narratable) {
            this.f_169368_.add(narratable);
        }
        this.f_96540_.add(listener);
    }

    protected void m_232761_() {
        this.m_169413_();
        this.m_7522_(null);
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, this.f_96540_, this::addEventWidget, this::m_169411_))) {
            this.m_7856_();
        }
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this.f_96540_, this::addEventWidget, this::m_169411_));
    }

    protected void m_7856_() {
    }

    protected void m_267719_() {
        this.m_232761_();
    }

    public void m_86600_() {
    }

    public void m_7861_() {
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        this.m_6575_(minecraft, width, height);
    }

    // The background under the screen: over a world it is darkened, without one it is the dirt.
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            this.m_293900_(graphics);
        } else {
            this.m_280039_(graphics);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_293900_(GuiGraphics graphics) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, -1072689136, -804253680);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    /**
     * Only posts the background event; the game also tiles the dirt texture over the whole screen
     * here, but this stub draws nothing.
     */
    public void m_280039_(GuiGraphics graphics) {
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    public boolean m_7043_() {
        return true;
    }

    /**
     * Passes window handle 0 to the key check, as do the two checks below, where the game passes
     * its own window's handle.
     */
    public static boolean m_96637_() {
        return InputConstants.m_84830_(0L, 341) || InputConstants.m_84830_(0L, 345);
    }

    public static boolean m_96638_() {
        return InputConstants.m_84830_(0L, 340) || InputConstants.m_84830_(0L, 344);
    }

    public static boolean m_96639_() {
        return InputConstants.m_84830_(0L, 342) || InputConstants.m_84830_(0L, 346);
    }

    public static boolean m_96630_(int keyCode) {
        return keyCode == 65 && m_96637_() && !m_96638_() && !m_96639_();
    }

    @Override
    public ScreenRectangle m_264198_() {
        return new ScreenRectangle(0, 0, this.f_96543_, this.f_96544_);
    }

    public Minecraft getMinecraft() {
        return this.f_96541_;
    }
}
