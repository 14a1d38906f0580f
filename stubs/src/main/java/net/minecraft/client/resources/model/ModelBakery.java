// Stand-in for Minecraft's client ModelBakery: plain (no models are read or baked here).
package net.minecraft.client.resources.model;

public class ModelBakery {
}
