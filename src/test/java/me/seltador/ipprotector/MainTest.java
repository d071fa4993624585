/*
 * Runs the plugin end to end through the stub Bukkit.main: each test feeds console lines in
 * through a replaced System.in, captures System.out into the shared buffer, and checks what was
 * printed. Each run uses a fresh temporary plugins folder under target, so every run starts from
 * the default config.
 */
package me.seltador.ipprotector;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private String run(String edit, String... lines) throws Exception {
		Path plugins = Files.createTempDirectory(Path.of("target"), null);
		InputStream console = new ByteArrayInputStream(String.join("\n", lines).getBytes());
		System.setIn(new InputStream() {
			@Override
			public int read() throws IOException {
				// When edit is given, config.yml is overwritten on every byte read, so the file is
				// replaced after onEnable and before any console line is handled, ready for a
				// reload.
				if(edit != null) {
					Files.writeString(plugins.resolve("IpProtector/config.yml"), edit);
				}
				return console.read();
			}
		});
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(new String[] {plugins.toString()});
		return out.toString("UTF-8");
	}

	@Test
	public void addip() throws Exception {
		assertTrue(run(null, "ipprotector addip Bob 127.0.0.55 0:0:0:0:0:0:0:1", "join Bob ::1", "join Bob 127.0.0.5", "join Ann 127.0.0.7").endsWith("Csatlakozás.\nBob kicked: §cTiltott IP-cím!\n§7Ez a név\n§7máshoz kötött.\n§8IpProtector\n"));
	}

	@Test
	public void removeip() throws Exception {
		assertTrue(run(null, "ipprotector setip Bob 127.0.0.5", "ipprotector deleteip Bob", "join Bob 127.0.0.7").endsWith("törlés.\n"));
	}

	@Test
	public void reload() throws Exception {
		assertTrue(run("ip-cimek:\n  Bob:\n    ip: 127.0.0.7", "ipprotector reload", "join Bob 127.0.0.7").endsWith("§aSikeres Csatlakozás.\n"));
	}

	@Test
	public void info() throws Exception {
		assertTrue(run(null, "ipprotector help").contains("§aVerzió: 1.0.0"));
	}

	@Test
	public void wrongUse() throws Exception {
		run(null, "ipprotector", "ipprotector addip");
		new Main().onCommand(new Player("Ann", "127.0.0.5"), () -> "ipprotector", "ipprotector", new String[0]);
		// Uses equals, so the three calls together must print exactly two copies of the wrong-use
		// message and nothing else.
		assertTrue(out.toString("UTF-8").equals("§7IpProtector §c>> §cHelytelen használat.\n".repeat(2)));
	}
}
