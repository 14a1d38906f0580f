// Stand-in for Minecraft's client ModelState: plain (a model rotation and UV lock).
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
}
