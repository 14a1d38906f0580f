// Stand-in for Minecraft's client ModelResourceLocation: plain (a resource location with a variant, written "ns:path#variant").
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String namespace, String path, String variant) {
        super(namespace, path);
        this.variant = variant.toLowerCase(java.util.Locale.ROOT);
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.m_135827_(), location.m_135815_(), variant);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ModelResourceLocation location && super.equals(location) && this.variant.equals(location.variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + "#" + this.variant;
    }
}
