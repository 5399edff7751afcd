/*
 * Starts the stand-in servers: the script server on 25566, 43594 and 11984, the money server on 4200,
 * and the file server for data/ on 8000, all on localhost.
 * java -cp target/classes stubs.Servers
 */
package stubs;

import java.io.File;
import java.io.IOException;

public class Servers {

	public static final int FILE_PORT = 8000;
	public static ScriptServer plugServer, exchangeServer, goonServer;
	public static MoneyServer moneyServer;

	/** Starts them once in this JVM. */
	public static synchronized void start() throws IOException {
		if (moneyServer != null)
			return;
		plugServer = new ScriptServer(25566);
		exchangeServer = new ScriptServer(43594);
		goonServer = new ScriptServer(11984);
		new FileServer(FILE_PORT, new File("data"));
		moneyServer = new MoneyServer(4200);
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		start();
		System.out.println("servers up: script 25566 43594 11984, money 4200, files http://localhost:" + FILE_PORT + "/");
		Thread.currentThread().join();
	}
}
