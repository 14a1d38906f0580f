/*
 * Runs a timed escape rope: a main-hand use registers the player, a server tick handler counts
 * each registered user down, and when the count reaches zero on the server side the rope item's
 * doTeleport runs. A client distribution keeps its one local user in CLIENT_USER and moves the
 * camera through EscapeRopeClient, while a dedicated server keeps users in TICKDOWN by UUID.
 * Dimension changes and logouts cancel a countdown. Removals are queued in TO_REMOVE and drained
 * at the start of the next tick, so tick's loop never removes from the map it walks.
 */
package com.pixelmonmod.pixelmon.items;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.client.listener.EscapeRopeClient;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EscapeRopeItem extends TeleporterItem {
    public EscapeRopeItem() {
        super(new Item.Properties(), "overworld", true);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        // Only the main hand can start a countdown, and not while m_21255_ or m_21224_ is true;
        // anything else returns m_19098_ and starts nothing.
        if (handIn == InteractionHand.MAIN_HAND && !playerIn.m_21255_() && !playerIn.m_21224_()) {
            return EscapeRopeTask.add(playerIn) ? InteractionResultHolder.m_19090_(itemstack) : InteractionResultHolder.m_19100_(itemstack);
        } else {
            return InteractionResultHolder.m_19098_(itemstack);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ServerTickEvent event) {
        // Ticking only at END counts each server tick once, so 80 ticks last about four seconds at
        // the usual 20 ticks per second.
        if (event.phase == TickEvent.Phase.END) {
            EscapeRopeTask.tick(event.side);
        }

    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        EscapeRopeTask.remove(event.getEntity().m_20148_(), false);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Unlike a dimension change, logout passes true, so a client with an active rope resets
        // the camera and clears CLIENT_USER at once.
        EscapeRopeTask.remove(event.getEntity().m_20148_(), true);
    }

    public static class EscapeRopeTask {
        private static final Map<UUID, EscapeRopeItem.EscapeRopeTask.EscapeRopeUser> TICKDOWN = Maps.newHashMap();
        private static final AtomicReference<EscapeRopeItem.EscapeRopeTask.EscapeRopeUser> CLIENT_USER = new AtomicReference<>(null);
        /**
         * A concurrent set, so remove can queue UUIDs from event handlers or from inside tick's
         * loop without changing TICKDOWN mid-iteration.
         */
        private static final Set<UUID> TO_REMOVE = Sets.newConcurrentHashSet();
        private static final AtomicBoolean CLIENT_FLAG = new AtomicBoolean(false);
        private static final AtomicBoolean CLIENT_REVERSE_FLAG = new AtomicBoolean(false);

        private EscapeRopeTask() {
            throw new IllegalStateException("Cannot instantiate this class");
        }

        private static boolean add(Player player) {
            // Refuses a second start when the player is already counting down on the server
            // (it once also required a client user, which a dedicated server never has).
            if (TICKDOWN.containsKey(player.m_20148_())) {
                return false;
            } else {
                // A client distribution never fills TICKDOWN, so the check above can only refuse
                // on a dedicated server; a repeat client use replaces CLIENT_USER with a fresh
                // 80-tick user.
                if (FMLEnvironment.dist.isClient()) {
                    EscapeRopeClient.setPOV(true, true);
                    CLIENT_USER.set(new EscapeRopeItem.EscapeRopeTask.EscapeRopeUser(player));
                    CLIENT_FLAG.set(true);
                } else {
                    TICKDOWN.put(player.m_20148_(), new EscapeRopeUser(player));
                }

                return true;
            }
        }

        private static void remove(UUID player, boolean skipAnimation) {
            TO_REMOVE.add(player);
            // Client state changes only while clientFlag is true: with skipAnimation false the
            // forward flag drops and the reverse flag rises, keeping CLIENT_USER; with true both
            // flags clear, the camera resets and the user is dropped.
            if (FMLEnvironment.dist.isClient() && clientFlag()) {
                CLIENT_FLAG.set(false);
                CLIENT_REVERSE_FLAG.set(!skipAnimation);
                if (skipAnimation) {
                    EscapeRopeClient.setPOV(false, true);
                    CLIENT_USER.set(null);
                }
            }

        }

        private static void tick(LogicalSide side) {
            for (UUID toRemove : TO_REMOVE) {
                TICKDOWN.remove(toRemove);
            }

            TO_REMOVE.clear();
            if (FMLEnvironment.dist.isClient()) {
                // tick still runs during the reverse step, but its true result ends the rope only
                // while no reverse step is playing.
                if (CLIENT_USER.get() != null && CLIENT_USER.get().tick(side) && !CLIENT_REVERSE_FLAG.get()) {
                    remove(Util.f_137441_, false);
                }
            } else {
                // remove only queues the UUID, so this loop can finish; the entry leaves TICKDOWN
                // when the next tick drains TO_REMOVE.
                for (EscapeRopeItem.EscapeRopeTask.EscapeRopeUser user : TICKDOWN.values()) {
                    if (user.tick(side)) {
                        remove(user.player.m_20148_(), false);
                    }
                }
            }

        }

        public static boolean clientFlag() {
            return CLIENT_FLAG.get() || clientReverseFlag();
        }

        public static boolean clientReverseFlag() {
            return CLIENT_REVERSE_FLAG.get();
        }

        public static void unsetClientReverseFlag() {
            remove(Util.f_137441_, true);
        }

        private static class EscapeRopeUser {
            private final Player player;
            private int ticks;

            private EscapeRopeUser(Player player) {
                this.player = player;
                // ticks is pre-decremented, so the first qualifying call leaves 79 and the 80th
                // leaves 0 and finishes.
                this.ticks = 80;
            }

            private boolean tick(LogicalSide side) {
                ItemStack stack = this.player.m_21205_();
                // A failed check (item from m_21205_ not PixelmonItems.escape_rope, m_21224_,
                // m_5803_ or m_21255_ true, or a battle found) returns true with no teleport, the
                // same result as a finished count.
                if (stack.m_41720_() == PixelmonItems.escape_rope && !this.player.m_21224_() && !this.player.m_5803_() && !this.player.m_21255_() && BattleRegistry.getBattle(this.player) == null) {
                    if (FMLEnvironment.dist.isClient()) {
                        EscapeRopeClient.updatePOV();
                    }

                    boolean done = --this.ticks == 0;
                    // Only the server uses up a rope and teleports, and only once, on the tick the
                    // count reaches zero. The rope is used up by doTeleport (players in creative mode keep it).
                    if (done && side.isServer()) {
                        EscapeRopeItem item = (EscapeRopeItem) stack.m_41720_();
                        item.doTeleport(this.player, stack);
                    }

                    return done;
                } else {
                    return true;
                }
            }
        }
    }
}
