// Stand-in for Minecraft's LootContextParamSets: working (the vanilla parameter sets this code uses).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * Minecraft's block set also allows explosion_radius as optional, so giving one throws here
     * but not there.
     */
    public static final LootContextParamSet f_81421_ = LootContextParamSet.m_165477_().m_81406_(LootContextParams.f_81461_).m_81406_(LootContextParams.f_81460_).m_81406_(LootContextParams.f_81463_)
            .m_81408_(LootContextParams.f_81455_).m_81408_(LootContextParams.f_81462_).m_81405_();
    public static final LootContextParamSet f_81412_ = LootContextParamSet.m_165477_().m_81406_(LootContextParams.f_81460_).m_81408_(LootContextParams.f_81455_).m_81405_();
    public static final LootContextParamSet f_81411_ = LootContextParamSet.m_165477_().m_81406_(LootContextParams.f_81460_).m_81408_(LootContextParams.f_81455_).m_81405_();
}
