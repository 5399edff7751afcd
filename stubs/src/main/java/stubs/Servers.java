/*
 * Starts the stand-in servers: the script server on 25566, 43594 and 11984, the money server on 4200,
 * and the file server for data/ on 8000, all on localhost.
 * java -cp target/classes stubs.Servers
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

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

	/** Accepts connections on localhost at [port], each served on a thread of its own. */
	static ServerSocket listen(int port, Consumer<Socket> serve) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					Thread c = new Thread(() -> serve.accept(s));
					c.setDaemon(true);
					c.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "server " + port);
		t.setDaemon(true);
		t.start();
		return server;
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		start();
		System.out.println("servers up: script 25566 43594 11984, money 4200, files http://localhost:" + FILE_PORT + "/");
		Thread.currentThread().join();
	}
}
