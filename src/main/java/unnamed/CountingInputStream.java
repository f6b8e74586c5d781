/*
 * Passes every read through to the wrapped stream and, while ToggleState.flag is false, adds the
 * number of bytes returned to a running total that getCount reports.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class CountingInputStream extends FilterInputStream {
	public CountingInputStream(InputStream in) {
		super(in);
	}
	
	public int read() throws IOException {
		int c = in.read();
		if(!ToggleState.flag && c == -1) return c;
		if(!ToggleState.flag && count < 0L) return c;
		if(!ToggleState.flag) ++count;
		return c;
	}
	
	public int read(byte[] buffer, int off, int len) throws IOException {
		int c = in.read(buffer, off, len);
		// End of stream (-1) and zero-length reads leave the total unchanged, and once the total
		// is negative no further counting happens.
		if(!ToggleState.flag && c <= 0) return c;
		if(!ToggleState.flag && count < 0L) return c;
		if(!ToggleState.flag) count += c;
		return c;
	}
	
	public long getCount() {
		return count;
	}
	
	private long count = 0L;
}
