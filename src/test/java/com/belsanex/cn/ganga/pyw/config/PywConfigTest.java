/*
 * Tests PywConfig's pay points: the shipped data file must list four points. A copy whose first
 * byte is changed must give none; that test loads a fresh PywConfig through its own class loader
 * so that the cached instance is not reused.
 */
package com.belsanex.cn.ganga.pyw.config;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PywConfigTest {

	@Test
	public void theShippedFileListsItsPayPoints() {
		List<String> points = new ArrayList<String>();
		// getPayPoints returns untyped elements, so each is cast to PayPoint.
		for (Object point : PywConfig.getInstance().getPayPoints()) {
			PayPoint payPoint = (PayPoint) point;
			points.add(payPoint.productId + " " + payPoint.itemName + " " + payPoint.price);
		}
		// Prices are in fen, and Recharge's price 0 marks the custom-amount point that OrderTest
		// uses.
		assertEquals("[101 Gold60 600, 102 Gold300 3000, 103 MonthCard 2500, 104 Recharge 0]",
				points.toString());
	}

	/** Loads PywConfig afresh, reading a copy of the shipped file whose marker is wrong. */
	@Test
	public void aWrongMarkerGivesNoPayPoints() throws Exception {
		// Reads the shipped data file from the class path, using the same name that PywConfig
		// uses.
		byte[] data = read(getClass().getClassLoader(), "assets/" + new String(ResourceNames.dataFileName));
		// Flipping the low bit of the first byte breaks the file's marker and leaves the rest as
		// shipped.
		data[0] ^= 1;
		// Child-first only for PywConfig: that class is defined again here, so it gets fresh
		// static state and reads resources through this loader.
		ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(PywConfig.class.getName())) {
					return super.loadClass(name, resolve);
				}
				// The class bytes come from the parent, so the code under test is the same and
				// only its loader differs.
				byte[] code = read(getParent(), name.replace('.', '/') + ".class");
				return defineClass(name, code, 0, code.length);
			}

			@Override
			public InputStream getResourceAsStream(String name) {
				// Every resource request gets the changed data, whatever the name.
				return new ByteArrayInputStream(data);
			}
		};
		Class<?> config = loader.loadClass(PywConfig.class.getName());
		Object instance = config.getMethod("getInstance").invoke(null);
		// Reflection is needed because this PywConfig is a different class from the one the test
		// was compiled against.
		assertEquals(0, ((List<?>) config.getMethod("getPayPoints").invoke(instance)).size());
	}

	private static byte[] read(ClassLoader loader, String name) {
		try (InputStream in = loader.getResourceAsStream(name)) {
			// readAllBytes needs Java 9 or later; a missing resource gives a null stream and a
			// NullPointerException.
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
