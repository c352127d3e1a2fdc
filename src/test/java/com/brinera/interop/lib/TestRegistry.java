/*
 * Plays the host's part for the tests. home stays null until the first client() call, which does
 * the setup; later calls only connect a new client as admin in English. Registry contents and
 * files therefore last for the whole JVM, across tests. The other helpers build inputs, read
 * results, extract error codes and capture log records.
 */
package com.brinera.interop.lib;

import static org.junit.Assert.assertThrows;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.junit.function.ThrowingRunnable;

/**
 * Does the host's part once: a config tool home holding HP.Product, the Planning and Essbase
 * products and the Default Application Group in the registry; then connects a client.
 */
public final class TestRegistry {

	public static final String PLANNING = "HP-11.1.2";
	public static final String DEFAULT_PROJECT = SDKConstants.REGISTRY_DEFAULT_APPLICATION_GROUP;
	public static final String PRODUCT_FILE = "<product code=\"HP\"/>";

	/**
	 * Set once; file() writes under it, so client() must have run first.
	 */
	private static File home;

	/**
	 * Synchronized, so two first calls can't both build the home and registry.
	 */
	public static synchronized CMSClient client() throws Exception {
		if (home == null) {
			home = Files.createTempDirectory("cms-test").toFile();
			File registryFolder = new File(home, "resources" + File.separator + "registry");
			registryFolder.mkdirs();
			Files.write(new File(registryFolder, "HP.Product").toPath(), PRODUCT_FILE.getBytes(StandardCharsets.UTF_8));
			// Set before any client connects, since the client finds registration files under this
			// folder.
			System.setProperty("config.tool.home", home.getPath());
			Registry registry = new Registry();
			install(registry, ComponentType.PLANNING_PRODUCT, "Planning");
			install(registry, ComponentType.ESSBASE_PRODUCT, "Essbase");
			Component project = registry.newComponent(ComponentType.PROJECT);
			project.setName(DEFAULT_PROJECT);
			registry.storeComponent(project);
		}
		// Each call returns a new client, but the registry setup above runs only once.
		return CMSClient.getInstance("admin", Locale.ENGLISH);
	}

	private static void install(Registry registry, ComponentType type, String name) {
		Component product = registry.newComponent(type);
		product.setName(name);
		// The version "11.1.2" is why product names take the form "HP-11.1.2".
		product.setPropertyValue(SDKConstants.REGISTRY_PRODUCT_VERSION_KEY, "11.1.2");
		registry.storeComponent(product);
	}

	/** Writes a file under the config tool home and returns its path. */
	public static String file(String name, String content) throws Exception {
		File file = new File(home, name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	public static InputStream stream(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	/** A stream whose reading fails. */
	public static InputStream unreadable() {
		return new InputStream() {
			// Every read throws. InputStream's bulk reads go through this method, so they fail
			// too.
			public int read() throws IOException {
				throw new IOException("unreadable");
			}
		};
	}

	public static String text(InputStream stream) throws Exception {
		// createByteArray reads the stream to its end and closes it.
		return new String(com.brinera.interop.lib.util.ClientUtil.createByteArray(stream), StandardCharsets.UTF_8);
	}

	public static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	public static int errorCode(ThrowingRunnable call) {
		// The test fails if no OperationFailedException is thrown.
		return assertThrows(OperationFailedException.class, call).getErrorCode();
	}

	/** Keeps the records logged to it, with their messages resolved. */
	public static final class Records extends Handler {
		public final List<LogRecord> records = new ArrayList<LogRecord>();
		public final List<String> messages = new ArrayList<String>();

		public void publish(LogRecord record) {
			records.add(record);
			// formatMessage fills the record's parameters into its message, giving the text that
			// tests match.
			messages.add(new SimpleFormatter().formatMessage(record));
		}

		public void flush() {
		}

		public void close() {
		}
	}
}
