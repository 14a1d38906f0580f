// Stand-in for Minecraft's client AbstractSelectionList: working (a scrolling list of entries with a selection; clicks reach the entry under the mouse; of drawing
// only each entry in view, which draws itself).
package net.minecraft.client.gui.components;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenRectangle;

/**
 * Keeps entries in a list that binds each added or set entry back to this list, maps a mouse
 * position to a row from the item height, header height and scroll offset, and clamps scrolling
 * between zero and the content height minus the view height. Clicks go to the entry under the
 * mouse, and that entry becomes both focused and selected.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
    protected final Minecraft f_93386_;
    protected final int f_93387_;
    public final List<E> f_93385_ = new TrackedList();
    public int f_93388_;
    public int f_93389_;
    public int f_93390_;
    public int f_93391_;
    public int f_93392_;
    public int f_93393_;
    public double f_93396_;
    private boolean renderSelection = true;
    private boolean renderHeader;
    protected int f_93395_;
    private boolean scrolling;
    @Nullable
    private E selected;
    @Nullable
    private E hovered;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    public void m_93488_(boolean renderSelection) {
        this.renderSelection = renderSelection;
    }

    protected void m_93473_(boolean renderHeader, int headerHeight) {
        this.renderHeader = renderHeader;
        this.f_93395_ = headerHeight;
        if (!renderHeader) {
            this.f_93395_ = 0;
        }
    }

    public int m_5759_() {
        return 220;
    }

    @Nullable
    public E m_93511_() {
        return this.selected;
    }

    public void m_6987_(@Nullable E entry) {
        this.selected = entry;
    }

    @Nullable
    @Override
    public E m_7222_() {
        return (E) super.m_7222_();
    }

    @Override
    public final List<E> m_6702_() {
        return this.f_93385_;
    }

    protected void m_93516_() {
        this.f_93385_.clear();
        this.selected = null;
    }

    protected void m_5988_(Collection<E> entries) {
        this.m_93516_();
        this.f_93385_.addAll(entries);
    }

    protected int m_7085_(E entry) {
        this.f_93385_.add(entry);
        return this.f_93385_.size() - 1;
    }

    protected int m_5773_() {
        return this.m_6702_().size();
    }

    @Nullable
    protected final E m_93412_(double mouseX, double mouseY) {
        int half = this.m_5759_() / 2;
        int center = this.f_93393_ + this.f_93388_ / 2;
        int left = center - half;
        int right = center + half;
        int relativeY = (int) Math.floor(mouseY - (double) this.f_93390_) - this.f_93395_ + (int) this.f_93396_ - 4;
        int index = relativeY / this.f_93387_;
        return mouseX < (double) this.m_5756_() && mouseX >= (double) left && mouseX <= (double) right && index >= 0 && relativeY >= 0 && index < this.m_5773_() ? this.m_6702_().get(index) : null;
    }

    public void m_93437_(int width, int height, int y0, int y1) {
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    public void m_93507_(int x) {
        this.f_93393_ = x;
        this.f_93392_ = x + this.f_93388_;
    }

    protected int m_5775_() {
        return this.m_5773_() * this.f_93387_ + this.f_93395_;
    }

    protected void m_7154_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.hovered = this.m_5953_(mouseX, mouseY) ? this.m_93412_(mouseX, mouseY) : null;
        this.m_7154_(graphics, mouseX, mouseY);
        this.m_239227_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * In this stub, each visible entry only draws itself, and the renderSelection flag is never
     * read. Minecraft's version also highlights the selected row, and its render pass adds the
     * background, the header and the scrollbar.
     */
    protected void m_239227_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < this.m_5773_(); i++) {
            int top = this.f_93390_ + 4 - (int) this.f_93396_ + i * this.f_93387_ + this.f_93395_;
            if (top + this.f_93387_ >= this.f_93390_ && top <= this.f_93391_) {
                E entry = this.m_6702_().get(i);
                entry.m_6311_(graphics, i, top, this.m_5747_(), this.m_5759_(), this.f_93387_ - 4, mouseX, mouseY, Objects.equals(this.hovered, entry), partialTick);
            }
        }
    }

    /**
     * The body is empty here, so no highlight is drawn. In Minecraft this method fills an outer
     * and an inner rectangle behind the selected row.
     */
    protected void m_240140_(GuiGraphics graphics, int top, int width, int height, int outerColor, int innerColor) {
    }

    public void m_93410_(double scroll) {
        this.f_93396_ = Math.max(0.0D, Math.min(scroll, (double) this.m_93518_()));
    }

    public int m_93518_() {
        return Math.max(0, this.m_5775_() - (this.f_93391_ - this.f_93390_ - 4));
    }

    protected int m_5756_() {
        return this.f_93388_ / 2 + 124;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        this.scrolling = button == 0 && mouseX >= (double) this.m_5756_() && mouseX < (double) (this.m_5756_() + 6);
        if (!this.m_5953_(mouseX, mouseY)) {
            return false;
        }
        E entry = this.m_93412_(mouseX, mouseY);
        if (entry != null) {
            if (entry.m_6375_(mouseX, mouseY, button)) {
                this.m_7522_(entry);
                this.m_7897_(true);
                return true;
            }
        }
        return this.scrolling;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.m_7222_() != null) {
            this.m_7222_().m_6348_(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        this.m_93410_(this.f_93396_ - scrollY * (double) this.f_93387_ / 2.0D);
        return true;
    }

    @Override
    public void m_7522_(@Nullable GuiEventListener listener) {
        super.m_7522_(listener);
        int index = this.f_93385_.indexOf(listener);
        if (index >= 0) {
            E entry = this.f_93385_.get(index);
            this.m_6987_(entry);
        }
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseY >= (double) this.f_93390_ && mouseY <= (double) this.f_93391_ && mouseX >= (double) this.f_93393_ && mouseX <= (double) this.f_93392_;
    }

    public int m_5747_() {
        return this.f_93393_ + this.f_93388_ / 2 - this.m_5759_() / 2 + 2;
    }

    @Override
    public ScreenRectangle m_264198_() {
        return new ScreenRectangle(this.f_93393_, this.f_93390_, this.f_93392_ - this.f_93393_, this.f_93391_ - this.f_93390_);
    }

    public int m_5711_() {
        return this.f_93388_;
    }

    public int m_93694_() {
        return this.f_93389_;
    }

    public int getLeft() {
        return this.f_93393_;
    }

    public int getRight() {
        return this.f_93392_;
    }

    public int getWidth() {
        return this.f_93388_;
    }

    public int getHeight() {
        return this.f_93389_;
    }

    @Override
    public NarratableEntry.NarrationPriority m_142684_() {
        if (this.m_93696_()) {
            return NarratableEntry.NarrationPriority.FOCUSED;
        }
        return this.hovered != null ? NarratableEntry.NarrationPriority.HOVERED : NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {
    }

    void bindEntryToSelf(Entry<E> entry) {
        entry.f_93521_ = this;
    }

    protected abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        @Deprecated
        public AbstractSelectionList<E> f_93521_;

        @Override
        public void m_93692_(boolean focused) {
        }

        @Override
        public boolean m_93696_() {
            return this.f_93521_ != null && this.f_93521_.m_7222_() == this;
        }

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);

        @Override
        public boolean m_5953_(double mouseX, double mouseY) {
            return this.f_93521_ != null && Objects.equals(this.f_93521_.m_93412_(mouseX, mouseY), this);
        }
    }

    class TrackedList extends AbstractList<E> {
        private final List<E> delegate = new ArrayList<>();

        @Override
        public E get(int index) {
            return this.delegate.get(index);
        }

        @Override
        public int size() {
            return this.delegate.size();
        }

        @Override
        public E set(int index, E entry) {
            E old = this.delegate.set(index, entry);
            AbstractSelectionList.this.bindEntryToSelf(entry);
            return old;
        }

        @Override
        public void add(int index, E entry) {
            this.delegate.add(index, entry);
            AbstractSelectionList.this.bindEntryToSelf(entry);
        }

        @Override
        public E remove(int index) {
            return this.delegate.remove(index);
        }
    }
}
