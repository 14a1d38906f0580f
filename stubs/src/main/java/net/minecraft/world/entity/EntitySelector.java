// Stand-in for Minecraft's EntitySelector: plain (common entity predicates).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = entity -> !(entity instanceof Player player) || !player.m_5833_();

    private EntitySelector() {
    }
}
