// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk.model;

public class GameDataParams {
	String username;
	String token;
	int serverid;
	String servername;
	int role_id;
	String role_name;
	int op;
	int game_level;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setRole_id(int role_id) {
		this.role_id = role_id;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public void setGame_level(int game_level) {
		this.game_level = game_level;
	}

	public String getUsername() {
		return username;
	}

	public String getToken() {
		return token;
	}

	public int getOp() {
		return op;
	}
}
