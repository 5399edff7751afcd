/*
 * Stand-in for the host's part of the DreamBot client: loads a script and runs it the way the client does.
 * java -cp target/classes stubs.RunScript scripts.Autoclicker 20
 */
package stubs;

import org.dreambot.api.Client;
import org.dreambot.api.script.AbstractScript;
import org.dreambot.api.script.listener.MessageListener;
import org.dreambot.api.wrappers.widgets.message.Message;

public class RunScript {

	/** Makes the named script with its no-argument constructor and calls onStart. */
	public static AbstractScript start(String className) throws ReflectiveOperationException {
		AbstractScript script = (AbstractScript) Class.forName(className).getDeclaredConstructor().newInstance();
		script.onStart();
		return script;
	}

	/** Hands the queued messages to a MessageListener script. */
	public static void deliver(AbstractScript script) {
		Message m;
		while ((m = Client.get().messages.poll()) != null) {
			// Every message goes to both onMessage and onGameMessage here, whatever its type,
			// unlike the client, which calls the callback that matches the message's type.
			if (script instanceof MessageListener) {
				((MessageListener) script).onMessage(m);
				((MessageListener) script).onGameMessage(m);
			}
		}
	}

	/** Runs onLoop up to [times] times, sleeping what it returns; answers false once it returned a negative number. */
	public static boolean loop(AbstractScript script, int times) {
		for (int i = 0; i < times; i++) {
			deliver(script);
			int sleep = script.onLoop();
			if (sleep < 0)
				return false;
			AbstractScript.sleep(sleep);
		}
		deliver(script);
		return true;
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		if (args.length < 1) {
			System.err.println("usage: stubs.RunScript <script class> [loops]");
			System.exit(2);
		}
		AbstractScript script = start(args[0]);
		loop(script, args.length > 1 ? Integer.parseInt(args[1]) : Integer.MAX_VALUE);
		script.onExit();
		System.exit(0);
	}
}
