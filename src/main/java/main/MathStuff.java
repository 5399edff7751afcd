package main;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Random;

public class MathStuff {

	private static Random rand = new Random();
	
	public static Point randomRect(Rectangle rect){
		return new Point(rect.x + (int)(rand.nextDouble() * rect.width), rect.y + (int)(rand.nextDouble() * rect.height));
	}
	
	/**
	 * Gets a random point within a quarter of the size of [rect] from its center.
	 * @param rect - The rectangle to check in.
	 * @return A point in the center of [rect].
	 */
	public static Point randomRectCenter(Rectangle rect){
		return new Point(rect.x + (int)(rect.getWidth() / 2) + (int)((rand.nextDouble() * 2 - 1) * rect.width / 4), rect.y + (int)(rect.getHeight() / 2) + (int)((rand.nextDouble() * 2 - 1) * rect.height / 4));
	}

}
