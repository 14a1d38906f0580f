/*
 * Animates the local player's model during an escape rope task. While EscapeRopeTask's client flag
 * is set, each pre-render grows height and rotation to lift and spin the model, forces the front
 * third-person camera and shrinks the shadow, and the post-render pops the pose pushed before it.
 * Movement input and mouse action 1 are blocked meanwhile. The reverse flag makes height and spin
 * decay until height reaches 1. All state is static and shared with setPOV and resetValues.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.items.EscapeRopeItem;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "pixelmon",
   bus = Mod.EventBusSubscriber.Bus.FORGE,
   value = {Dist.CLIENT}
)
public class EscapeRopeClient {

   private static float rotation = 0.0F;
   private static float rotationDelta = 10.0F;
   private static float height = 1.0F;
   // Camera to restore on disable; it starts as FIRST_PERSON, so setPOV only captures the live
   // camera after a disable has set it to null.
   private static CameraType pov = CameraType.FIRST_PERSON;
   private static long lastTime = -1L;
   private static float lastYaw = -1.0F;
   private static float lastPitch = -1.0F;
   private static Vec3 lastPosition = null;
   // Stays -1 until the renderer's own shadow radius is captured on the first animated frame;
   // resets keep it.
   private static float shadowRadius = -1.0F;


   @SubscribeEvent
   public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91074_ != null && event.getEntity().m_20148_().equals(mc.f_91074_.m_20148_())) {
         // Pushed for every local-player render, flag or not, including frames that return early,
         // so the Post handler's pop always has a match.
         event.getPoseStack().m_85836_();
         if (EscapeRopeItem.EscapeRopeTask.clientFlag()) {
            if (shadowRadius == -1.0F) {
               shadowRadius = event.getRenderer().f_114477_;
            }

            boolean reverse = EscapeRopeItem.EscapeRopeTask.clientReverseFlag();
            long time = System.currentTimeMillis();
            if (lastTime == -1L) {
               lastTime = time;
            }

            if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
               mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
            }

            // Elapsed milliseconds times 0.1, e.g. 50 ms gives 5; the first frame sets lastTime to
            // now, so it moves height and rotation by zero while rotationDelta still scales.
            double timeDelta = (double)(time - lastTime) * 0.1;
            // When m_91104_ is true nothing advances, yet the last height and rotation are still
            // applied below. The shadow factor falls linearly above height 2: height 6 gives (8 -
            // 4) * 0.125, half the radius, and height 10 or more gives none.
            if (!mc.m_91104_()) {
               if (reverse) {
                  rotationDelta = (float)((double)rotationDelta / (1.0 + 0.007 * (double)event.getPartialTick()));
                  // Dividing by a 0.0105 factor against the ascent's 0.0125 multiplier makes
                  // height fall more slowly than it rose.
                  height = (float)((double)height / (1.0 + 0.0105 * (double)event.getPartialTick() * timeDelta));
                  rotation = (float)((double)rotation - (double)rotationDelta * (double)event.getPartialTick() * timeDelta);
                  // Reaching height 1 ends the reverse phase; the early return skips the
                  // transform, leaving this frame unmoved.
                  if (height <= 1.0F) {
                     EscapeRopeItem.EscapeRopeTask.unsetClientReverseFlag();
                     resetValues();
                     return;
                  }
               } else {
                  rotationDelta = (float)((double)rotationDelta * (1.0 + 0.007 * (double)event.getPartialTick()));
                  height = (float)((double)height * (1.0 + 0.0125 * (double)event.getPartialTick() * timeDelta));
                  rotation = (float)((double)rotation + (double)rotationDelta * (double)event.getPartialTick() * timeDelta);
               }

               // Shrink the shadow as the player rises
               event.getRenderer().f_114477_ = shadowRadius * (8.0F - Math.max(0.0F, Math.min(8.0F, height - 2.0F))) * 0.125F;
            }

            event.getPoseStack().m_252880_(0.0F, height - 1.0F, 0.0F);
            event.getPoseStack().m_252781_(QuaternionHelper.fromOld(0.0F, rotation, 0.0F, true));
            lastTime = time;
         } else {
            resetValues();
         }
      } else if (shadowRadius != -1.0F) {
         event.getRenderer().f_114477_ = shadowRadius;
      }
   }

   @SubscribeEvent
   public static void onPlayerRenderPost(RenderPlayerEvent.Post event) {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91074_ != null && event.getEntity().m_20148_().equals(mc.f_91074_.m_20148_())) {
         event.getPoseStack().m_85849_();
      }
   }

   @SubscribeEvent
   public static void onTryMove(MovementInputUpdateEvent event) {
      if (EscapeRopeItem.EscapeRopeTask.clientFlag()) {
         event.getInput().f_108568_ = false;
         event.getInput().f_108569_ = false;
         event.getInput().f_108570_ = false;
         event.getInput().f_108571_ = false;
         event.getInput().f_108573_ = false;
         event.getInput().f_108572_ = false;
         event.getInput().f_108567_ = 0.0F;
         event.getInput().f_108566_ = 0.0F;
      }
   }

   @SubscribeEvent
   public static void onTryPress(InputEvent.MouseButton.Pre event) {
      if (EscapeRopeItem.EscapeRopeTask.clientFlag() && event.getAction() == 1) {
         event.setCanceled(true);
      }
   }

   public static void setPOV(boolean enabled, boolean reset) {
      Minecraft mc = Minecraft.m_91087_();
      if (enabled) {
         if (pov == null) {
            pov = mc.f_91066_.m_92176_();
         }

         if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
         }

         mc.f_91066_.f_92062_ = true;
         mc.f_91066_.f_92063_ = false;
      } else {
         if (pov != null) {
            mc.f_91066_.m_92157_(pov);
            pov = null;
         }

         // Queued through mc.execute so the reset runs on the client thread.
         if (reset) {
            mc.f_91066_.f_92062_ = false;
            mc.execute(EscapeRopeClient::resetValues);
         }
      }

   }

   public static void updatePOV() {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
         mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
      }

   }

   // Restores the animation start values, with rotationDelta 9 rather than the field's initial 10;
   // shadowRadius and pov are left alone.
   private static void resetValues() {
      rotation = 0.0F;
      height = 1.0F;
      lastTime = -1L;
      rotationDelta = 9.0F;
   }
}
