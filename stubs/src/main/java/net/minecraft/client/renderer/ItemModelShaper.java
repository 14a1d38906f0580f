// Stand-in for Minecraft's client ItemModelShaper: plain (the model location registered for each item).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * No code fills the location map, so every lookup misses: getLocation gives null and m_109394_
 * falls back to the manager's m_119409_ model.
 */
public class ItemModelShaper {
    private final ModelManager modelManager;
    private final Map<Item, ModelResourceLocation> locations = new HashMap<>();

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel m_109406_(ItemStack stack) {
        return this.m_109394_(stack.m_41720_());
    }

    @Nullable
    public BakedModel m_109394_(Item item) {
        ModelResourceLocation location = this.locations.get(item);
        return location == null ? this.modelManager.m_119409_() : this.modelManager.getModel(location);
    }

    @Nullable
    public ModelResourceLocation getLocation(ItemStack stack) {
        return this.locations.get(stack.m_41720_());
    }

    public ModelManager m_109393_() {
        return this.modelManager;
    }
}
