// Host stand-in: base of the objects handed to scripts.
package com.demandware.core.script.capi.adapter;

public abstract class API {
}
