/*
 * Drives the stub server's main with scripted console lines and checks the captured output: config
 * creation, titles with and without PlaceholderAPI, animation, per-world titles, quitting and
 * command permissions. Each test starts without a config file.
 */
package me.joseph.tab;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static final Path CONFIG = Path.of("plugins/AnimatedTab/config.yml");

	@Before
	public void deleteConfig() throws Exception {
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * Plugin names become the server's enabled list, and main reads lines until input ends, so the
	 * result is everything printed in that run.
	 */
	static String run(String lines, String... plugins) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Bukkit.main(plugins);
		return out.toString();
	}

	@Test
	public void firstStartCreatesConfig() throws Exception {
		run("");
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	public void textTitles() throws Exception {
		assertTrue(run("join Alice\nwait 5000").contains("tab: §bWelcome %player_name% |"));
		assertTrue(run("join Alice\nwait 5000", "PlaceholderAPI").contains("tab: §bWelcome Alice |"));
	}

	@Test
	public void animation() throws Exception {
		// The joined text requires the header to grow one letter per consecutive title line, from
		// A to Anim.
		assertTrue(run("join Alice\nwait 5000").contains(String.join(" | §7by AnimatedTab\n[Alice] tab: §a", "A", "An", "Ani", "Anim |")));
	}

	@Test
	public void worldChange() throws Exception {
		run("");
		Files.writeString(CONFIG, "available-worlds: [w2]\nmessages: {w2: {messages: {1: {type: text, message-1: W, message-2: F}}}}");
		String titles = "(\\[Alice] tab: W \\| F\n)+";
		// The match covers the whole output: titles while in w2, the two console refusals, and
		// titles again after returning to w2, with none while in w3.
		assertTrue(run("join Alice\nworld Alice w2\nwait 500\nworld Alice w3\nanimatedtab\nwait 500\nanimatedtab\nworld Alice w2\nwait 500")
				.matches(titles + "(Must.*\n){2}" + titles));
	}

	@Test
	public void quitStopsLoop() throws Exception {
		// Empty output means nothing was sent on join or after the quit.
		assertEquals("", run("join Alice\nquit Alice\nwait 1000"));
	}

	@Test
	public void command() throws Exception {
		assertTrue(run("animatedtab\njoin Alice\nAlice: animatedtab\nAlice: animatedtab reload\nop Alice\nAlice: animatedtab\nAlice: animatedtab reload")
				.matches("Must be a player to use animatedtab commands\n(\\[Alice] §bMade by ExampleDev.*\n){2}.*To reload config!\n\\[Alice] §aConfig reloaded!\n"));
	}
}
