// Stand-in for Minecraft's client AbstractLayout: working (moving the layout moves its children with it).
package net.minecraft.client.gui.layouts;

public abstract class AbstractLayout implements Layout {
    private int x;
    private int y;
    protected int f_263765_;
    protected int f_263658_;

    public AbstractLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.f_263765_ = width;
        this.f_263658_ = height;
    }

    @Override
    public void m_252865_(int x) {
        this.m_264090_(element -> element.m_252865_(element.m_252754_() + x - this.x));
        this.x = x;
    }

    @Override
    public void m_253211_(int y) {
        this.m_264090_(element -> element.m_253211_(element.m_252907_() + y - this.y));
        this.y = y;
    }

    @Override
    public int m_252754_() {
        return this.x;
    }

    @Override
    public int m_252907_() {
        return this.y;
    }

    @Override
    public int m_5711_() {
        return this.f_263765_;
    }

    @Override
    public int m_93694_() {
        return this.f_263658_;
    }
}
