/*
 * Drives the plug-in end to end through the stub server: each test writes or deletes config.yml,
 * feeds scripted lines to standard input and checks what the server printed. Tests share the one
 * config path on disk and the process's standard streams, which run swaps around a single
 * Server.main call.
 */
package me.telrafen.autoingots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.Test;

public class AutoIngotsTest {
	
	static final Path CONFIG = Paths.get("plugins/AutoIngots/config.yml");
	
	//Write config.yml (or delete it, for the default), feed the lines to the server and return what it printed.
	static String run(String config, String lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Deleting first means a null config leaves no file, so the server starts from the default
		// copied out of the jar.
		Files.deleteIfExists(CONFIG);
		if(config != null) Files.write(CONFIG, config.getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		Server.main(null);
		System.setOut(out);
		return printed.toString();
	}
	
	@Test
	public void oreDropsIngotWherePickaxeAndPermissionAllow() throws Exception {
		String config = "autoIngots: {enablePlugin: true, usePermissions: true}\nallowMaterials: {goldOre: true, ironOre: true}\n";
		String lines = "perm autoingots.goldore\nbreak GOLD_ORE IRON_PICKAXE\nbreak STONE IRON_PICKAXE\nbreak GOLD_ORE STONE_PICKAXE\n"
				+ "break IRON_ORE DIAMOND_PICKAXE\nperm autoingots.ironore\nbreak IRON_ORE WOOD_PICKAXE\nbreak IRON_ORE STONE_PICKAXE\n";
		// Gold ore smelts with an iron pickaxe but not a stone one; iron ore stays ore until
		// autoingots.ironore is granted, then smelts with a stone pickaxe but not a wooden one.
		assertEquals("Dropped 1 GOLD_INGOT\nDropped 1 STONE\nDropped 1 GOLD_ORE\nDropped 1 IRON_ORE\nDropped 1 IRON_ORE\nDropped 1 IRON_INGOT\n", run(config, lines));
	}
	
	@Test
	public void fortuneTwoDropsOneToThreeIngots() throws Exception {
		String printed = run(null, String.join("", Collections.nCopies(60, "break GOLD_ORE IRON_PICKAXE 2\n")));
		// Each of the 60 breaks must give 1 to 3 ingots, and both 1 and 3 must turn up at least
		// once.
		assertTrue(printed.matches("(Dropped [123] GOLD_INGOT\n){60}") && printed.contains("1 G") && printed.contains("3 G"));
	}
	
	@Test
	public void reloadNeedsPermissionAndWritesDefaultConfig() throws Exception {
		String printed = run(null, "/autoingots reload\nautoingots reload\nperm autoingots.reload\n/autoingots reload\n");
		// The player's first try lacks the permission and gets the command name back; the console
		// needs none.
		assertEquals("/autoingots\nAutoIngots Reloaded.\n\u00a7aAutoIngots reloaded.\n", printed);
		assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(CONFIG));
	}
	
}
