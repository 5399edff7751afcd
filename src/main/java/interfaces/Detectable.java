/*
 * Exposes one boolean check that callers poll for a condition.
 */
package interfaces;

public interface Detectable {
	public boolean detected();
}
