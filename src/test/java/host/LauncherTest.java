package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

/** The start command with the client (`./run --client`), in a process of its own: a frame's exception is a crash. */
class LauncherTest
{
    @Test
    void anExceptionInAFrameEndsTheProgramWithItsTrace() throws Exception
    {
        // Each run gets a fresh directory under target, so the game's files and output.txt are its
        // own.
        Path dir = Files.createTempDirectory(Path.of("target"), "crash");
        File output = dir.resolve("output.txt").toFile();
        // The child runs this class's main with the same Java and class path, so it has the
        // throwing listener and the client.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.LauncherTest", "--client")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(output).start();
        // The PC opened from the console: the next frame's HUD overlay throws (main below). The console stays open: only
        // the crash ends the program.
        OutputStream console = game.getOutputStream();
        console.write("pc\n".getBytes(StandardCharsets.UTF_8));
        console.flush();
        // The wait only bounds a hang: on a loaded machine the game's start alone may take minutes.
        boolean ended = game.waitFor(600, TimeUnit.SECONDS);
        // The process is ended in any case. If it hung, the assertion on ended fails before
        // exitValue is read.
        game.destroyForcibly();
        String text = Files.readString(output.toPath());
        assertTrue(ended, text);
        // A crash ends the program with status 255, not 0.
        assertEquals(255, game.exitValue());
        // The trace must show the frame where the overlay threw.
        assertTrue(text.contains("The game crashed") && text.contains("at net.minecraft.client.Minecraft.drawFrame"), text);
    }

    /** The launcher with a HUD overlay listener that throws in a frame drawn under the PC's screen. */
    public static void main(String[] args)
    {
        // The listener throws only while the PC screen is open, so the game starts normally and
        // crashes only after "pc" is typed.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RenderGuiOverlayEvent.Pre.class, event -> {
            if (Minecraft.m_91087_().f_91080_ instanceof PCScreen)
            {
                throw new IllegalStateException("an overlay's fault");
            }
        });
        // The listener is added before Launcher.main so it is in place for the first frame.
        Launcher.main(args);
    }
}
