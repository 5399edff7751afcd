/*
 * Exchanges SavageRequest objects with a server on one socket using Java serialization. write
 * sends a request as is, and writeTo wraps it as a sendto request that names the target user. run,
 * meant for its own thread, reads objects and passes each one to the Respondable until a read
 * fails. close shuts the socket, so a blocked read fails and the loop ends.
 */
package net;

import interfaces.Respondable;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class ScriptConnection implements Runnable {

	private Socket socket;
	private ObjectOutputStream out;
	private ObjectInputStream inn;
	private boolean running;
	private Respondable re;
	
	public ScriptConnection(String ip, int port, Respondable re) throws UnknownHostException, IOException{
		socket = new Socket(ip, port);
		this.re = re;
		// The output stream is built first because the ObjectInputStream constructor blocks until
		// it reads the peer's stream header.
		out = new ObjectOutputStream(socket.getOutputStream());
		inn = new ObjectInputStream(socket.getInputStream()){
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException{
				String name = desc.getName();
				// Only SavageRequest and its String and String[] contents may be resolved; any
				// other class ends the read with InvalidClassException.
				if (!name.equals(SavageRequest.class.getName())
						&& !name.equals(String[].class.getName())
						&& !name.equals(String.class.getName())){
					throw new InvalidClassException(name, "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	public ScriptConnection(int port, Respondable re) throws UnknownHostException, IOException{
		this("localhost", port, re);
	}
	
	public void write(SavageRequest req) throws IOException{
		out.writeObject(req);
		out.flush();
	}
	
	public void writeTo(SavageRequest req, String username) throws IOException{
		// For example, params {"a","b"} sent to "bob" become {"sendto","bob","a","b"}, and the
		// original username is kept.
		String[] params = new String[req.getParams().length + 2];
		params[0] = "sendto";
		params[1] = username;
		for (int i=2;i<params.length;i++){
			params[i] = req.getParams()[i - 2];
		}
		SavageRequest sendReq = new SavageRequest(req.getUsername(), params);
		write(sendReq);
	}
	
	@Override
	public void run(){
		running = true;
		while (running){
			try {
				SavageRequest req = (SavageRequest)inn.readObject();
				re.respond(req);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				running = false;
			} catch (IOException e) {
				running = false;
				e.printStackTrace();
			}
		}
	}
	
	public synchronized void close(){
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		running = false;
	}
}
