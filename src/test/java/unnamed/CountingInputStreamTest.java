/*
 * Checks that CountingInputStream counts each byte it delivers, from single and bulk reads, and
 * adds nothing for end-of-stream results. Also checks that ToggleState is a DecodeException with a
 * fixed message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class CountingInputStreamTest {
	@Test
	void countsBytesReadButNotTheEnd() throws IOException {
		CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]));
		in.read();
		assertEquals(6, in.read(new byte[6], 0, 6));
		assertEquals(3, in.read(new byte[8], 0, 8));
		// The count is 1 + 6 + 3 = 10 bytes, and the two -1 results leave it at 10.
		assertEquals(-1, in.read(new byte[8], 0, 8));
		assertEquals(-1, in.read());
		assertEquals(10, in.getCount());
	}
	
	@Test
	void toggleStateIsADecodeExceptionWithADefaultText() {
		try {
			throw new ToggleState();
		} catch(DecodeException e) {
			assertEquals("Decoding failed", e.getMessage());
		}
	}
}
