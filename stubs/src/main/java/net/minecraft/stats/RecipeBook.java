// Stand-in for Minecraft's RecipeBook: plain (known recipes and the book settings).
package net.minecraft.stats;

import com.google.common.collect.Sets;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class RecipeBook
{
    protected final Set<ResourceLocation> f_12680_ = Sets.newHashSet();
    protected final Set<ResourceLocation> f_12681_ = Sets.newHashSet();
    private final RecipeBookSettings f_12682_ = new RecipeBookSettings();

    public RecipeBookSettings m_12684_()
    {
        return this.f_12682_;
    }

    public boolean m_12709_(ResourceLocation recipe)
    {
        return this.f_12680_.contains(recipe);
    }

    public void m_12702_(ResourceLocation recipe)
    {
        this.f_12680_.add(recipe);
    }
}
