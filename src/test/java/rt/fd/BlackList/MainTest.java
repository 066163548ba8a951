/*
 * Drives the BlackList plug-in through the stub Server with typed lines, and checks what it prints
 * and saves. Before each test, start makes a new temporary plugins folder, builds a server that
 * enables the plug-in, and makes Alex op while Bob stays a plain player. Output is captured in
 * out, which run resets first, so each run returns only what its own lines printed; logger
 * messages collect in log.
 */
package rt.fd.BlackList;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	List<String> log = new ArrayList<>();
	Server server;
	Path config;

	@Before
	public void start() throws Exception {
		// The filter only records messages; add returns true, so the records are still logged.
		Logger.getLogger("Minecraft").setFilter(record -> log.add(record.getMessage()));
		System.setOut(new PrintStream(out));
		Path plugins = Files.createTempDirectory(null);
		config = plugins.resolve("BlackList/config.yml");
		server = new Server(plugins.toFile());
		server.line("op Alex");
	}

	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.line(line);
		return out.toString();
	}

	@Test
	public void enable() throws Exception {
		assertEquals("[BlackList has been activated. 1.0]", log.toString());
		assertTrue(Files.readString(config).contains("- darn"));
	}

	@Test
	public void chatFilter() throws Exception {
		String warning = "[to Alex] §0[§6BlackList§0] §cWatch your language! \n";
		// The test expects two listed words in one line, one of them in capitals, to give two
		// warnings and no chat line.
		assertEquals(warning + warning, run("Alex darn FRICK"));
	}

	@Test
	public void antiSpam() throws Exception {
		assertEquals("<Bob> a\n[to Bob] §0[§6BlackList§0] §aDo not spam!\n", run("Bob a", "Bob a"));
		assertEquals("<Alex> a\n<Alex> a\n", run("Alex a", "Alex a"));
	}

	@Test
	public void help() throws Exception {
		// Both the bare command and an unknown subcommand must print help: two occurrences split
		// into three pieces, since split drops only trailing empty strings.
		assertEquals(3, run("Bob /blacklist", "Bob /blacklist x").split("del <word>").length);
	}

	@Test
	public void add() throws Exception {
		assertTrue(run("Bob /blacklist add gosh").contains("permission"));
		assertEquals("", run("Alex /blacklist add"));
		run("Alex /blacklist add Gosh");
		assertTrue(Files.readString(config).contains("- gosh"));
		// No "<" means no chat line was printed, so the word stored in lower case still matches in
		// capitals.
		assertFalse(run("Alex GOSH").contains("<"));
	}

	@Test
	public void del() throws Exception {
		assertTrue(run("Bob /blacklist del darn").contains("permission"));
		assertTrue(run("Alex /blacklist del x").contains("not in the BlackList"));
		run("Alex /blacklist del darn");
		assertFalse(Files.readString(config).contains("darn"));
	}

	@Test
	public void reload() throws Exception {
		assertTrue(run("Bob /blacklist reload").contains("permission"));
		Files.writeString(config, "blacklist: [zap]");
		// The console sender prints bare lines, without the "[to name]" prefix that players get.
		assertEquals("Reload Complete\n", run("console /blacklist reload"));
		assertFalse(run("Alex zap").contains("<"));
		assertTrue(run("Alex /blacklist reload").contains("Reload Complete"));
	}

	@Test
	public void disable() {
		server.disable();
		// Index 1, because index 0 holds the enable message.
		assertEquals("BlackList has been disabled.", log.get(1));
	}
}
