/*
 * Global mutable switch that stays false until some code sets it.
 */
package unnamed;

public class Flags {
	public static boolean enabled = false;
}
