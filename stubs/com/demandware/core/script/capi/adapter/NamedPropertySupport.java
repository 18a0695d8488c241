// Host stand-in: the script engine calls its __ methods.
package com.demandware.core.script.capi.adapter;

public interface NamedPropertySupport {
}
