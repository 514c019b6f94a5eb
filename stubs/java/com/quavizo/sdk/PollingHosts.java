// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), which is not available here: only the members this project calls.
package com.quavizo.sdk;

public class PollingHosts {
	// the stand-in talks to no host
	public static final String[] POLLING_HOSTS = new String[0];
}
