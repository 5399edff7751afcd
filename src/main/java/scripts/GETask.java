package scripts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

class GETask {

	private int amount;
	private int itemIndex = 0, batchIndex = 0;
	private HashMap<String, Integer> buyLimits = new HashMap<String, Integer>();
	private String[] itemNames;
	private int[][] buyAmounts;
	boolean complete = false;
	
	private void downloadShoppingList() throws NumberFormatException, IOException {
    	URL url = new URL(System.getProperty("shoppinglist.url", "https://raw.githubusercontent.com/example-user/slime/master/shoppinglist.txt"));
    	HttpURLConnection con = (HttpURLConnection) url.openConnection();
    	BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
    	String line = "";
    	try {
    		while ((line = reader.readLine()) != null) {
    		    String[] params = line.split(",");
    		    buyLimits.put(params[0], Integer.parseInt(params[1]));
    		}
    	}
    	finally {
    		try {
    			reader.close();
    		}
    		catch(IOException e) {
    			e.printStackTrace();
    		}
    	}
    	
    	int largestDivisor = 0;
    	for (String key : buyLimits.keySet()) {
    		int divisor = amount / buyLimits.get(key);
    		largestDivisor = Math.max(largestDivisor, divisor);
    	}
    	
    	// one row per item; each column holds one batch of at most the item's buy limit
    	buyAmounts = new int[buyLimits.size()][largestDivisor + 1];
    	int i = 0;
    	
    	for (String key : buyLimits.keySet()) {
    		int divisor = amount / buyLimits.get(key);
    		int remainder = amount % buyLimits.get(key);
    		for (int j = 0; j < buyAmounts[0].length; j++) {
    			if (j < divisor) {
    				buyAmounts[i][j] = buyLimits.get(key);
    			}
    			else if (j == divisor) {
    				buyAmounts[i][j] = remainder;
    			}
    		}
    		i++;
    	}
    	
    	itemNames = buyLimits.keySet().toArray(new String[buyLimits.keySet().size()]);
    	
    	
    }
	
	public void increment () {
		itemIndex++;
		if (itemIndex >= buyAmounts.length) {
			itemIndex = 0;
			batchIndex++;
		}
		if (batchIndex >= buyAmounts[0].length) {
			complete = true;
		}
	}
	
	public String currentItem() {
		return itemNames[itemIndex];
	}
	
	public int currentAmount() {
		return buyAmounts[itemIndex][batchIndex];
	}
	
	public GETask(int amount) {
		try {
			this.amount = amount;
			downloadShoppingList();
		}
		catch (NumberFormatException | IOException e) {
			e.printStackTrace();
			complete = true;
		}
	}
	
}
