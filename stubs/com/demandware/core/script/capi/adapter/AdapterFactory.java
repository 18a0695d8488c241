// Host stand-in: no adapter types, so objects stay as they are.
package com.demandware.core.script.capi.adapter;

public class AdapterFactory {
	public static Object toInternal(Object obj) {
		return obj;
	}
}
