/*
 * Stand-in for Oracle Diagnostic Logging (oracle.core.ojdl.logging), which can't be had.
 * java.util.logging creates it as its java.util.logging.config.class; it configures a console
 * handler that lets every level through, so the level a logger is set to decides what is written.
 */
package oracle.core.ojdl.logging;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.LogManager;

public class LoggingConfiguration {

	public LoggingConfiguration() throws IOException {
		String configuration = "handlers=java.util.logging.ConsoleHandler\n"
				+ "java.util.logging.ConsoleHandler.level=ALL\n";
		LogManager.getLogManager().readConfiguration(
				new ByteArrayInputStream(configuration.getBytes(StandardCharsets.ISO_8859_1)));
	}
}
