/*
 * Calls no Lua function and always returns 0.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge; the engine is not rebuilt. Each call is kept, in
 * order, as "function id:value", for a run to read.
 */
public final class Cocos2dxLuaJavaBridge {

	public static final List<String> calls = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		calls.add(luaFunctionId + ":" + value);
		return 0;
	}
}
