/*
 * Builds JOML quaternions from three per-axis angles using half-angle sine and cosine products,
 * and applies them to a PoseStack. fromOld takes the angles directly, in radians or degrees.
 * fromEuler takes a degree amount scaled by a per-axis weight. mulPose feeds fromEuler's result to
 * the stack. multiply gives the Hamilton product of two quaternions stored as (x, y, z, w).
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;

import org.joml.Quaternionf;

public class QuaternionHelper {
   public static Quaternionf fromOld(float x, float y, float z, boolean degrees) {
      // The factor is pi/180; 90 degrees becomes about 1.5708 radians before halving.
      if (degrees) {
         x = (float)(x * 0.017453292519943295);
         y = (float)(y * 0.017453292519943295);
         z = (float)(z * 0.017453292519943295);
      }

      // Each axis angle is halved because a quaternion encodes a rotation through half-angle
      // terms.
      float sinHalfX = Mth.m_14031_(0.5F * x);
      float cosHalfX = Mth.m_14089_(0.5F * x);
      float sinHalfY = Mth.m_14031_(0.5F * y);
      float cosHalfY = Mth.m_14089_(0.5F * y);
      float sinHalfZ = Mth.m_14031_(0.5F * z);
      float cosHalfZ = Mth.m_14089_(0.5F * z);
      // Combines the three single-axis rotations into one quaternion in (x, y, z, w) order; with
      // only y non-zero this reduces to (0, sin(y/2), 0, cos(y/2)).
      return new Quaternionf(sinHalfX * cosHalfY * cosHalfZ + cosHalfX * sinHalfY * sinHalfZ, cosHalfX * sinHalfY * cosHalfZ - sinHalfX * cosHalfY * sinHalfZ, sinHalfX * sinHalfY * cosHalfZ + cosHalfX * cosHalfY * sinHalfZ, cosHalfX * cosHalfY * cosHalfZ - sinHalfX * sinHalfY * sinHalfZ);
   }

   /**
    * The axis arguments act as weights on deg, so (90, 0, 1, 0) turns 90 degrees about Y only,
    * giving roughly (0, 0.707, 0, 0.707).
    */
   public static Quaternionf fromEuler(float deg, float x, float y, float z) {
      // The products are widened to double before the radian conversion, then narrowed back to
      // float for the trig calls.
      double dX = (double)(deg * x) * 0.017453292519943295;
      double dY = (double)(deg * y) * 0.017453292519943295;
      double dZ = (double)(deg * z) * 0.017453292519943295;
      float sinHalfX = Mth.m_14031_((float)((double)0.5F * dX));
      float cosHalfX = Mth.m_14089_((float)((double)0.5F * dX));
      float sinHalfY = Mth.m_14031_((float)((double)0.5F * dY));
      float cosHalfY = Mth.m_14089_((float)((double)0.5F * dY));
      float sinHalfZ = Mth.m_14031_((float)((double)0.5F * dZ));
      float cosHalfZ = Mth.m_14089_((float)((double)0.5F * dZ));
      return new Quaternionf(sinHalfX * cosHalfY * cosHalfZ + cosHalfX * sinHalfY * sinHalfZ, cosHalfX * sinHalfY * cosHalfZ - sinHalfX * cosHalfY * sinHalfZ, sinHalfX * sinHalfY * cosHalfZ + cosHalfX * cosHalfY * sinHalfZ, cosHalfX * cosHalfY * cosHalfZ - sinHalfX * sinHalfY * sinHalfZ);
   }

   public static void mulPose(PoseStack matrix, float deg, float x, float y, float z) {
      matrix.m_252781_(fromEuler(deg, x, y, z));
   }

   /**
    * Order matters: q1 * q2 generally differs from q2 * q1. The w term is d1*d2 minus the dot
    * product of the vector parts.
    */
   public static Quaternionf multiply(Quaternionf q1, Quaternionf q2) {
      float a1 = q1.x();
      float a2 = q2.x();
      float b1 = q1.y();
      float b2 = q2.y();
      float c1 = q1.z();
      float c2 = q2.z();
      float d1 = q1.w();
      float d2 = q2.w();
      return new Quaternionf(d1 * a2 + a1 * d2 + b1 * c2 - c1 * b2, d1 * b2 - a1 * c2 + b1 * d2 + c1 * a2, d1 * c2 + a1 * b2 - b1 * a2 + c1 * d2, d1 * d2 - a1 * a2 - b1 * b2 - c1 * c2);
   }
}
