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
	
	public MoneyConnection(){
		this(4200);
	}
	
	public MoneyConnection(int port){
		this.port = port;
		try {
			socket = new Socket("localhost", this.port);
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			writer = new PrintWriter(socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void run(){
		running = true;
		while (running){
			try {
				String line = reader.readLine();
				String[] params = line.split(",");
				switch (params[0]){
				case "get":
					amount = Double.parseDouble(params[1]);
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
	
	public double getAmount(){
		writer.println("get,");
		writer.flush();
		try {
			Thread.sleep(60);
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
