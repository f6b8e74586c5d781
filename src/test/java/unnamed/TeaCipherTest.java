/*
 * Decrypts fixed hex cipher texts through TeaCipher and compares the results as Latin-1 text. It
 * covers ECB, CBC with and without padding removal, key-length checks that differ by mode, data
 * that is not whole 8-byte blocks, and rejected padding.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

// Cipher texts were made once with Bouncy Castle's XTEAEngine.
class TeaCipherTest {
	/**
	 * Sixteen bytes counting up from zero, Base64-encoded because TeaCipher takes its key as
	 * Base64 text.
	 */
	static final String KEY16 = base64("000102030405060708090a0b0c0d0e0f");
	
	static String base64(String hex) {
		return Base64.getEncoder().encodeToString(HexFormat.of().parseHex(hex));
	}
	
	static String decrypt(String key, boolean chained, String hex, boolean unpad) {
		ByteBuffer data = ByteBuffer.wrap(HexFormat.of().parseHex(hex));
		ByteBuffer plain = new TeaCipher(key, chained).decrypt((short) 0, (char) 1, data, 0xffff1e69, unpad);
		// ISO-8859-1 maps each byte to one char, so padding and control bytes come through
		// unchanged.
		return StandardCharsets.ISO_8859_1.decode(plain).toString();
	}
	
	@Test
	void ecbAndZeroIvCbcDecryptThePublishedVector() {
		assertEquals("ABCDEFGH", decrypt(KEY16, false, "497df3d072612cb5", false));
		// CBC on this single block yields the same text as ECB, which is what a zero IV gives.
		assertEquals("ABCDEFGH", decrypt(KEY16, true, "497df3d072612cb5", false));
	}
	
	@Test
	void cbcWithIvDecryptsBlocksAndRemovesPadding() {
		// A 24-byte key is accepted only in CBC mode; ECB allows 16 bytes alone, as the messages
		// below show.
		String key = base64("0f1e2d3c4b5a69788796a5b4c3d2e1f00123456789abcdef");
		String hex = "3855e1a6f6c5436d09c379c4900400ef5eb4cef29c0f3b8e7b05926ff46aeac3";
		assertEquals("XTEA in CBC mode, padded", decrypt(key, true, hex, true));
	}
	
	@Test
	void badKeyLengths() {
		// A 20-byte key fails in both modes, and each message lists the lengths that mode allows.
		String key20 = base64("000102030405060708090a0b0c0d0e0f10111213");
		assertEquals("The key's length is 20, should be 16 or 24",
				assertThrows(IllegalArgumentException.class, () -> new TeaCipher(key20, true)).getMessage());
		assertEquals("The key's length is 20, should be 16",
				assertThrows(IllegalArgumentException.class, () -> new TeaCipher(key20, false)).getMessage());
	}
	
	@Test
	void dataNotWholeBlocks() {
		// Seven bytes, one short of a whole block.
		assertEquals("Input length is not a multiple of 8",
				assertThrows(IllegalArgumentException.class, () -> decrypt(KEY16, false, "497df3d072612c", false)).getMessage());
	}
	
	@Test
	void badPadding() {
		// plain texts "ABCDEFG\0", "ABCDEFG\11" and "ABCDEF\1\2"
		for(String hex : new String[] {"114572cf4f11c71c", "f41170655ca2c7f1", "d1aa87e8b8f39d5c"}) {
			// Each block ends in a padding byte that is rejected: zero, larger than the 8-byte
			// block, or not matched by the byte before it.
			assertEquals("Bad padding",
					assertThrows(IllegalArgumentException.class, () -> decrypt(KEY16, false, hex, true)).getMessage());
		}
	}
}
