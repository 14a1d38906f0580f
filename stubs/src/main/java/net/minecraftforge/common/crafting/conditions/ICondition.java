// Stand-in for Forge's datapack condition: plain (a test a datapack entry must pass to load; the context says what it may look at).
package net.minecraftforge.common.crafting.conditions;

public interface ICondition
{
    boolean test(IContext context);

    interface IContext
    {
        /** The key a RegistryOps carries its condition context under. */
        Key<IContext> KEY = new Key<>("forge:condition_context");

        /** A context for loading before tags are known. */
        IContext EMPTY = new IContext()
        {
        };

        /** A context where tags are not valid yet. */
        IContext TAGS_INVALID = new IContext()
        {
        };
    }

    record Key<T>(String name)
    {
    }
}
