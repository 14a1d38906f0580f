// Stand-in for Forge's NewRegistryEvent: working (mods ask for new registries; they are created after the event, then handed to the callbacks).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent
{
    private final List<Pending<?>> pending = new ArrayList<>();

    public <V> Supplier<IForgeRegistry<V>> create(RegistryBuilder<V> builder)
    {
        return this.create(builder, null);
    }

    public <V> Supplier<IForgeRegistry<V>> create(RegistryBuilder<V> builder, Consumer<IForgeRegistry<V>> onFill)
    {
        Pending<V> entry = new Pending<>(builder, onFill);
        this.pending.add(entry);
        return () -> entry.registry;
    }

    /** Creates the registries asked for and runs their callbacks; called by ModLoader after posting. */
    public void fill()
    {
        for (Pending<?> entry : this.pending)
        {
            entry.fill();
        }
    }

    private static final class Pending<V>
    {
        final RegistryBuilder<V> builder;
        final Consumer<IForgeRegistry<V>> onFill;
        IForgeRegistry<V> registry;

        Pending(RegistryBuilder<V> builder, Consumer<IForgeRegistry<V>> onFill)
        {
            this.builder = builder;
            this.onFill = onFill;
        }

        void fill()
        {
            this.registry = this.builder.create();
            if (this.onFill != null)
            {
                this.onFill.accept(this.registry);
            }
        }
    }
}
