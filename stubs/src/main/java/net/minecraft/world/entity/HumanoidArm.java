// Stand-in for Minecraft's HumanoidArm: plain (main arm).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;
}
