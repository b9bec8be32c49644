/*
 * Tests the JNI client against the native library, using a connection table file whose path comes
 * from the NWCLIENT_CONNECTIONS environment variable. Each row of the table lists a tree, a server
 * and a user. The tests check the order of results, lookups that ignore case, failure codes for
 * unknown names and for an empty table, the console output of Main, and how JniClientResult parses
 * a code-and-data string.
 */
package com.velnevo.jni.client;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import com.velnevo.jni.client.test.Main;

/**
 * Runs each job through JniClient32 and the native library, on the table that
 * NWCLIENT_CONNECTIONS names (written by each test before its calls).
 */
public class JniClient32Test {
	private final JniClient32 client = new JniClient32();

	/**
	 * Replaces the whole file each time it is called. If the variable is unset, Paths.get(null)
	 * throws NullPointerException.
	 */
	private static void writeTable(String table) throws Exception {
		Files.writeString(Paths.get(System.getenv("NWCLIENT_CONNECTIONS")), table);
	}

	/**
	 * Runs before every test, so each test starts from this table even after a test writes an
	 * empty one.
	 */
	@Before
	public void writeSampleTable() throws Exception {
		// The first row is the primary connection. ZETA and zeta differ only in case.
		writeTable("ZETA FS9 admin.zeta\nACME FS2 jsmith.acme\nzeta FS1 guest.zeta\n");
	}

	@Test
	public void getVersionAnswersDllAndJarVersions() {
		JniClientResult result = client.getVersion();
		assertEquals(JniClientResult.SUCCESS, result.cCode);
		assertArrayEquals(new String[] {"2026.1211.0030", "2009.0211.2003"}, result.data);
	}

	@Test
	public void getConnectedTreesListsEachTreeOncePrimaryFirst() {
		// ZETA and zeta fold into one tree, which keeps the position of its first row.
		assertArrayEquals(new String[] {"ZETA", "ACME"}, client.getConnectedTrees().data);
	}

	@Test
	public void getConnectedServersListsServersInConnectionOrder() {
		assertArrayEquals(new String[] {"FS9", "FS2", "FS1"}, client.getConnectedServers().data);
	}

	@Test
	public void getUserByTreeAnswersFirstConnectionsUser() {
		// "Zeta" matches the ZETA row before the zeta row, so the answer is admin.zeta and not
		// guest.zeta.
		assertEquals("admin.zeta", client.getUserByTree("Zeta").data[0]);
		assertNotEquals(JniClientResult.SUCCESS, client.getUserByTree("NOTREE").cCode);
	}

	@Test
	public void getUserByServerAnswersThatServersUser() {
		assertEquals("guest.zeta", client.getUserByServer("fs1").data[0]);
		assertNotEquals(JniClientResult.SUCCESS, client.getUserByServer("NOSERVER").cCode);
	}

	@Test
	public void getDefaultUserAnswersPrimaryTreesUser() {
		assertEquals("admin.zeta", client.getDefaultUser().data[0]);
	}

	@Test
	public void getDefaultServerAnswersPrimaryServer() {
		assertEquals("FS9", client.getDefaultServer().data[0]);
	}

	@Test
	public void mainPrintsEveryJob() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Autoflush sends each println into the buffer. The finally block puts stdout back even if
		// Main throws.
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString();
		assertTrue(printed.contains("getDefaultUser() = admin.zeta"));
		assertTrue(printed.contains("Tree #1: ACME"));
		assertTrue(printed.contains("getUserByTree(\"ACME\") = jsmith.acme"));
		assertTrue(printed.contains("getUserByServer(\"FS1\") = guest.zeta"));
		assertTrue(printed.contains("getDefaultServer() = FS9"));
	}

	@Test
	public void emptyTableAnswersFailureCodes() throws Exception {
		// The empty file holds for this test only; the next @Before writes the sample table again.
		writeTable("");
		assertNotEquals(JniClientResult.SUCCESS, client.getConnectedTrees().cCode);
		assertNotEquals(JniClientResult.SUCCESS, client.getConnectedServers().cCode);
		assertNotEquals(JniClientResult.SUCCESS, client.getDefaultUser().cCode);
		assertNotEquals(JniClientResult.SUCCESS, client.getDefaultServer().cCode);
	}

	@Test
	public void resultParsesHexCodeAndRejectsMissingSeparator() {
		// The text before "|" is read as the hex code 0x8801 and the rest becomes data {"x"}.
		// Without a "|" the code is DLL_ERROR_UNKNOWN.
		JniClientResult hex = new JniClientResult("0x8801|x");
		assertEquals(0x8801, hex.cCode);
		assertArrayEquals(new String[] {"x"}, hex.data);
		assertEquals(JniClientResult.DLL_ERROR_UNKNOWN, new JniClientResult("nothing").cCode);
	}
}
