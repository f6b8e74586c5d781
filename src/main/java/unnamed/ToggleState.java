package unnamed;

public class ToggleState extends DecodeException {
	public ToggleState() {
		super(defaultMessage);
	}
	
	public ToggleState(String s) {
		super(s);
	}
	
	public static boolean flag = false;
	private static final long serialVersionUID = 3;
	private static final String defaultMessage;
	
	static {
		final String x = ">(gt\u0004jE\u001dmbz\u0009oN\u001e";
		final char[] xChars = x.toCharArray();
		for(int i = 0, li = xChars.length; li > 1 ? i < li : i == 0; ++i) {
			xChars[i] = (char)(xChars[i] ^ switch(i % 7){case 0 -> 122;case 1 -> 77;case 2 -> 4;case 3 -> 27;case 4 -> 96;case 5 -> 3;default -> 43;});
		}
		defaultMessage = new String(xChars).intern();
	}
}
