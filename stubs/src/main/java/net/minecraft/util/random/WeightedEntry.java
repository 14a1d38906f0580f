// Stand-in for Minecraft's WeightedEntry: working (something with a weight).
package net.minecraft.util.random;

public interface WeightedEntry
{
    Weight m_142631_();

    static <T> WeightedEntry.Wrapper<T> m_146290_(T data, int weight)
    {
        return new WeightedEntry.Wrapper<>(data, Weight.m_146282_(weight));
    }

    class IntrusiveBase implements WeightedEntry
    {
        private final Weight f_146293_;

        public IntrusiveBase(int weight)
        {
            this.f_146293_ = Weight.m_146282_(weight);
        }

        public IntrusiveBase(Weight weight)
        {
            this.f_146293_ = weight;
        }

        @Override
        public Weight m_142631_()
        {
            return this.f_146293_;
        }
    }

    class Wrapper<T> implements WeightedEntry
    {
        private final T f_146298_;
        private final Weight f_146299_;

        Wrapper(T data, Weight weight)
        {
            this.f_146298_ = data;
            this.f_146299_ = weight;
        }

        public T m_146310_()
        {
            return this.f_146298_;
        }

        @Override
        public Weight m_142631_()
        {
            return this.f_146299_;
        }
    }
}
