/*
 * Client editor for the Pixelmon spawner block at pos. The constructor copies the spawner's
 * numbers, redstone flag and spec strings when the loaded level holds a PixelmonSpawnerTileEntity
 * there; otherwise the field defaults stay. Because the boxes are rebuilt from the fields, every
 * action that rebuilds calls readBoxes first so typed numbers are not lost. save parses each spec
 * string and drops those PokemonSpecificationProxy rejects. It sends the numbers and the parsed
 * specs in an UpdateSpawnerPacket, then clears the screen.
 */
package com.pixelmonmod.pixelmon.client.gui.spawner;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;
import com.pixelmonmod.pixelmon.comm.PixelmonSpawnerData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UpdateSpawnerPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The Pixelmon spawner's settings (EnumGuiScreen.PixelmonSpawner, data = x, y, z): spawn tick,
 * radius, maximum spawns, redstone mode and the list of Pokémon specs. "Save" sends
 * UpdateSpawnerPacket with them (the server checks the player's permission).
 */
public class PixelmonSpawnerScreen extends Screen {
    private final BlockPos pos;
    /**
     * Defaults kept when no spawner tile entity is found at pos.
     */
    public int spawnTick = 200;
    public int spawnRadius = 8;
    public int maxSpawns = 4;
    public boolean redstoneMode = false;
    /**
     * Specs are held as text and parsed only in save, so a spec that won't parse still shows here
     * but is never sent.
     */
    public final List<String> specs = new ArrayList<>();

    private EditBox tickBox;
    private EditBox radiusBox;
    private EditBox maxBox;
    private EditBox specBox;

    public PixelmonSpawnerScreen(BlockPos pos) {
        super(Component.m_237115_("gui.spawner.title"));
        this.pos = pos;
        Minecraft mc = Minecraft.m_91087_();
        BlockEntity be = mc.f_91073_ == null ? null : mc.f_91073_.m_7702_(pos);
        if (be instanceof PixelmonSpawnerTileEntity spawner) {
            this.spawnTick = spawner.spawnTick;
            this.spawnRadius = spawner.spawnRadius;
            this.maxSpawns = spawner.maxSpawns;
            this.redstoneMode = spawner.redstoneMode;
            for (PokemonSpecification spec : spawner.pokemonList) {
                this.specs.add(spec.toString());
            }
        }
    }

    public BlockPos getPos() {
        return this.pos;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 120;
        this.m_142416_(new StringWidget(left, 10, 80, 12, Component.m_237115_("gui.spawner.tick"), this.f_96547_));
        // Boxes are created anew on each build and filled from the fields, so any number typed but
        // not read back is lost on rebuild.
        this.tickBox = this.m_142416_(new EditBox(this.f_96547_, left + 85, 8, 60, 16, Component.m_237115_("gui.spawner.tick")));
        this.tickBox.m_94144_(String.valueOf(this.spawnTick));
        this.m_142416_(new StringWidget(left, 30, 80, 12, Component.m_237115_("gui.spawner.radius"), this.f_96547_));
        this.radiusBox = this.m_142416_(new EditBox(this.f_96547_, left + 85, 28, 60, 16, Component.m_237115_("gui.spawner.radius")));
        this.radiusBox.m_94144_(String.valueOf(this.spawnRadius));
        this.m_142416_(new StringWidget(left, 50, 80, 12, Component.m_237115_("gui.spawner.maxspawns"), this.f_96547_));
        this.maxBox = this.m_142416_(new EditBox(this.f_96547_, left + 85, 48, 60, 16, Component.m_237115_("gui.spawner.maxspawns")));
        this.maxBox.m_94144_(String.valueOf(this.maxSpawns));
        // The label takes its value at build time, so the toggle rebuilds after flipping to show
        // the new state.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Redstone: " + this.redstoneMode), b -> {
            this.readBoxes();
            this.redstoneMode = !this.redstoneMode;
            this.m_232761_();
        }).m_252987_(left + 150, 8, 90, 20).m_253136_());
        // Only the first eight specs get rows. Any further ones are kept and saved but can't be
        // seen or removed until earlier ones go.
        for (int i = 0; i < this.specs.size() && i < 8; i++) {
            int index = i;
            this.m_142416_(new StringWidget(left, 72 + i * 20, 200, 12, Component.m_237113_(this.specs.get(i)), this.f_96547_));
            this.m_142416_(Button.m_253074_(Component.m_237113_("X"), b -> {
                this.readBoxes();
                // index is fixed per row; later entries shift down after removal, and the rebuild
                // then makes fresh rows and buttons.
                this.specs.remove(index);
                this.m_232761_();
            }).m_252987_(left + 220, 70 + i * 20, 20, 18).m_253136_());
        }
        this.specBox = this.m_142416_(new EditBox(this.f_96547_, left, this.f_96544_ - 54, 190, 18, Component.m_237115_("gui.spawner.spec")));
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.spawner.add"), b -> this.addSpec(this.specBox.m_94155_())).m_252987_(left + 195, this.f_96544_ - 55, 45, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.save()).m_252987_(left, this.f_96544_ - 30, 115, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_()).m_252987_(left + 125, this.f_96544_ - 30, 115, 20).m_253136_());
    }

    public void addSpec(String spec) {
        this.readBoxes();
        // Null or blank input adds nothing but the screen still rebuilds. Input is trimmed, and a
        // duplicate spec is added again.
        if (spec != null && !spec.isBlank()) {
            this.specs.add(spec.trim());
        }
        this.m_232761_();
    }

    private void readBoxes() {
        // Tick is kept at 1 or more, radius and max spawns at 0 or more. A box that isn't an
        // integer keeps the previous field value.
        this.spawnTick = parse(this.tickBox, this.spawnTick, 1);
        this.spawnRadius = parse(this.radiusBox, this.spawnRadius, 0);
        this.maxSpawns = parse(this.maxBox, this.maxSpawns, 0);
    }

    private static int parse(EditBox box, int old, int min) {
        // A null box, as before the first build, returns old unchanged.
        if (box == null) {
            return old;
        }
        try {
            // Example: " -5 " with min 0 gives 0. Both "abc" and an overflowing "99999999999"
            // throw NumberFormatException, so old is returned.
            return Math.max(min, Integer.parseInt(box.m_94155_().trim()));
        } catch (NumberFormatException e) {
            return old;
        }
    }

    /**
     * Sends the settings to the server and closes.
     */
    public void save() {
        this.readBoxes();
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("SpawnTick", this.spawnTick);
        tag.m_128405_("SpawnRadius", this.spawnRadius);
        tag.m_128405_("MaxSpawns", this.maxSpawns);
        tag.m_128379_("RedstoneMode", this.redstoneMode);
        List<PokemonSpecification> list = new ArrayList<>();
        for (String spec : this.specs) {
            // Specs that fail to parse are skipped without notice, and the rest keep their order.
            PokemonSpecificationProxy.create(spec).ifSuccessful(list::add);
        }
        NetworkHelper.sendToServer(new UpdateSpawnerPacket(new PixelmonSpawnerData(this.pos, tag, list)));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
