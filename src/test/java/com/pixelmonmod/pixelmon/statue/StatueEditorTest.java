package com.pixelmonmod.pixelmon.statue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StatueEditorTest
{
    /**
     * /statuespawn places a statue; the chisel used on it opens its editor; a texture picked there, and a species and label
     * typed, stand on the statue. Hit with the chisel, the statue is gone.
     */
    @Test
    void chiselOpensTheStatueEditorWhoseEditsStandOnTheStatue()
    {
        ServerPlayer player = TestGame.player();
        List<Entity> before = Play.level().getAllEntities();
        // The command's first reply line confirms the spawn, and the shiny flag is accepted.
        assertEquals("Spawned Pikachu.", TestGame.run("statuespawn pikachu shiny").get(0));
        // The one statue that was not in the world before the command.
        StatueEntity statue = (StatueEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof StatueEntity && !before.contains(entity)).findFirst().orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "chisel"))));
        try
        {
            // The player stands two blocks from the statue, looks at it and uses the chisel on it.
            Play.standAt(statue.m_20185_(), statue.m_20189_() - 2);
            Play.aimAt(statue);
            Play.use();
            // A single click on the texture button moves it from Original to Stone, as the next
            // assert expects.
            Play.clickLabelled("Texture: Original Texture");
            type("Eevee", "Evie");
            Play.clickLabelled("gui.done");

            assertEquals(List.of("Eevee", "Evie", EnumStatueTextureType.Stone), List.of(statue.getSpecies().getName(), statue.getLabel(), statue.getTextureType()));

            // The chisel again on the statue, now an Eevee: its editor shows it, and a misspelt species leaves it an Eevee.
            Play.aimAt(statue);
            Play.use();
            // Reopened, the editor's boxes show the species and label the statue now has.
            assertEquals(List.of("Eevee", "Evie"), boxes());
            // The species is misspelt on purpose; the label in the same edit still changes to
            // "Eve".
            type("Eeveee", "Eve");
            Play.clickLabelled("gui.done");
            assertEquals(List.of("Eevee", "Eve"), List.of(statue.getSpecies().getName(), statue.getLabel()));

            Play.attack();
            assertFalse(Play.level().getAllEntities().contains(statue));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Runs even if the chisel hit already removed the statue, so a failed assert leaves no
            // statue behind.
            statue.m_146870_();
        }
    }

    /**
     * /statuespawn with a statue's animation and bounding box: the statue is of the species typed, with both; a random
     * statue is the same species on the player's client as on the server.
     */
    @Test
    void statueSpawnGivesWhatIsTypedAndTheClientSeesIt()
    {
        StatueEntity statue = spawn("vulpix animationtype:walk bbmode:pushout");
        assertEquals(List.of("Vulpix", AnimationType.WALK, EnumBoundingBoxMode.Pushout), List.of(statue.getSpecies().getName(), statue.getAnimation(), statue.getBoundingMode()));

        StatueEntity random = spawn("random");
        // The statue is looked up on the client by its entity id, so the client's species is
        // compared with the server's.
        String seen = LocalNetwork.callOnClient(() -> ((StatueEntity) Minecraft.m_91087_().f_91073_.m_6815_(random.m_19879_())).getSpecies().getName());
        // Both statues are removed before the assert, so a failing assert leaves neither behind.
        statue.m_146870_();
        random.m_146870_();
        assertEquals(random.getSpecies().getName(), seen);
    }

    /** The statue that /statuespawn with the spec puts in the world, once the client has it. */
    private static StatueEntity spawn(String spec)
    {
        List<Entity> before = Play.level().getAllEntities();
        TestGame.run("statuespawn " + spec);
        // One tick lets the client receive the new statue before it is returned.
        TestGame.tick(1);
        return (StatueEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof StatueEntity && !before.contains(entity)).findFirst().orElseThrow();
    }

    /** The species and the label typed in the open statue editor's boxes. */
    private static void type(String species, String label)
    {
        LocalNetwork.runOnClient(() -> Play.screen().m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).forEach(box ->
                box.m_94144_(box.m_6035_().getString().equals("Name") ? species : label)));
    }

    /** What the open statue editor's boxes show. */
    private static List<String> boxes()
    {
        return LocalNetwork.callOnClient(() -> Play.screen().m_6702_().stream().filter(EditBox.class::isInstance).map(box -> ((EditBox) box).m_94155_()).toList());
    }
}
