/*
 * Emits coloured dust puffs in bursts timed by an integer kept in the entity's animation variables
 * under key 72, not in this object, so each entity keeps its own timing. The counter starts at a
 * value in [-26, 0], is incremented each update, puffs while it is 1 to 5, and on reaching 7 is
 * reset to a new negative delay.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class KoffingParticles extends ParticleEffects {

    private static final float[] SMOKE = {0.6156863f, 0.5764706f, 0.34117648f};
    private static final float[] SHINY_SMOKE = {0.54901963f, 0.39215687f, 0.50980395f};


    @Override
    public void onUpdate(AbstractClientEntity pixelmon) {

        // size is form width times getPixelmonScale(); the horizontal offset is 0.35*size*stretch
        // with stretch in [0.5, 4.5), e.g. size 1 reaches about 1.58.
        float size = (float)(pixelmon.getPokemon().getForm().getDimensions().getWidth() * pixelmon.getPixelmonScale());
        float angle = this.rand.nextFloat() * (float) Math.PI * 2.0F;
        float stretch = this.rand.nextFloat() * 4f + 0.5f;
        float offsetX = Mth.m_14031_(angle) * size * 0.35F * stretch, offsetZ = Mth.m_14089_(angle) * size * 0.35F * stretch;
        // Animation variable 72 counts ticks; a negative start delays the next puff
        if (!pixelmon.getAnimationVariables().hasInt(72)) {
            pixelmon.getAnimationVariables().setInt(72, RandomHelper.getRandom().nextInt(27) * -1);
        }
        // Vertical jitter spans ±0.9*size and, unlike the horizontal offsets and the 1.5 base
        // height, is not multiplied by the growth scale.
        float offsetY = (this.rand.nextFloat() - 0.5F) * size * 1.8F;
        double gravity = -1.3;
        float pixelmonGrowthScale = pixelmon.getScaleFactor();

        // A new option is built each update because its size, 2 times the growth scale, depends on
        // the entity.
        DustParticleOptions data = pixelmon.getPokemon().isShiny() ? new DustParticleOptions(new Vector3f(SHINY_SMOKE[0], SHINY_SMOKE[1], SHINY_SMOKE[2]), 2f * pixelmonGrowthScale) :
                new DustParticleOptions(new Vector3f(SMOKE[0], SMOKE[1], SMOKE[2]), 2f * pixelmonGrowthScale);
        int count = pixelmon.getAnimationVariables().getInt(72);
        pixelmon.getAnimationVariables().setInt(72, ++count);

        // Count 6 emits nothing and keeps counting; the reset only fires once the count reaches 7.
        if(count > 0 && count < 6) {
            pixelmon.f_19853_.m_7106_(data, pixelmon.m_20185_() + offsetX * pixelmonGrowthScale, pixelmon.m_20186_() + 1.5F * pixelmonGrowthScale + offsetY, pixelmon.m_20189_() + offsetZ * pixelmonGrowthScale, 0, gravity, 0);
        } else if(count > 6) {
            pixelmon.getAnimationVariables().setInt(72, RandomHelper.getRandom().nextInt(27) * -1);
        }

    }
}
