/*
 * A Forge event listener that, at the AFTER_PARTICLES stage of level rendering, draws three things
 * in order: an ultra-wormhole particle system for every WormholeEntity in the level, the
 * block-reveal overlay, and finally all queued ParticleArcanery particles. renderLast is an
 * instance method, so an instance of this class must be registered on the event bus.
 */
package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.pixelmonmod.pixelmon.client.render.blockReveal.BlockRevealRenderer;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ParticleEvents {
   private BlockRevealRenderer blockRevealRenderer = new BlockRevealRenderer();
   /**
    * Reset at the start of each ParticleArcanery.dispatch and raised once per particle drawn
    * through ParticleArcanery.render; custom-renderer particles are not counted there.
    */
   public static int arcaneryParticleCount = 0;

   @SubscribeEvent
   public void renderLast(RenderLevelStageEvent event) {
      if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
         PoseStack matrix = event.getPoseStack();
         MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

         // Every entity in the level is checked each frame, and each wormhole passes its position,
         // colour, tick count, yaw and pitch to the shared system.
         for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (e instanceof WormholeEntity) {
               WormholeEntity wh = (WormholeEntity)e;
               ParticleSystems.ULTRAWORMHOLE.getSystem().execute(matrix, bufferSource, Minecraft.m_91087_(), Minecraft.m_91087_().f_91073_, e.m_20185_(), e.m_20186_(), e.m_20189_(), 0.0F, false, wh.getColor(), wh.f_19797_, wh.getYaw(), wh.getPitch());
            }
         }

         this.blockRevealRenderer.doRender(event.getPoseStack(), event.getLevelRenderer().f_109464_.m_110104_());
         Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
         Tesselator tesselator = Tesselator.m_85913_();
         matrix.m_85836_();
         // Runs last, between the two m_109154_() calls and between matrix.m_85836_() and
         // m_85849_(), so it draws with the state those calls set around it.
         ParticleArcanery.dispatch(matrix, tesselator, event.getPartialTick());
         Minecraft.m_91087_().f_91063_.m_109154_().m_109891_();
         matrix.m_85849_();
      }
   }
}
