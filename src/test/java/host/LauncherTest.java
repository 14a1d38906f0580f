package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** The start command with the client (`./run --client`), in a process of its own: a frame's exception is a crash. */
class LauncherTest
{
    @Test
    void anExceptionInAFrameEndsTheProgramWithItsTrace() throws Exception
    {
        Path dir = Files.createTempDirectory(Path.of("target"), "crash");
        File output = dir.resolve("output.txt").toFile();
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.Launcher", "--client")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(output).start();
        // The party is swapped for a temporary one of one Pokémon under the open hatching screen of slot 2, whose next
        // frame reads the Pokémon no longer there. The console stays open: only the crash ends the program.
        OutputStream console = game.getOutputStream();
        console.write("pokegive Player eevee\npokegive Player eevee egg\nhatch Player 2\ndevtempparty ditto\n".getBytes(StandardCharsets.UTF_8));
        console.flush();
        // The wait only bounds a hang: on a loaded machine the game's start alone may take minutes.
        boolean ended = game.waitFor(600, TimeUnit.SECONDS);
        game.destroyForcibly();
        String text = Files.readString(output.toPath());
        assertTrue(ended, text);
        assertEquals(255, game.exitValue());
        assertTrue(text.contains("The game crashed") && text.contains("at net.minecraft.client.Minecraft.drawFrame"), text);
    }
}
