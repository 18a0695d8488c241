// Host stand-in: a session, maybe a Business Manager one.
package com.demandware.beehive.core.capi.request;

public class Session {
	private final boolean businessManagerSession;

	public Session(boolean businessManagerSession) {
		this.businessManagerSession = businessManagerSession;
	}

	public boolean isBusinessManagerSession() {
		return businessManagerSession;
	}
}
