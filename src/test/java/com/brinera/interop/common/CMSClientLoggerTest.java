/*
 * Tests the client logger's levels through a capturing handler, which is attached to the shared
 * logger before each test and removed after it. The logging level is static, so the after-step
 * puts it back to info, and the next test starts from there. Messages are matched by their
 * resolved text.
 */
package com.brinera.interop.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brinera.interop.lib.CMSClient;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.TestRegistry;

import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CMSClientLoggerTest {

	private final Logger logger = Logger.getLogger("oracle.EPMCMS.CMS");
	/**
	 * Keeps both the raw records and their formatted text, so tests can check parameters as well
	 * as wording.
	 */
	private final TestRegistry.Records log = new TestRegistry.Records();

	@Before
	public void capture() {
		logger.addHandler(log);
	}

	@After
	public void restore() throws Exception {
		logger.removeHandler(log);
		// Without this reset a level set here would carry into later tests; refusesAnIllegalLevel
		// expects info to be enabled.
		CMSClientLogger.setLogLevel(CMSClientLogger.INFO_LEVEL);
	}

	@Test
	public void writesTheClientsMessagesAtTheLevelSet() throws Exception {
		CMSClient client = TestRegistry.client();
		// The name is given in lower case. Debug turns on info but not trace, so trace ranks below
		// debug.
		CMSClientLogger.setLogLevel("debug");
		assertTrue(CMSClientLogger.isDebugEnabled());
		assertTrue(CMSClientLogger.isEnabledFor(CMSClientLogger.INFO_LEVEL));
		assertFalse(CMSClientLogger.isEnabledFor(CMSClientLogger.TRACE_LEVEL));
		// Connects again while debug is on, so the token check is logged. indexOf returns -1 if
		// the message is missing, and then get throws.
		TestRegistry.client();
		assertNull(log.records.get(log.messages.indexOf("Authenticating the user token")).getParameters());
		client.doesProjectExist("Logged");
		assertTrue(log.messages.contains("Checking whether the project Logged exists"));
		assertTrue(log.messages.contains("There is no project named Logged"));

		// Only the texts are cleared; records keeps growing, which is harmless because the last
		// check reads messages only.
		log.messages.clear();
		CMSClientLogger.setLogLevel(CMSClientLogger.WARN_LEVEL);
		assertFalse(CMSClientLogger.isInfoEnabled());
		assertTrue(CMSClientLogger.isErrorEnabled());
		client.doesProjectExist("Logged");
		// At warn the client's informational messages are dropped, so nothing is captured.
		assertTrue(log.messages.isEmpty());
	}

	@Test
	public void refusesAnIllegalLevel() {
		// An unknown name maps to -1. Setting it by name, or setting an unknown number, fails and
		// leaves the info level as it was.
		assertEquals(-1, CMSClientLogger.getLogLevelAsInt("VERBOSE"));
		assertThrows(OperationFailedException.class, () -> CMSClientLogger.setLogLevel("VERBOSE"));
		assertThrows(OperationFailedException.class, () -> CMSClientLogger.setLogLevel(12345));
		assertTrue(CMSClientLogger.isInfoEnabled());
	}

	@Test
	public void initializesTheOracleLogging() {
		CMSClientLogger.initializeCMSLogger();
		// Initializing sets the system property that names the logging configuration class.
		assertEquals("oracle.core.ojdl.logging.LoggingConfiguration", System.getProperty("java.util.logging.config.class"));
	}
}
