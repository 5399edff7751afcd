package interfaces;

import java.awt.Point;

public interface Navigable {

	
	/**
	 * Returns a smooth path from a to b.
	 * 
	 * @param a - The starting point
	 * @param b - The ending point
	 * @return A list of ints in the format {{x, y}, ...{x, y}}
	 */
	public int[][] getPath(Point a, Point b);
}
