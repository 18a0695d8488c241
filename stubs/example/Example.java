// Example: plays the host for a script that puts each key=value argument.
package example;

import dw.system.PipelineDictionary;

public class Example {
	public static void main(String[] args) {
		PipelineDictionary dictionary = PipelineDictionary.Factory
				.wrap(new com.demandware.beehive.core.capi.pipeline.PipelineDictionary());
		for (String arg : args) {
			int eq = arg.indexOf('=');
			dictionary.__put(arg.substring(0, eq), arg.substring(eq + 1));
		}
		for (Object id : dictionary.__getIds()) {
			System.out.println(id + " = " + dictionary.__get((String) id));
		}
	}
}
