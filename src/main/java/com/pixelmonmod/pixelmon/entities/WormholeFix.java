/*
 * Moves an entity into another level at a given position and facing, using only reflection. It
 * builds a Vec3 position, a zero Vec3 motion and a PortalInfo, wraps them in a dynamic proxy
 * implementing ITeleporter, and passes that proxy to a two-argument changeDimension found on the
 * entity's class. If any step of that path throws, it looks for a six-argument m_8999_ or
 * teleportTo and calls that with the same target. Every Throwable is caught, so the method never
 * throws.
 */
package com.pixelmonmod.pixelmon.entities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Function;

/**
 * Teleports an entity to a position in another level purely through reflection.
 * First tries changeDimension with a proxied ITeleporter that supplies a fixed
 * PortalInfo; if that fails, falls back to a six-argument teleportTo.
 */
public final class WormholeFix {

    private WormholeFix() {}

    public static void teleport(Object entity, Object level, double targetX, double targetY, double targetZ,
                                float yaw, float pitch) {
        try {
            ClassLoader classLoader = entity.getClass().getClassLoader();
            // Types load through the entity's own class loader, so they are the same Class objects
            // its method signatures use; the exact equals check on ITeleporter below depends on
            // this.
            Class<?> iTeleporter = Class.forName("net.minecraftforge.common.util.ITeleporter", false, classLoader);
            Class<?> vec3 = Class.forName("net.minecraft.world.phys.Vec3", false, classLoader);
            Class<?> portalInfo = Class.forName("net.minecraft.world.level.portal.PortalInfo", false, classLoader);

            Constructor<?> vec3Constructor = vec3.getConstructor(double.class, double.class, double.class);
            Object pos = vec3Constructor.newInstance(targetX, targetY, targetZ);
            Object motion = vec3Constructor.newInstance(0d, 0d, 0d);
            Object info = portalInfo
                    .getConstructor(vec3, vec3, float.class, float.class)
                    .newInstance(pos, motion, yaw, pitch);

            // The proxy must answer every interface call, including default methods. A null for a
            // primitive boolean return would fail unboxing, so booleans get false.
            Object teleporter = Proxy.newProxyInstance(classLoader, new Class<?>[] { iTeleporter }, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("getPortalInfo")) {
                    return info;
                } else if (name.equals("isVanilla")) {
                    return Boolean.FALSE;
                } else if (name.equals("placeEntity")) {
                    // The last argument is taken as the reposition callback; its result for false
                    // is returned.
                    Function<Boolean, Object> repositionEntity = (Function<Boolean, Object>) args[args.length - 1];
                    return repositionEntity.apply(Boolean.FALSE);
                } else if (method.getReturnType() == boolean.class) {
                    return Boolean.FALSE;
                }
                return null;
            });

            Method changeDimension = null;
            for (Method m : entity.getClass().getMethods()) {
                if (!m.getName().equals("changeDimension")) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 2) continue;
                // isInstance accepts any parameter type that level's class extends or implements.
                if (!params[0].isInstance(level)) continue;
                if (!params[1].equals(iTeleporter)) continue;
                changeDimension = m;
                break;
            }

            if (changeDimension == null) {
                // Thrown so the catch below moves control to the fallback search.
                throw new NoSuchMethodException("changeDimension(ServerLevel,ITeleporter)");
            }

            changeDimension.setAccessible(true);
            changeDimension.invoke(entity, level, teleporter);
            return;
        } catch (Throwable ignored) {
        }

        try {
            Method fallback = null;
            // m_8999_ is tried first, and the first matching method for either name ends the
            // search.
            for (String name : new String[] { "m_8999_", "teleportTo" }) {
                for (Method m : entity.getClass().getMethods()) {
                    if (!m.getName().equals(name)) continue;
                    Class<?>[] params = m.getParameterTypes();
                    // Only parameters 0, 1 and 4 are checked, so (ServerLevel, double, double,
                    // double, float, float) matches.
                    if (params.length != 6) continue;
                    if (!params[0].isInstance(level)) continue;
                    if (params[1] != double.class) continue;
                    if (params[4] != float.class) continue;
                    fallback = m;
                    break;
                }
                if (fallback != null) {
                    break;
                }
            }
            // If neither name matches, nothing happens.
            if (fallback != null) {
                fallback.setAccessible(true);
                fallback.invoke(entity, level, targetX, targetY, targetZ, yaw, pitch);
            }
        } catch (Throwable ignored) {
        }
    }
}
