// Stand-in for Minecraft's FeatureFlags: plain (the default flag sets).
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = FeatureFlagSet.m_246902_();
}
