/*
 * Command-line demo that reads a whole file through a byte-counting stream and decrypts it with
 * TeaCipher. It splits the UTF-8 text into lines held in an intrusive list, then prints the list,
 * its size and the number of bytes read.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// Usage: java -cp target/classes unnamed.Example <base64 key> <ecb|cbc> <file>
public class Example {
	static class Line extends Node {
		Line(String text) {
			this.text = text;
		}
		
		public String toString() {
			return text;
		}
		
		private final String text;
	}
	
	public static void main(String[] args) throws IOException {
		try(CountingInputStream in = new CountingInputStream(new FileInputStream(args[2]))) {
			ByteBuffer data = ByteBuffer.wrap(in.readAllBytes());
			// Any mode argument other than "cbc" selects the unchained mode; a bad key or data
			// length shows up as IllegalArgumentException, which is caught below.
			ByteBuffer plain = new TeaCipher(args[0], args[1].equals("cbc")).decrypt((short) 0, (char) 1, data, 0xffff1e69, true);
			IntrusiveList list = new IntrusiveList();
			// split drops trailing empty strings, so a final newline adds no empty node.
			for(String line : StandardCharsets.UTF_8.decode(plain).toString().split("\n")) {
				list.add(new Line(line));
			}
			System.out.println(list);
			System.out.println("size: " + list.size());
			System.out.println("bytes read: " + in.getCount());
		} catch(IllegalArgumentException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
