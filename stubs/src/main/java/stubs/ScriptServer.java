/*
 * Stand-in for the script server that net.ScriptConnection talks to, which can't be reached from here.
 * Object streams of net.SavageRequest. A connection's first request names it (its username).
 * "sendto user ...rest" hands rest to that user under the sender's username; "wantworld" answers "world N"
 * from a rotation of free worlds; "muleready" makes the sender a free mule; "wantmule world x y" hands the
 * request to a free mule (once one is free) and answers the requester "gotmule" under the mule's username.
 * Anything else is printed and kept.
 */
package stubs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.SavageRequest;

public class ScriptServer {

	private static final int[] FREE_WORLDS = {301, 308, 316, 326, 335};

	private final Map<String, ObjectOutputStream> users = new HashMap<String, ObjectOutputStream>();
	private final Queue<String> freeMules = new ArrayDeque<String>();
	private final Queue<SavageRequest> waiting = new ArrayDeque<SavageRequest>();
	private int nextWorld = 0;
	/** What it printed: requests it has no rule for. */
	public final List<String> other = new CopyOnWriteArrayList<String>();

	public ScriptServer(int port) throws IOException {
		Servers.listen(port, this::serve);
	}

	private void serve(Socket s) {
		String name = null;
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(s.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true) {
				SavageRequest req = (SavageRequest) in.readObject();
				if (name == null) {
					name = req.getUsername();
					synchronized (this) {
						users.put(name, out);
					}
				}
				handle(name, req);
			}
		} catch (IOException | ClassNotFoundException e) {
			synchronized (this) {
				if (name != null && users.remove(name, out))
					freeMules.remove(name);
			}
		}
	}

	private synchronized void handle(String from, SavageRequest req) throws IOException {
		String[] p = req.getParams();
		if (p == null || p.length == 0)
			return;
		switch (p[0]) {
		case "sendto":
			send(p[1], new SavageRequest(from, Arrays.copyOfRange(p, 2, p.length)));
			break;
		case "wantworld":
			send(from, new SavageRequest(null, "world", Integer.toString(FREE_WORLDS[nextWorld++ % FREE_WORLDS.length])));
			break;
		case "muleready":
			freeMules.remove(from);
			freeMules.add(from);
			match();
			break;
		case "wantmule":
			waiting.add(new SavageRequest(from, p));
			match();
			break;
		default:
			System.out.println("[script server] " + from + ": " + String.join(" ", p));
			other.add(from + " " + String.join(" ", p));
		}
	}

	private void match() throws IOException {
		while (!freeMules.isEmpty() && !waiting.isEmpty()) {
			String mule = freeMules.poll();
			SavageRequest req = waiting.poll();
			send(mule, req);
			send(req.getUsername(), new SavageRequest(mule, "gotmule"));
		}
	}

	private void send(String to, SavageRequest req) throws IOException {
		ObjectOutputStream out = users.get(to);
		if (out == null) {
			System.out.println("[script server] no user " + to);
			return;
		}
		out.writeObject(req);
		out.flush();
	}
}
