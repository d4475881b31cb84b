/*
 * Tests the sdk.util helpers against the app's private files. SDK_ConfigFile keeps key/value
 * pairs, save writes them behind a 4-byte header, and load reads them back and returns how many it
 * got. SDK_IO reads a file or a stream whole, and gives null for a missing file, a null context or
 * a null stream. SDK_DataFormater parses text to numbers and booleans, giving -1 or null when it
 * can't, and pads numbers with zeros. The start method gives SDK_Pay the new activity before each
 * test.
 */
package sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milelio.zeroracing.SplashActivity;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.pay.SDK_Pay;

@RunWith(RobolectricTestRunner.class)
public class SDK_UtilTest {

	private Activity m_activity;

	@Before
	public void start() {
		m_activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// load reads through SDK_Pay's activity, which the first test's start set
		SDK_Pay.setActivity(m_activity);
	}

	private void writeFile(String name, byte[]... parts) throws Exception {
		// Files written here are the ones SDK_IO.readFile finds by name.
		FileOutputStream os = m_activity.openFileOutput(name, Activity.MODE_PRIVATE);
		for (byte[] part : parts)
			os.write(part);
		os.close();
	}

	@Test
	public void configFileIsSavedBehindAHeaderAndLoadedBack() {
		SDK_ConfigFile saved = new SDK_ConfigFile(m_activity, "game.cfg");
		assertTrue(saved.setConfig("level", "3"));
		assertTrue(saved.setConfig("name", "old"));
		// A false return doesn't mean the value was dropped: loading the file back still gives
		// "a=>b" for name.
		assertEquals(false, saved.setConfig("name", "a=>b"));
		assertEquals(false, saved.setConfig(null, "x"));
		saved.save();

		byte[] raw = SDK_IO.readFile(m_activity, "game.cfg");
		byte[] plain = saved.toString().getBytes();
		// 4 header bytes plus the text, and decrypt strips the header again.
		assertEquals(plain.length + 4, raw.length);
		assertArrayEquals(plain, SDK_Encypter.decrypt(raw));

		SDK_ConfigFile loaded = new SDK_ConfigFile(m_activity, "game.cfg");
		assertEquals(2, loaded.load());
		assertEquals("3", loaded.getConfig("level"));
		assertEquals("a=>b", loaded.getConfig("name"));
		assertNull(loaded.getConfig("missing"));
	}

	@Test
	public void configLoadSkipsBadLinesAndMissingFiles() throws Exception {
		// Entries end in "-_-\n" and are split at "=>". Key and value are trimmed, so " b => 2 "
		// gives b = "2", and "broken" has no separator and is skipped: 2 entries.
		byte[] data = "a=>1-_-\nbroken-_-\n b => 2 -_-\n".getBytes();
		byte[] head = SDK_Encypter.encrypt(data);
		writeFile("bad.cfg", head, data);

		SDK_ConfigFile config = new SDK_ConfigFile(m_activity, "bad.cfg");
		assertEquals(2, config.load());
		assertEquals("2", config.getConfig("b"));
		assertNull(config.getConfig("broken"));

		// A missing file loads nothing and returns 0.
		assertEquals(0, new SDK_ConfigFile(m_activity, "none.cfg").load());
	}

	@Test
	public void filesAndStreamsAreReadWhole() throws Exception {
		byte[] data = new byte[3000];
		// Bytes run through all 256 values over and over, so any byte lost or reordered breaks the
		// match.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		writeFile("data.bin", data);

		assertArrayEquals(data, SDK_IO.readFile(m_activity, "data.bin"));
		assertArrayEquals(data, SDK_IO.readFully(new ByteArrayInputStream(data)));
		assertNull(SDK_IO.readFile(m_activity, "none.bin"));
		assertNull(SDK_IO.readFile(null, "data.bin"));
		assertNull(SDK_IO.readFully(null));
	}

	@Test
	public void valuesAreParsedOrRefused() {
		assertEquals(42, SDK_DataFormater.strToInt("42"));
		// Any text that isn't a whole number gives -1, which looks the same as a real "-1".
		assertEquals(-1, SDK_DataFormater.strToInt("4x"));
		assertEquals(-1, SDK_DataFormater.strToInt(null));
		assertEquals(9000000000L, SDK_DataFormater.strToLong("9000000000"));
		assertEquals(-1, SDK_DataFormater.strToLong(""));
		assertEquals(Boolean.TRUE, SDK_DataFormater.strToBool("TRUE"));
		assertEquals(Boolean.FALSE, SDK_DataFormater.strToBool("false"));
		assertNull(SDK_DataFormater.strToBool("yes"));
		assertNull(SDK_DataFormater.strToBool(null));
		assertEquals("007", SDK_DataFormater.GetMinBit(7, 3));
		// The sign is dropped and the digits are padded to at least 3, so -7 gives "007".
		assertEquals("007", SDK_DataFormater.GetMinBit(-7, 3));
		// A number wider than the minimum is kept whole.
		assertEquals("1234", SDK_DataFormater.GetMinBit(1234, 3));
	}
}
