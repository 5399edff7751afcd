/*
 * Talks to a local server over a line-based text socket to keep a money total. Callers send
 * comma-separated commands (increment, get, reset), while run, meant for its own thread, reads
 * replies; a "get" reply updates amount and wakes getAmount through this object's monitor. If run
 * is not running, getAmount times out and returns the last known amount.
 */
package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class MoneyConnection implements Runnable{
	
	private Socket socket;
	private PrintWriter writer;
	private BufferedReader reader;
	private int port;
	private boolean running;
	private double amount = 0;
	/**
	 * Set by run under the monitor when a get reply arrives; getAmount clears it before asking.
	 */
	private boolean answered;
	
	public MoneyConnection() throws IOException{
		this(4200);
	}
	
	public MoneyConnection(int port) throws IOException{
		this.port = port;
		socket = new Socket("localhost", this.port);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		writer = new PrintWriter(socket.getOutputStream());
	}
	
	
	@Override
	public void run(){
		running = true;
		while (running){
			try {
				String line = reader.readLine();
				// A null line means the server closed the stream, so the loop stops and the socket
				// is closed.
				if (line == null){
					running = false;
					close();
					break;
				}
				String[] params = line.split(",");
				switch (params[0]){
				case "get":
					synchronized (this){
						amount = Double.parseDouble(params[1]);
						answered = true;
						notifyAll();
					}
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				running = false;
				close();
			}
		}
	}
	
	public void increment(double amount){
		writer.println("increment," + amount);
		writer.flush();
	}
	
	/**
	 * Asks the server for the total and waits up to two seconds for the reader thread to take its answer.
	 */
	public synchronized double getAmount(){
		answered = false;
		writer.println("get,");
		writer.flush();
		try {
			for (int waited = 0; !answered && waited < 2000; waited += 20)
				wait(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return amount;
	}
	
	public void reset(){
		writer.println("reset,");
		writer.flush();
	}
	
	public void close(){
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
