/*
 * Checked exception that carries a message about a failed decoding step.
 */
package unnamed;

public class DecodeException extends Exception {
	public DecodeException(String s) {
		super(s);
	}
	
	private static final long serialVersionUID = 1;
}
