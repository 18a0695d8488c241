// Host stand-in: no adapter types, so objects stay as they are.
package com.demandware.core.script.capi.adapter;

public class GenericAdapterFactory {
	public Object toAPI(Object obj) {
		return obj;
	}
}
