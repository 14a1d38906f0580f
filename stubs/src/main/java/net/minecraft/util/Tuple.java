// Stand-in for Minecraft's Tuple: working (a mutable pair).
package net.minecraft.util;

public class Tuple<A, B>
{
    private A f_14412_;
    private B f_14413_;

    public Tuple(A a, B b)
    {
        this.f_14412_ = a;
        this.f_14413_ = b;
    }

    public A m_14418_()
    {
        return this.f_14412_;
    }

    public A getA()
    {
        return this.f_14412_;
    }

    public void m_145023_(A a)
    {
        this.f_14412_ = a;
    }

    public B m_14419_()
    {
        return this.f_14413_;
    }

    public B getB()
    {
        return this.f_14413_;
    }

    public void m_145025_(B b)
    {
        this.f_14413_ = b;
    }
}
