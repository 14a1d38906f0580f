// Stand-in for Forge's client IKeyConflictContext: plain (when a key mapping is active).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
