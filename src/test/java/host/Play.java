package host;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.LocalNetwork;

/**
 * The player's own hands in the test game: keys, a look at an entity, clicks on the client's screen, and a wild
 * battle started as the player starts it (a Pokémon sent out, the action key on a wild Pokémon from /pokespawn).
 */
public final class Play
{
    /**
     * These are key codes as press takes them.
     */
    public static final int SEND_OUT_KEY = 82;
    public static final int ACTION_KEY = 86;
    /** Where the player stands; a wild Pokémon spawned for a battle stands 6 blocks west. */
    public static final double X = -200.5, Y = 64, Z = 300.5;

    private Play()
    {
    }

    /** The player stands at the scene and sends the party's Pokémon out with the send-out key (R), afresh if it was out. */
    public static PixelmonEntity sendOut(Pokemon pokemon)
    {
        int slot = StorageProxy.getPartyNow(TestGame.player()).getPosition(pokemon).order;
        standAt(X, Z);
        LocalNetwork.runOnClient(() -> {
            Minecraft.m_91087_().m_91152_(null);
            ClientStorageManager.party().setSelectedSlot(slot, true);
        });
        // If the Pokémon is already out, this first press takes it back, so the second press sends
        // it out afresh.
        if (pokemon.getPixelmonEntity().isPresent())
        {
            press(SEND_OUT_KEY);
        }
        press(SEND_OUT_KEY);
        // This fails if the two presses left the Pokémon not out.
        return pokemon.getPixelmonEntity().orElseThrow();
    }

    /** A wild Pokémon from /pokespawn at the given place, where it stays (wild Pokémon left from before are taken away). */
    public static PixelmonEntity spawnWild(String spec, double x, double z)
    {
        List<Entity> had = new ArrayList<>();
        // Every entity present before is noted, removed wild ones too, so the new Pokémon is the
        // only one not in the list.
        for (Entity entity : level().getAllEntities())
        {
            if (entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner())
            {
                entity.m_146870_();
            }
            had.add(entity);
        }
        // /pokespawn runs from the given place, and then the player goes back to the scene.
        TestGame.player().m_6021_(x, Y, z);
        List<String> chat = TestGame.run("pokespawn " + spec);
        TestGame.player().m_6021_(X, Y, Z);
        for (Entity entity : level().getAllEntities())
        {
            if (entity instanceof PixelmonEntity pixelmon && !had.contains(entity))
            {
                // It does not wander off on its own (WanderGoal leaves a Pokémon that cannot move where it is).
                pixelmon.canMove = false;
                return pixelmon;
            }
        }
        // No new Pokémon appeared, so the assertion shows the command's chat reply.
        throw new AssertionError(chat.toString());
    }

    /** A wild Pokémon from /pokespawn 6 blocks from the scene, passive (it neither comes for the player nor flees). */
    public static PixelmonEntity spawnWild(String spec)
    {
        // The given place is 6 blocks west of X, and ai:passive is added to the spec.
        return spawnWild(spec + " ai:passive", X - 6, Z);
    }

    /**
     * The player sends the Pokémon out, steps aside (it comes out where the player stands), looks at the wild one
     * past it and presses the action key; the sent-out Pokémon is returned.
     */
    public static PixelmonEntity sendAt(Pokemon mine, PixelmonEntity wild)
    {
        PixelmonEntity own = sendOut(mine);
        // The player steps 3 blocks along z.
        standAt(X, Z + 3);
        aimAt(wild);
        press(ACTION_KEY);
        return own;
    }

    /** The Pokémon sent at the wild one closes in, and the battle opens on the client's battle screen at its main menu. */
    public static BattleController startWildBattle(Pokemon mine, PixelmonEntity wild)
    {
        sendAt(mine, wild);
        // The Pokémon gets up to 200 ticks to close in and start the battle, then the client gets
        // 20 ticks to show the fight button.
        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(TestGame.player()) != null), "no battle with " + wild.getPokemon().getSpecies().getName());
        assertTrue(tickUntil(20, () -> screen() instanceof BattleScreen && find("gui.mainmenu.fight") != null), "screen: " + screen());
        return BattleRegistry.getBattle(TestGame.player());
    }

    /** The player stands at the given place, on the server and on the client. */
    public static void standAt(double x, double z)
    {
        TestGame.player().m_6021_(x, Y, z);
        // The server moves the player first, and a tick passes before the client is moved to the
        // same place.
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91074_.m_6021_(x, Y, z));
    }

    /** The player turns to look at the middle of the entity as the client sees it. */
    public static void aimAt(Entity target)
    {
        LocalNetwork.runOnClient(() -> {
            Entity seen = Minecraft.m_91087_().f_91073_.m_6815_(target.m_19879_());
            aimAt(seen.m_20182_().m_82520_(0, seen.m_20206_() / 2, 0));
        });
    }

    /** The player turns to look at the point (e.g. a block's centre). */
    public static void aimAt(Vec3 point)
    {
        LocalNetwork.runOnClient(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            Vec3 eye = local.m_20299_(1.0F);
            Vec3 to = point.m_82546_(eye);
            // Yaw 0 faces +z. Looking along +z, atan2(1, 0) is 90°, giving yaw 0. Looking west
            // (−x), atan2(0, −1) is 180°, giving yaw 90.
            float yaw = (float) (Math.atan2(to.f_82481_, to.f_82479_) * 180 / Math.PI) - 90.0F;
            // Pitch is negative upward: a point straight above gives −90.
            float pitch = (float) -(Math.atan2(to.f_82480_, Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_)) * 180 / Math.PI);
            local.m_7678_(local.m_20185_(), local.m_20186_(), local.m_20189_(), yaw, pitch);
        });
    }

    /** The player clicks the right mouse button (use) at what the crosshair is on, holding it while an item is in use. */
    public static void use()
    {
        // The right button is held at least 2 ticks, then for as long as the item is in use.
        holdMouseButton(1, 2, () -> !TestGame.player().m_6117_());
    }

    /**
     * The player clicks the left mouse button (attack) at what the crosshair is on, holding it while the block is being
     * broken and letting go once it breaks (held on, the game goes on breaking the block then under the crosshair).
     */
    public static void attack()
    {
        holdMouseButton(0, 1, () -> !LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91072_.m_105296_()));
    }

    private static void holdMouseButton(int button, int ticks, BooleanSupplier done)
    {
        // The player shuts an open screen first (Escape); a tick lets what the server put in the hand reach the client.
        LocalNetwork.runOnClient(() -> {
            if (Minecraft.m_91087_().f_91080_ != null)
            {
                // 256 is Escape.
                Minecraft.m_91087_().f_91080_.m_7933_(256, 0, 0);
            }
        });
        TestGame.tick(1);
        // Action 1 presses the button and action 0 below releases it.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91067_.m_91530_(Minecraft.m_91087_().m_91268_().m_85439_(), button, 1, 0));
        TestGame.tick(ticks);
        // The result is ignored, so a use that never ends just lets go after 600 ticks.
        tickUntil(600, done);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91067_.m_91530_(Minecraft.m_91087_().m_91268_().m_85439_(), button, 0, 0));
        TestGame.tick(1);
    }

    /** A key pressed and released as the game's keyboard handler does it: an open screen has it first, and key mappings are clicked with no screen open. */
    public static void press(int keyCode)
    {
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            // A screen that takes the key gets it alone: no mapping, no Forge event.
            if (screen != null && screen.m_7933_(keyCode, 0, 0))
            {
                return;
            }
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
            // Key mappings are clicked only with no screen open. The Forge event is posted either
            // way.
            if (screen == null)
            {
                KeyMapping.m_90837_(key, true);
                KeyMapping.m_90835_(key);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode, 0, 1, 0));
            KeyMapping.m_90837_(key, false);
        });
        TestGame.tick(1);
    }

    /**
     * The player faces the point and walks there with the forward key held (the client moves, the server takes the
     * movement), until within a step of it or carried off elsewhere (teleported).
     */
    public static void walk(double x, double z)
    {
        LocalPlayer local = LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_);
        aimAt(new Vec3(x, LocalNetwork.callOnClient(local::m_20188_), z));
        // This is the distance on the level at the player's own height, so only x and z count.
        double left = Math.sqrt(local.m_20182_().m_82531_(x, local.m_20186_(), z));
        hold(Minecraft.m_91087_().f_91066_.f_92085_, true);
        try
        {
            // The walk stops within 0.15 of the point or after 200 ticks.
            for (int i = 0; i < 200 && left > 0.15; i++)
            {
                TestGame.tick(1);
                double now = Math.sqrt(local.m_20182_().m_82531_(x, local.m_20186_(), z));
                // A jump of more than a block in one tick means the player was carried off, so
                // walking stops.
                if (now > left + 1)
                {
                    break;
                }
                left = now;
            }
        }
        finally
        {
            hold(Minecraft.m_91087_().f_91066_.f_92085_, false);
        }
        TestGame.tick(2);
    }

    /** The player jumps (the jump key held for a tick) and lands. */
    public static void jump()
    {
        hold(Minecraft.m_91087_().f_91066_.f_92089_, true);
        TestGame.tick(1);
        hold(Minecraft.m_91087_().f_91066_.f_92089_, false);
        // The jump gets up to 30 ticks to land.
        tickUntil(30, () -> LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_20096_()));
        TestGame.tick(1);
    }

    /** The player sneaks (the sneak key held for a few ticks) and stands up again. */
    public static void sneak()
    {
        hold(Minecraft.m_91087_().f_91066_.f_92090_, true);
        TestGame.tick(3);
        hold(Minecraft.m_91087_().f_91066_.f_92090_, false);
        TestGame.tick(2);
    }

    public static void hold(KeyMapping mapping, boolean down)
    {
        LocalNetwork.runOnClient(() -> KeyMapping.m_90837_(mapping.getKey(), down));
    }

    public static boolean tickUntil(int ticks, BooleanSupplier done)
    {
        // done is checked before each tick, so it returns at once if already done, and with 0
        // ticks it only checks.
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++)
        {
            TestGame.tick(1);
        }
        return done.getAsBoolean();
    }

    public static Screen screen()
    {
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_);
    }

    public static List<String> labels()
    {
        // Widgets that are not buttons give "", so each label's place matches click's index.
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_.m_6702_().stream()
                .map(w -> w instanceof AbstractButton b ? b.m_6035_().getString() : "").toList());
    }

    /** The active button of the client's screen showing that text (a lang key is shown translated when the lang has it). */
    public static AbstractButton find(String label)
    {
        return LocalNetwork.callOnClient(() -> {
            // A lang key is looked up. Other text that is not a key in the lang is used as it is.
            String text = Component.m_237115_(label).getString();
            Screen screen = Minecraft.m_91087_().f_91080_;
            for (GuiEventListener widget : screen == null ? List.<GuiEventListener>of() : screen.m_6702_())
            {
                // Only an active button with non-null text is returned, and the first match wins.
                if (widget instanceof AbstractButton button && button.f_93623_ && button.m_6035_() != null && button.m_6035_().getString().equals(text))
                {
                    return button;
                }
            }
            return null;
        });
    }

    public static void clickLabelled(String label)
    {
        AbstractButton button = find(label);
        assertNotNull(button, () -> label + " not in " + labels());
        // The button is pressed on the client, then a tick passes for the server to react.
        LocalNetwork.runOnClient(button::m_5691_);
        TestGame.tick(1);
    }

    /** A click on the screen's button at that place among its widgets. */
    public static void click(int index)
    {
        // A widget at that index that is not a button fails the cast.
        LocalNetwork.runOnClient(() -> ((AbstractButton) Minecraft.m_91087_().f_91080_.m_6702_().get(index)).m_5691_());
        TestGame.tick(1);
    }

    /** Takes every Pokémon entity out of the world. */
    public static void removePokemonEntities()
    {
        for (Entity entity : level().getAllEntities())
        {
            if (entity instanceof PixelmonEntity)
            {
                entity.m_146870_();
            }
        }
        TestGame.tick(1);
    }

    public static ServerLevel level()
    {
        return TestGame.player().m_284548_();
    }

    /** The player moves the mouse to that place on the client's screen, where the frames see it. */
    public static void mouseAt(double x, double y)
    {
        LocalNetwork.runOnClient(() -> {
            // GUI coordinates are scaled to window pixels: at scale 2, (20, 14) becomes (40, 28).
            double scale = Minecraft.m_91087_().m_91268_().m_85449_();
            Minecraft.m_91087_().f_91067_.setPosition(x * scale, y * scale);
        });
    }

    /** The text that one frame of the client draws, noted by the GuiGraphics it is drawn through. */
    public static List<String> frameText()
    {
        return LocalNetwork.callOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            List<String> drawn = new ArrayList<>();
            // A whole frame is drawn with a GuiGraphics that records each string it draws. Both
            // overloads are caught because text may come as a String or as a
            // FormattedCharSequence.
            mc.drawFrame(new GuiGraphics(mc, mc.m_91269_().m_110104_())
            {
                @Override
                public int drawString(Font font, String text, float x, float y, int color, boolean shadow)
                {
                    drawn.add(text);
                    return super.drawString(font, text, x, y, color, shadow);
                }

                @Override
                public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean shadow)
                {
                    StringBuilder line = new StringBuilder();
                    // appendCodePoint returns the builder, never null, so the lambda always
                    // returns true and every code point is collected.
                    text.m_13731_((index, style, codePoint) -> line.appendCodePoint(codePoint) != null);
                    drawn.add(line.toString());
                    return super.drawString(font, text, x, y, color, shadow);
                }
            });
            return drawn;
        });
    }

    /** A key held down for the given ticks, as the game's keyboard handler holds it, then released. */
    public static void hold(int keyCode, int ticks)
    {
        // This is the same as hold with a KeyMapping, but for a raw key code, held for a given
        // number of ticks.
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        LocalNetwork.runOnClient(() -> KeyMapping.m_90837_(key, true));
        TestGame.tick(ticks);
        LocalNetwork.runOnClient(() -> KeyMapping.m_90837_(key, false));
    }
}
