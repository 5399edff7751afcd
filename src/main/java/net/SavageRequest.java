/*
 * Serializable message with an optional sender name and string parameters; the array-only
 * constructor leaves username null.
 */
package net;

import java.io.Serializable;

public class SavageRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String username;
	private String[] params;
	
	public SavageRequest(String username, String... params){
		this.params = params;
		this.username = username;
	}
	
	public SavageRequest(String[] params){
		this(null, params);
	}

	public String getUsername(){
		return username;
	}
	
	public String[] getParams(){
		return params;
	}
}
