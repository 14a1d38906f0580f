package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.ItemDropsScreen;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.MegaEvolution;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove.ChooseAttack;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove.ChooseEther;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChooseLearnMove;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.ChooseTargets;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.pokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.pokemon.EnforcedRevive;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.yesNo.YesNoForfeit;
import com.pixelmonmod.pixelmon.client.keybindings.FreeRoamKeyMapping;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.FreeToMoveDuringBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RemoveSpectatorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStrugglePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.GuiBattleUpdatePacket;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * The screen of a battle. It shows the menu of the battle manager's mode (the main menu, the move
 * list, the party, ...), runs the battle messages the server sends and closes once the battle has
 * ended and every message has been shown.
 */
public class BattleScreen extends Screen {
    private static final int GUI_WIDTH = 300;
    private static final int GUI_HEIGHT = 60;
    /**
     * That is two seconds at the client's 20 ticks a second.
     */
    private static final int LAST_MESSAGE_TICKS = 40;
    /** The menus of a turn's choice, where the AFK handler takes control once the player has let the AFK count run out. */
    private static final EnumSet<BattleMode> AFK_MODES = EnumSet.of(BattleMode.MAIN_MENU, BattleMode.CHOOSE_ATTACK, BattleMode.CHOOSE_TARGETS, BattleMode.CHOOSE_BAG, BattleMode.APPLY_TO_POKEMON, BattleMode.CHOOSE_ETHER, BattleMode.CHOOSE_POKEMON, BattleMode.YES_NO_FORFEIT);

    protected final ClientBattleManager bm;
    public final BattleLog battleLog = new BattleLog();
    public final PokemonOverlay pokemonOverlay = new PokemonOverlay();

    /**
     * This is null only until the first updateScreen call, which m_7856_ makes.
     */
    @Nullable
    private com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen current;
    @Nullable
    private BattleMode shownMode;
    /**
     * Together with shownMode, this identifies the menu that is built now.
     */
    private int shownPokemon;
    private int lastMessageTicks;

    public BattleScreen() {
        super(Component.m_237115_("gui.battle.title"));
        this.bm = ClientProxy.battleManager;
    }

    @Override
    protected void m_7856_() {
        // The party overlay is hidden while this screen is up; m_7861_ shows it again.
        PixelmonOverlayScreen.isVisible = false;
        // A battle's screen opened when the player's battle is gone is closed by the server's answer (the relearner's and
        // tutor's party choice is no battle).
        if (BattleMode.isBattleModeUsedInBattle(this.bm.getMode())) {
            NetworkHelper.sendToServer(new GuiBattleUpdatePacket());
        }
        if (this.bm.freeToMoveDuringBattle) {
            // A new turn brought the walking player back to the battle screen.
            this.bm.freeToMoveDuringBattle = false;
            NetworkHelper.sendToServer(new FreeToMoveDuringBattlePacket(false));
        }
        // Clearing the mode forces a new menu laid out at the current size, including after a
        // resize.
        this.shownMode = null;
        this.updateScreen();
    }

    /**
     * The menu for the manager's mode; a new one is made whenever the mode changes, or the Pokémon it is for (the
     * next of two fainted Pokémon to replace).
     */
    public com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen getCurrentScreen() {
        this.updateScreen();
        return this.current;
    }

    private void updateScreen() {
        BattleMode mode = this.bm.getMode();
        // The menu is rebuilt only when the mode or the current Pokémon changes. Otherwise the
        // menu object, and any state it holds, is kept.
        if (this.current != null && mode == this.shownMode && this.bm.currentPokemon == this.shownPokemon) {
            return;
        }
        this.shownMode = mode;
        this.shownPokemon = this.bm.currentPokemon;
        this.current = this.createScreen(mode);
        // A new menu is laid out at once with this screen's width and height.
        this.current.m_6575_(Minecraft.m_91087_(), this.f_96543_, this.f_96544_);
    }

    /**
     * Modes not listed here get Waiting, which only shows the current message.
     */
    protected com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen createScreen(BattleMode mode) {
        switch (mode) {
            case MAIN_MENU:
                return new MainMenu(this);
            case CHOOSE_ATTACK:
                return new ChooseAttack(this);
            case CHOOSE_TARGETS:
                return new ChooseTargets(this, mode);
            case CHOOSE_POKEMON:
            case ENFORCED_SWITCH:
                return new ChoosePokemon(this, mode);
            case ENFORCED_REVIVE:
                return new EnforcedRevive(this, mode);
            case APPLY_TO_POKEMON:
                return new com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon(this, mode);
            case CHOOSE_RELEARN_MOVE:
            case CHOOSE_TUTOR:
                return new ChooseLearnMove(this, mode);
            case CHOOSE_BAG:
                return new com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag(this);
            case CHOOSE_ETHER:
                return new ChooseEther(this);
            case YES_NO_FORFEIT:
                return new YesNoForfeit(this);
            case MEGA_EVOLUTION:
                return new MegaEvolution(this);
            case LEVEL_UP:
                return new LevelUp(this);
            default:
                return new Waiting(this, mode);
        }
    }

    public int getGuiWidth() {
        return GUI_WIDTH;
    }

    public int getGuiHeight() {
        return GUI_HEIGHT;
    }

    @Override
    public void m_86600_() {
        // The log size before processing shows whether this tick added a message.
        int shown = this.bm.messageLog.size();
        this.bm.processMessages();
        Component latest = this.bm.getLatestMessage();
        if (latest != null) {
            this.battleLog.setActiveMessage(latest.getString());
        }
        // The newest message stays readable for a while (or until a click) before an ended battle's screen closes.
        this.lastMessageTicks = this.bm.messageLog.size() > shown ? LAST_MESSAGE_TICKS : Math.max(0, this.lastMessageTicks - 1);
        // The screen closes only when all of these hold: every message has been shown, no Pokémon
        // choice is pending, the countdown is 0, and the level-up panel is not open. The level-up
        // panel moves on through next.
        if (this.bm.battleEnded && !this.bm.hasMoreMessages() && !this.bm.choosingPokemon && this.lastMessageTicks == 0 && this.bm.getMode() != BattleMode.LEVEL_UP) {
            this.m_7379_();
            return;
        }
        // The AFK move is made only for a non-spectator whose time has run out, and only in a
        // turn-choice menu. It runs before the menu's own tick.
        if (this.bm.afkOn && this.bm.afkTime <= 0 && !this.bm.isSpectating && AFK_MODES.contains(this.bm.getMode())) {
            this.afkMove();
        }
        this.getCurrentScreen().tick();
    }

    /**
     * The AFK handler makes the current Pokémon's move as a click on it would: a random one of the moves it can use
     * (Struggle when none is left), on a random foe where the move wants one target.
     */
    private void afkMove() {
        PixelmonClientData data = this.bm.getCurrentPokemon();
        if (data == null) {
            return;
        }
        // These are slots 0 to 3 that have PP left and are not disabled. The chosen number is the
        // moveset slot sent in the packet.
        List<Integer> usable = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Attack attack = data.moveset.get(i);
            if (attack != null && attack.getPP() > 0 && !attack.getDisabled()) {
                usable.add(i);
            }
        }
        if (usable.isEmpty()) {
            this.bm.selectedActions.add(new SetStrugglePacket(data.pokemonUUID, this.bm.battleControllerIndex));
        } else {
            int index = RandomHelper.getRandomElementFromList(usable);
            Attack attack = data.moveset.get(index);
            // Default targets are set first. If the random foe index is out of range, setTargeting
            // rejects it and leaves these defaults.
            this.bm.targetted = this.getDefaultTargets(data, attack);
            if (this.needsTarget(attack)) {
                // -1 means no Pokémon on our side is pointed at, so only the foe can be chosen.
                this.setTargeting(data, attack, RandomHelper.getRandomNumberBetween(0, this.bm.displayedEnemyPokemon.length - 1), -1);
            }
            this.bm.selectedActions.add(new ChooseAttackPacket(data.pokemonUUID, this.bm.targetted, index, this.bm.battleControllerIndex, false, false));
        }
        // This runs only after the action has been queued in selectedActions.
        this.bm.selectedMove();
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        // Input goes to the current menu's widgets, which are rebuilt whenever the menu changes.
        return this.getCurrentScreen().m_6702_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.bm.battleEnded) {
            // Once the battle has ended, any click ends the countdown so the screen can close on
            // the next tick.
            this.lastMessageTicks = 0;
        }
        com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen screen = this.getCurrentScreen();
        if (screen.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        // The click goes here only if no widget took it. Either way it is reported as handled.
        screen.click(this.f_96543_, this.f_96544_, mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape is the battle screen's, not its menu's (only a spectator leaves); on the level-up panel it is Done.
        if (keyCode == 256 && BattleMode.isBattleModeUsedInBattle(this.bm.getMode())) {
            if (this.getCurrentScreen() instanceof LevelUp levelUp) {
                levelUp.next();
                return true;
            }
            // Screen's own handling decides whether to close, using m_6913_ below.
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        if (this.getCurrentScreen().m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        // A key the menu does not use goes to the battle's keys: the free-roam key leaves the screen to walk about.
        ClientProxy.keyMappings.stream().filter(FreeRoamKeyMapping.class::isInstance).forEach(key -> ((FreeRoamKeyMapping) key).keyPressed(keyCode));
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The boxes are drawn only in battle modes, not for the relearner's or tutor's party
        // choice.
        if (BattleMode.isBattleModeUsedInBattle(this.bm.getMode())) {
            this.pokemonOverlay.drawElement(graphics, this.f_96543_, this.f_96544_);
        }
        this.getCurrentScreen().render(graphics, this.f_96543_, this.f_96544_, mouseX, mouseY, partialTicks);
    }

    /** Only a spectator may leave the battle screen (Escape), or anyone once the battle has ended. */
    @Override
    public boolean m_6913_() {
        return this.bm.isSpectating || this.bm.battleEnded;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Puts the view and the HUD back as they were before the battle and closes the screen.
     */
    public void restoreSettingsAndClose() {
        // Closing does the restoring. m_7379_ resets the view entity and sends the screen away,
        // and m_7861_ shows the overlay again.
        this.m_7379_();
    }

    /**
     * However the screen goes (closed, or replaced by the next screen), the HUD's party overlay comes back.
     */
    @Override
    public void m_7861_() {
        PixelmonOverlayScreen.isVisible = true;
    }

    @Override
    public void m_7379_() {
        // A spectator leaving a battle that is still running tells the server. The flag is cleared
        // first, so this is sent only once.
        if (this.bm.isSpectating && !this.bm.battleEnded) {
            this.bm.isSpectating = false;
            NetworkHelper.sendToServer(new RemoveSpectatorPacket(this.bm.battleControllerIndex, Minecraft.m_91087_().f_91074_.m_20148_()));
        }
        // The view entity is reset on every way out, including the switch to the drops screen.
        this.bm.resetViewEntity();
        // Drops that came at the battle's end (ItemDropPacket) waited for its last messages: their screen comes next.
        if (ServerStorageDisplay.bossDrops != null) {
            Minecraft.m_91087_().m_91152_(new ItemDropsScreen());
            // The drops screen replaces this one, and checkEvolve is not called on this path.
            return;
        }
        Minecraft.m_91087_().m_91152_(null);
        // checkEvolve runs only after this screen has been closed.
        this.bm.checkEvolve();
    }

    /**
     * Marks the targets a move would hit when the player points at one of the Pokémon: an index of
     * -1 means that side is not pointed at. Returns whether the pointed Pokémon is a valid target.
     */
    public boolean setTargeting(PixelmonClientData user, Attack attack, int enemyIndex, int userIndex) {
        TargetingInfo info = attack.getMove().getTargetingInfo();
        // Our side is our Pokémon followed by the allies, the same order as the bottom-left boxes.
        // user.position indexes into it.
        int userSide = this.bm.displayedOurPokemon.length + this.bm.displayedAllyPokemon.length;
        boolean[][] targets = new boolean[][]{new boolean[userSide], new boolean[this.bm.displayedEnemyPokemon.length]};
        boolean valid = false;
        // A pointed foe is checked before our side. A move that hits all foes marks every foe,
        // whichever one was pointed at.
        if (enemyIndex >= 0 && enemyIndex < targets[1].length && info.hitsFoes()) {
            valid = true;
            if (info.hitsAll) {
                java.util.Arrays.fill(targets[1], true);
            } else {
                targets[1][enemyIndex] = true;
            }
        } else if (userIndex >= 0 && userIndex < targets[0].length) {
            boolean self = userIndex == user.position;
            // Pointing at the user needs hitsSelf. Pointing at any other Pokémon on our side needs
            // hitsAllies.
            if ((self && info.hitsSelf) || (!self && info.hitsAllies())) {
                valid = true;
                targets[0][userIndex] = true;
            }
        }
        // An invalid pointing leaves the previous targets untouched.
        if (valid) {
            this.bm.targetted = targets;
        }
        return valid;
    }

    /**
     * Nothing targeted yet: one slot for each Pokémon on each side.
     */
    public boolean[][] getNoTargets() {
        int userSide = this.bm.displayedOurPokemon.length + this.bm.displayedAllyPokemon.length;
        return new boolean[][]{new boolean[userSide], new boolean[this.bm.displayedEnemyPokemon.length]};
    }

    /**
     * The targets a move hits when the player need not choose one: the user itself, every foe, or
     * the single foe of the battle.
     */
    public boolean[][] getDefaultTargets(PixelmonClientData user, Attack attack) {
        TargetingInfo info = attack.getMove().getTargetingInfo();
        int userSide = this.bm.displayedOurPokemon.length + this.bm.displayedAllyPokemon.length;
        // Our side has at least one slot, so a self-targeting move has a slot to mark even when no
        // Pokémon are shown. The user's position is clamped to the last slot.
        boolean[][] targets = new boolean[][]{new boolean[Math.max(1, userSide)], new boolean[this.bm.displayedEnemyPokemon.length]};
        if (info.onlyHitsSelf()) {
            targets[0][Math.min(user.position, targets[0].length - 1)] = true;
            return targets;
        }
        if (info.hitsFoes()) {
            java.util.Arrays.fill(targets[1], true);
        }
        // A spread move that also hits allies marks every Pokémon on our side except the user.
        if (info.hitsAll && info.hitsAllies()) {
            for (int i = 0; i < targets[0].length; i++) {
                targets[0][i] = i != user.position;
            }
        }
        return targets;
    }

    /**
     * Whether the player has to point at a target for the move: only when it hits one Pokémon and
     * more than one could be hit.
     */
    public boolean needsTarget(Attack attack) {
        TargetingInfo info = attack.getMove().getTargetingInfo();
        if (info.onlyHitsSelf() || info.hitsAll) {
            return false;
        }
        int foes = this.bm.displayedEnemyPokemon.length;
        // The user is not counted. In a double battle with 2 foes and 2 of ours, a move that hits
        // only foes sees 2 > 1 and needs a target. In a single battle a move that hits allies sees
        // 1 + 0 and needs none.
        int allies = this.bm.displayedOurPokemon.length + this.bm.displayedAllyPokemon.length - 1;
        return foes + (info.hitsAllies() ? allies : 0) > 1;
    }

    public static void drawHealthBar(GuiGraphics graphics, int x, int y, int width, int height, float health, int maxHealth) {
        // The fraction is clamped to 0..1, and a maxHealth of 0 or less draws no bar. 30 of 120 HP
        // on a 100-wide bar fills 25 pixels.
        float fraction = maxHealth <= 0 ? 0 : Math.max(0, Math.min(1, health / maxHealth));
        int color = PixelmonClientData.getHealthColor(health, maxHealth).getRGB();
        graphics.m_280509_(x, y, x + (int) (width * fraction), y + height, color);
    }

    /**
     * A Pokémon's box: its name and level, its HP and status, and its health bar along the bottom.
     */
    public static void drawPokemonInfo(GuiGraphics graphics, @Nullable PixelmonClientData data, int x, int y, int width, int height) {
        if (data == null) {
            return;
        }
        graphics.m_280509_(x, y, x + width, y + height, 0xC0101010);
        ScreenHelper.drawString(graphics, data.getDisplayName(), x + 3, y + 2, 0xFFFFFF, 0);
        ScreenHelper.drawStringRightAligned(graphics, I18n.m_118938_("gui.screenpokechecker.lvl") + " " + data.level, x + width - 3, y + 2, 0xFFFFFF, true);
        // HP is rounded up, so a Pokémon with 0.2 HP left shows 1 rather than 0.
        ScreenHelper.drawString(graphics, I18n.m_118938_("pixelmon.stat.hp.short") + " " + (int) Math.ceil(data.health.get()) + "/" + data.maxHealth, x + 3, y + 11, 0xFFFFFF);
        StatusType status = StatusType.getStatusType(data.status);
        if (status != StatusType.None) {
            ScreenHelper.drawStringRightAligned(graphics, I18n.m_118938_(status.getTranslationKey()), x + width - 3, y + 11, StatusType.getColor(status), true);
        }
        drawHealthBar(graphics, x + 3, y + height - 3, width - 6, 2, (float) data.health.get(), data.maxHealth);
    }

    /**
     * The battle messages under the menus: the message shown now, with arrows to read back through the earlier
     * messages of the battle (the battle manager's message log).
     */
    public class BattleLog {
        private static final int ARROW_SIZE = 12;

        private String activeMessage = "";
        /**
         * How many messages back from the newest one is shown (0: the active message).
         */
        private int scroll = 0;
        private int logSize;
        /**
         * An arrowX of -1 means no arrows are drawn, so processUpDown ignores every click.
         */
        private int arrowX = -1, upY, downY;

        public void setActiveMessage(String message) {
            this.activeMessage = message;
        }

        /**
         * The messages to read through, oldest first: the log, and the active message after it when the log does
         * not end with it (a prompt such as the choice of a target).
         */
        private List<String> getMessages() {
            List<String> messages = new ArrayList<>();
            for (Component message : BattleScreen.this.bm.messageLog) {
                messages.add(message.getString());
            }
            // The active message is added only when the log doesn't already end with it, so a
            // message is never listed twice.
            if (messages.isEmpty() || !messages.get(messages.size() - 1).equals(this.activeMessage)) {
                messages.add(this.activeMessage);
            }
            return messages;
        }

        public void drawElement(GuiGraphics graphics, int x, int y, int width, int height, boolean showArrows) {
            if (!showArrows) {
                this.arrowX = -1;
                ScreenHelper.drawSplitString(graphics, this.activeMessage, x + 5, y + 5, width - 10, 0xFFFFFF);
                return;
            }
            // A new battle message shows at once, however far back the player had read.
            if (BattleScreen.this.bm.messageLog.size() != this.logSize) {
                this.logSize = BattleScreen.this.bm.messageLog.size();
                this.scroll = 0;
            }
            List<String> messages = this.getMessages();
            // The list can get shorter when the active message turns into the log's last entry.
            // Clamping keeps the index inside the list.
            this.scroll = Math.min(this.scroll, messages.size() - 1);
            ScreenHelper.drawSplitString(graphics, messages.get(messages.size() - 1 - this.scroll), x + 5, y + 5, width - 10 - ARROW_SIZE, 0xFFFFFF);
            // The up arrow at the top of the log's right edge goes back, the down arrow at its bottom forward.
            this.arrowX = x + width - ARROW_SIZE;
            this.upY = y;
            this.downY = y + height - ARROW_SIZE;
            ScreenHelper.drawCenteredString(graphics, "^", this.arrowX + ARROW_SIZE / 2.0F, this.upY + 2, 0xFFFFFF);
            ScreenHelper.drawCenteredString(graphics, "v", this.arrowX + ARROW_SIZE / 2.0F, this.downY + 2, 0xFFFFFF);
        }

        /**
         * A click on the up or down arrow scrolls the log and is used up.
         */
        public boolean processUpDown(double mouseX, double mouseY) {
            if (this.arrowX < 0 || mouseX < this.arrowX || mouseX >= this.arrowX + ARROW_SIZE) {
                return false;
            }
            if (mouseY >= this.upY && mouseY < this.upY + ARROW_SIZE) {
                // Up moves to older messages and stops at the oldest one.
                this.scroll = Math.min(this.scroll + 1, this.getMessages().size() - 1);
                return true;
            }
            if (mouseY >= this.downY && mouseY < this.downY + ARROW_SIZE) {
                this.scroll = Math.max(this.scroll - 1, 0);
                return true;
            }
            return false;
        }
    }

    /**
     * Where the Pokémon of each side are shown, to point at one as a target.
     */
    public class PokemonOverlay {
        private static final int BOX_WIDTH = 120;
        private static final int BOX_HEIGHT = 30;

        /**
         * Our side's boxes at the bottom left, above the menu; the opposing side's at the top right.
         */
        public void drawElement(GuiGraphics graphics, int width, int height) {
            ClientBattleManager bm = BattleScreen.this.bm;
            int i = 0;
            for (PixelmonClientData[] side : new PixelmonClientData[][]{bm.displayedOurPokemon, bm.displayedAllyPokemon}) {
                for (PixelmonClientData data : side) {
                    // i runs across both arrays, so ally boxes continue after ours, 125 apart from
                    // x = 5. A null entry leaves its slot empty. mouseOverUserPokemon uses the
                    // same order.
                    drawPokemonInfo(graphics, data, 5 + i++ * (BOX_WIDTH + 5), height - GUI_HEIGHT - BOX_HEIGHT - 5, BOX_WIDTH, BOX_HEIGHT);
                }
            }
            for (int j = 0; j < bm.displayedEnemyPokemon.length; j++) {
                drawPokemonInfo(graphics, bm.displayedEnemyPokemon[j], width - (j + 1) * (BOX_WIDTH + 5), 5, BOX_WIDTH, BOX_HEIGHT);
            }
        }

        /**
         * The position of our side's Pokémon under the mouse (bottom left boxes), or -1.
         */
        public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, double mouseX, double mouseY) {
            int count = BattleScreen.this.bm.displayedOurPokemon.length + BattleScreen.this.bm.displayedAllyPokemon.length;
            for (int i = 0; i < count; i++) {
                int x = 5 + i * (BOX_WIDTH + 5);
                int y = height - guiHeight - BOX_HEIGHT - 5;
                if (mouseX >= x && mouseX < x + BOX_WIDTH && mouseY >= y && mouseY < y + BOX_HEIGHT) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The position of the opposing Pokémon under the mouse (top right boxes), or -1.
         */
        public int mouseOverEnemyPokemon(int guiWidth, int guiHeight, double mouseX, double mouseY) {
            int width = BattleScreen.this.f_96543_;
            for (int i = 0; i < BattleScreen.this.bm.displayedEnemyPokemon.length; i++) {
                // Foes are placed right to left, with foe 0 at the right edge. With a width of
                // 400, foe 0 is at x = 275 and foe 1 at x = 150.
                int x = width - (i + 1) * (BOX_WIDTH + 5);
                int y = 5;
                if (mouseX >= x && mouseX < x + BOX_WIDTH && mouseY >= y && mouseY < y + BOX_HEIGHT) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * The first menu of a turn: fight, bag, Pokémon or run.
     */
    public static class MainMenu extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
        public MainMenu(BattleScreen parent) {
            super(parent, BattleMode.MAIN_MENU);
        }

        @Override
        protected void m_7856_() {
            int left = this.f_96543_ / 2 - 100;
            int top = this.f_96544_ - 50;
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mainmenu.fight"), button -> this.bm.setMode(BattleMode.CHOOSE_ATTACK)).m_252987_(left, top, 98, 20).m_253136_());
            Button bag = Button.m_253074_(Component.m_237115_("gui.mainmenu.bag"), button -> this.bm.setMode(BattleMode.CHOOSE_BAG)).m_252987_(left + 102, top, 98, 20).m_253136_();
            // A spectator never gets the bag. Switching and running follow the manager's canSwitch
            // and canFlee flags.
            bag.f_93623_ = !this.bm.isSpectating;
            this.m_142416_(bag);
            Button pokemon = Button.m_253074_(Component.m_237115_("gui.mainmenu.pokemon"), button -> this.bm.setMode(BattleMode.CHOOSE_POKEMON)).m_252987_(left, top + 24, 98, 20).m_253136_();
            pokemon.f_93623_ = this.bm.canSwitch;
            this.m_142416_(pokemon);
            Button run = Button.m_253074_(Component.m_237115_("gui.mainmenu.run"), button -> this.bm.setMode(BattleMode.YES_NO_FORFEIT)).m_252987_(left + 102, top + 24, 98, 20).m_253136_();
            run.f_93623_ = this.bm.canFlee;
            this.m_142416_(run);
        }
    }

    /**
     * A Pokémon levelled up: its new level and stats, until the player goes on.
     */
    public static class LevelUp extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
        public LevelUp(BattleScreen parent) {
            super(parent, BattleMode.LEVEL_UP);
        }

        @Override
        protected void m_7856_() {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.next()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 40, 100, 20).m_253136_());
        }

        /**
         * The first level-up waiting: the Pokémon's name and new level above each stat, its new value and what it gained.
         */
        @Override
        public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
            // Only the oldest waiting level-up is shown. With an empty queue, only the base menu
            // is drawn.
            if (!this.bm.levelUps.isEmpty()) {
                LevelUpPacket levelUp = this.bm.levelUps.get(0);
                PixelmonStatsData before = levelUp.getStatsBefore(), after = levelUp.getStatsAfter();
                String[] stats = {"pixelmon.stat.hp", "pixelmon.stat.attack", "pixelmon.stat.defense", "pixelmon.stat.special_attack", "pixelmon.stat.special_defense", "pixelmon.stat.speed"};
                int[] old = {before.HP, before.Attack, before.Defence, before.SpecialAttack, before.SpecialDefence, before.Speed};
                int[] now = {after.HP, after.Attack, after.Defence, after.SpecialAttack, after.SpecialDefence, after.Speed};
                int left = width / 2 - 60;
                int top = height - 130;
                graphics.m_280509_(left, top, left + 120, top + 84, 0xC0101010);
                ScreenHelper.drawString(graphics, levelUp.getName().getString(), left + 3, top + 3, 0xFFFFFF);
                ScreenHelper.drawStringRightAligned(graphics, I18n.m_118938_("gui.screenpokechecker.lvl") + " " + levelUp.getLevel(), left + 117, top + 3, 0xFFFFFF, true);
                for (int i = 0; i < stats.length; i++) {
                    int y = top + 16 + i * 11;
                    ScreenHelper.drawString(graphics, I18n.m_118938_(stats[i]), left + 3, y, 0xFFFFFF);
                    ScreenHelper.drawStringRightAligned(graphics, String.valueOf(now[i]), left + 85, y, 0xFFFFFF, true);
                    // The gain is new minus old, and it is always prefixed with "+".
                    ScreenHelper.drawStringRightAligned(graphics, "+" + (now[i] - old[i]), left + 117, y, 0x55FF55, true);
                }
            }
            super.render(graphics, width, height, mouseX, mouseY, partialTicks);
        }

        private void next() {
            // The empty check lets next still move on to the next pop-up when the queue is already
            // empty.
            if (!this.bm.levelUps.isEmpty()) {
                this.bm.levelUps.remove(0);
            }
            this.bm.nextPopUp();
        }
    }

    /**
     * Shown while the player has nothing to choose: the battle messages run.
     */
    public static class Waiting extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
        public Waiting(BattleScreen parent, BattleMode mode) {
            super(parent, mode);
        }

        @Override
        public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
            // The message box starts 40 in from the left, is at most 260 wide, and has no scroll
            // arrows.
            this.parent.battleLog.drawElement(graphics, 40, height - 80, Math.min(width - 80, 260), 80, false);
        }
    }
}
