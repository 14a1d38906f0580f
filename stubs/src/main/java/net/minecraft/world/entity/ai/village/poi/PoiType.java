// Stand-in for Minecraft's PoiType: plain (a kind of point of interest).
package net.minecraft.world.entity.ai.village.poi;

public record PoiType(int f_27325_, int f_27326_) {
}
