/*
 * Stand-in for the money server that net.MoneyConnection talks to, which can't be reached from here.
 * Text lines: "increment,x" adds x to the total; "get," answers "get,<total>"; "reset," sets it to 0.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class MoneyServer {

	private double total = 0;

	public MoneyServer(int port) throws IOException {
		Servers.listen(port, this::serve);
	}

	private void serve(Socket s) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] p = line.split(",");
				synchronized (this) {
					if (p[0].equals("increment"))
						total += Double.parseDouble(p[1]);
					else if (p[0].equals("reset"))
						total = 0;
					else if (p[0].equals("get"))
						out.println("get," + total);
				}
			}
		} catch (IOException | RuntimeException e) {
			System.out.println("[money server] " + e);
		}
	}

	public synchronized double getTotal() {
		return total;
	}
}
