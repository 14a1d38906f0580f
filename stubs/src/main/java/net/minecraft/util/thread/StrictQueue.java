// Stand-in for Minecraft's StrictQueue: working (the task queue of a mailbox).
package net.minecraft.util.thread;

import java.util.Queue;
import javax.annotation.Nullable;

public interface StrictQueue<T, F>
{
    @Nullable
    F m_6450_();

    boolean m_6937_(T task);

    boolean m_7263_();

    int m_183910_();

    final class QueueStrictQueue<T> implements StrictQueue<T, T>
    {
        private final Queue<T> f_18758_;

        public QueueStrictQueue(Queue<T> queue)
        {
            this.f_18758_ = queue;
        }

        @Nullable
        @Override
        public T m_6450_()
        {
            return this.f_18758_.poll();
        }

        @Override
        public boolean m_6937_(T task)
        {
            return this.f_18758_.add(task);
        }

        @Override
        public boolean m_7263_()
        {
            return this.f_18758_.isEmpty();
        }

        @Override
        public int m_183910_()
        {
            return this.f_18758_.size();
        }
    }
}
