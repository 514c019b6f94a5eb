// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk.model;

public class PayParams {
	public float amount;
	public String username;
	public String token;
	public String serverid;
	public String servername;
	public String role_id;
	public String role_name;
	public String product_name;
	public String extendsinfo;
}
