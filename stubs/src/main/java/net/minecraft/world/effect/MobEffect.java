// Stand-in for Minecraft's MobEffect: plain (an effect kind: category, colour and attribute modifiers it lists; regeneration heals).
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    @Nullable
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Only regeneration acts here; in the game poison, wither, hunger and other effects also act
     * on their ticks.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Regeneration heals one point on each of its effect ticks, as in the game.
        if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) {
            entity.m_5634_(1.0F);
        }
    }

    public boolean m_19443_(int duration, int amplifier) {
        // Regeneration acts every 50 >> amplifier ticks of its remaining duration, as in the game.
        if (this == MobEffects.f_19605_) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
        return false;
    }

    public boolean m_8093_() {
        return false;
    }

    public String m_19481_() {
        if (this.descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.f_256974_.m_7981_(this);
            this.descriptionId = key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return this.descriptionId;
    }
}
