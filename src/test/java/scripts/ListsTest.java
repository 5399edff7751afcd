package scripts;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubs.Scene;

/** The downloaded lists: the grocery list and the shopping list's batches. */
public class ListsTest {

	static {
		Scene.fresh(false);
	}

	@Test
	public void geMuleReadsTheGroceryList() throws Exception {
		String[][] list = GEMule.getGroceryList();
		assertEquals(1, list.length);
		assertEquals(Arrays.asList("flip@mail.example", "Iron ore", "Coal"), Arrays.asList(list[0]));
	}

	@Test
	public void geTaskBatchesEachItemByItsLimitUpToTheAmount() {
		GETask task = new GETask(10000);
		List<String> batches = new ArrayList<String>();
		while (!task.complete) {
			batches.add(task.currentItem() + " " + task.currentAmount());
			task.increment();
		}
		assertEquals(4, batches.size());
		assertTrue(batches.containsAll(Arrays.asList("Iron ore 6000", "Iron ore 4000", "Coal 10000", "Coal 0")));
		assertTrue(batches.indexOf("Iron ore 6000") < batches.indexOf("Iron ore 4000"));
		String list = System.getProperty("shoppinglist.url");
		System.setProperty("shoppinglist.url", list + ".gone");
		try {
			assertTrue(new GETask(10000).complete);
		} finally {
			System.setProperty("shoppinglist.url", list);
		}
	}
}
