// Host stand-in: logs API violations while apiViolations.log is true.
package com.demandware.beehive.core.internal.log;

import java.util.logging.Logger;

public class APIViolationLogger {
	private static final Logger log = Logger.getLogger(APIViolationLogger.class.getName());

	public static boolean isEnabled() {
		return Boolean.getBoolean("apiViolations.log");
	}

	public static void logTemplatePipelineDictionaryViolation(String template, String key) {
		log.warning("Template " + template + " writes pipeline dictionary key " + key);
	}
}
