// Stand-in for the Cocos2d-x engine's Lua bridge, which is not available here: there is no Lua, so each call
// that Java makes into Lua is recorded, for a run or a test to read what Lua got.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	private static final List<String> calls = new ArrayList<String>();

	public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
		calls.add("function " + luaFunctionId + " " + value);
		return 0;
	}

	public static synchronized int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		calls.add("global " + luaFunctionName + " " + value);
		return 0;
	}

	public static synchronized int releaseLuaFunction(int luaFunctionId) {
		calls.add("release " + luaFunctionId);
		return 0;
	}

	/** What Lua has got so far, oldest first; reading clears the record. */
	public static synchronized List<String> takeCalls() {
		List<String> taken = new ArrayList<String>(calls);
		calls.clear();
		return taken;
	}
}
