// Stand-in for Minecraft's client Options: plain (option values and the key mappings; saving does nothing).
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.world.entity.player.ChatVisiblity;

public class Options {
    public boolean f_92062_;
    public String f_92066_ = "";
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, "key.categories.movement");
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public final KeyMapping f_92098_ = new KeyMapping("key.chat", 84, "key.categories.multiplayer");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /**
     * This array holds only ten mappings and leaves out the sprint mapping above, unlike the
     * game's list of every key mapping. Code that walks this array never sees sprint.
     */
    public KeyMapping[] f_92059_ = new KeyMapping[]{this.f_92096_, this.f_92095_, this.f_92085_, this.f_92086_, this.f_92087_, this.f_92088_, this.f_92089_, this.f_92090_, this.f_92092_, this.f_92098_};
    public final OptionInstance<ChatVisiblity> f_92119_ = new OptionInstance<>("options.chat.visibility", ChatVisiblity.FULL);
    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", 70);
    private final OptionInstance<Integer> guiScale = new OptionInstance<>("options.guiScale", 0);
    private final OptionInstance<Double> chatScale = new OptionInstance<>("options.chat.scale", 1.0D);
    private final OptionInstance<Double> chatWidth = new OptionInstance<>("options.chat.width", 1.0D);
    private final OptionInstance<Double> chatHeightFocused = new OptionInstance<>("options.chat.height.focused", 1.0D);
    private final OptionInstance<Double> chatOpacity = new OptionInstance<>("options.chat.opacity", 1.0D);
    private final OptionInstance<Boolean> chatColors = new OptionInstance<>("options.chat.color", true);
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final File optionsFile;

    /**
     * Nothing is read from options.txt, unlike the game's constructor, which loads the saved
     * options, so every value starts at the defaults above.
     */
    public Options(Minecraft minecraft, File gameDirectory) {
        this.optionsFile = new File(gameDirectory, "options.txt");
    }

    public OptionInstance<Integer> m_231837_() {
        return this.fov;
    }

    public OptionInstance<Integer> m_231928_() {
        return this.guiScale;
    }

    public OptionInstance<Double> m_232110_() {
        return this.chatScale;
    }

    public OptionInstance<Double> m_232113_() {
        return this.chatWidth;
    }

    public OptionInstance<Double> m_232117_() {
        return this.chatHeightFocused;
    }

    public OptionInstance<Double> m_232098_() {
        return this.chatOpacity;
    }

    public OptionInstance<Boolean> m_231814_() {
        return this.chatColors;
    }

    public CameraType m_92176_() {
        return this.cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * Saving does nothing in this stub, while the game's save writes every option to options.txt
     * in the game directory.
     */
    public void m_92169_() {
    }
}
