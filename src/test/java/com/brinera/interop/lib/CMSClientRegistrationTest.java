/*
 * Tests registering files and applications under a product, reading registration files back and
 * managing product files, all against the registry and config tool home that TestRegistry
 * prepares. Inputs are file paths written with file(), in-memory streams, or a stream that fails
 * on its first read. text() turns returned streams back into strings. Each failed registration is
 * checked to leave the earlier name, project, or absence of a project as it was.
 */
package com.brinera.interop.lib;

import static com.brinera.interop.lib.TestRegistry.DEFAULT_PROJECT;
import static com.brinera.interop.lib.TestRegistry.PLANNING;
import static com.brinera.interop.lib.TestRegistry.PRODUCT_FILE;
import static com.brinera.interop.lib.TestRegistry.errorCode;
import static com.brinera.interop.lib.TestRegistry.file;
import static com.brinera.interop.lib.TestRegistry.stream;
import static com.brinera.interop.lib.TestRegistry.text;
import static com.brinera.interop.lib.TestRegistry.unreadable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Registration, de-registration, registration files and product files. */
public class CMSClientRegistrationTest {

	private CMSClient client;

	@Before
	public void connect() throws Exception {
		client = TestRegistry.client();
	}

	@Test
	public void registersFilesIntoAnInstalledProduct() throws Exception {
		// The three-argument register reads the file at the given path and stores it as a product
		// file under its name.
		client.register(PLANNING, "notes.txt", file("notes.txt", "notes"));
		assertEquals("notes", text(client.getProductFile(PLANNING, "notes.txt")));
		// A file named like the product's own registration file isn't kept as a product file, so
		// looking it up gives null.
		client.register(PLANNING, "HP.Product", stream(PRODUCT_FILE));
		assertNull(client.getProductFile(PLANNING, "HP.Product"));
		assertTrue(client.doesProductExist(PLANNING));
		assertFalse(client.doesProductExist("HFM-11.1.2"));
	}

	@Test
	public void productNameRules() throws Exception {
		// The product name decides the error. HFM is supported but not installed, so it gives
		// RESOURCE_DOES_NOT_EXISTS; XYZ is not supported; "HP" has no version part, which is a
		// PRECONDITION_ERROR.
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.register("HFM-11.1.2", "a.txt", stream("a"))));
		assertEquals(SDKConstants.NOT_SUPPORTED, errorCode(() -> client.register("XYZ-1.0", "a.txt", stream("a"))));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.register("HP", "a.txt", stream("a"))));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS,
				errorCode(() -> client.register("HFM-11.1.2", "hfm", "Hfm", "hfm.xml", stream("<hfm/>"))));
	}

	@Test
	public void registersAnApplicationAndRegistersItAgain() throws Exception {
		client.register(PLANNING, "budget", "Budget", "budget.xml", file("budget.xml", "<budget/>"));
		assertTrue(client.doesApplicationExist(PLANNING, "budget"));
		// The arguments are application id, product code and project name.
		ApplicationResource application = client.getApplicationResource("budget", "HP", DEFAULT_PROJECT);
		assertEquals("admin@Native Directory", application.getOwner());
		assertEquals("budget.xml", application.getRegisterFileName());
		// A newly registered application has its isCESProcessed property set to "false".
		assertEquals("false", client.getApplicationProperty("budget", "HP", "isCESProcessed").getValue());

		// Registering the same id again replaces the display name and registration file but keeps
		// the project.
		client.register(PLANNING, "budget", "Budget 2", "budget2.xml", stream("<budget2/>"));
		assertEquals("Budget 2", client.getAppNameByID("HP:budget"));
		assertEquals("<budget2/>", text(client.getApplicationRegistrationFile(PLANNING, "budget")));
		assertEquals(DEFAULT_PROJECT, client.getProjectForApplication("HP:budget"));

		// A stream that fails to read gives REGISTRY_ERROR, and the display name from the earlier
		// registration stays.
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.register(PLANNING, "budget", "Budget 3", "budget3.xml", unreadable())));
		assertEquals("Budget 2", client.getAppNameByID("HP:budget"));
	}

	@Test
	public void registersIntoAProjectAndMovesOnRegisteringAgain() throws Exception {
		// Naming a project on registration creates it and puts the application in it.
		client.register(PLANNING, "moved", "Moved", "moved.xml", file("moved.xml", "<moved/>"), "First");
		assertEquals("First", client.getProjectForApplication("HP:moved"));
		// Registering again with another project moves the application, so it leaves First.
		client.register(PLANNING, "moved", "Moved 2", "moved.xml", stream("<moved2/>"), "Second");
		assertEquals("Second", client.getProjectForApplication("HP:moved"));
		assertFalse(client.doesAppExistInProject("First", PLANNING, "moved"));
		assertEquals("Moved 2", client.getAppNameByID(PLANNING, "moved"));

		// A failed re-registration with a new project changes neither the project nor the name.
		assertEquals(SDKConstants.REGISTRY_ERROR,
				errorCode(() -> client.register(PLANNING, "moved", "Moved 3", "moved.xml", unreadable(), "Third")));
		assertEquals("Second", client.getProjectForApplication("HP:moved"));
		assertEquals("Moved 2", client.getAppNameByID(PLANNING, "moved"));
	}

	@Test
	public void createsAnApplicationWithoutAFile() throws Exception {
		// An application created without a file gets NO_INSTANCE_FILE as its file name. Reading
		// its registration file then fails with REGISTRY_ERROR.
		client.createApplication(PLANNING, "nofile", "No file", "No File Project");
		assertEquals("No File Project", client.getProjectForApplication("HP:nofile"));
		assertEquals(SDKConstants.NO_INSTANCE_FILE,
				client.getApplicationResource("nofile", "HP", "No File Project").getRegisterFileName());
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.getApplicationRegistrationFile(PLANNING, "nofile")));
	}

	@Test
	public void aFailedRegistrationIsRolledBack() throws Exception {
		// The product isn't installed, so registration fails; the project it would have created
		// must not remain.
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS,
				errorCode(() -> client.register("HFM-11.1.2", "hfm", "Hfm", "hfm.xml", stream("<hfm/>"), "Rolled Back")));
		assertFalse(client.doesProjectExist("Rolled Back"));
	}

	@Test
	public void deRegistersApplications() throws Exception {
		client.register(PLANNING, "gone", "Gone", "gone.xml", stream("<gone/>"));
		// Without a file name the application stays registered. Giving the file name removes both
		// the application and its stored file.
		client.deRegister(PLANNING, "gone");
		assertTrue(client.doesApplicationExist(PLANNING, "gone"));
		client.deRegister(PLANNING, "gone", "gone.xml");
		assertFalse(client.doesApplicationExist(PLANNING, "gone"));
		assertNull(client.getProductFile(PLANNING, "gone.xml"));

		client.register(PLANNING, "left", "Left", "left.xml", stream("<left/>"), "Leaving");
		// After this removal the project Leaving still exists, since listing its applications
		// succeeds and returns none.
		client.deRegister(PLANNING, "left", "left.xml", true);
		assertFalse(client.doesApplicationExist(PLANNING, "left"));
		assertEquals(0, client.getAppsInProject("Leaving").length);
	}

	@Test
	public void readsRegistrationFiles() throws Exception {
		// The product registration file is read from resources/registry under the config tool
		// home, both as a stream and as bytes.
		assertEquals(PRODUCT_FILE, text(client.getProductRegistrationFile(PLANNING)));
		assertEquals(PRODUCT_FILE, new String(client.getProductRegistrationFileInBytes(PLANNING), StandardCharsets.UTF_8));
		client.register(PLANNING, "files", "Files", "files.xml", stream("<files/>"));
		assertEquals("<files/>", text(client.getApplicationRegistrationFile(PLANNING, "files")));
		assertEquals("<files/>", new String(client.getApplicationRegistrationFileInBytes(PLANNING, "files"), StandardCharsets.UTF_8));
		// Registration files are also found by file name; the boolean overload returns the same
		// content here.
		assertEquals("<files/>", text(client.getRegistrationFile(PLANNING, "files.xml")));
		assertEquals("<files/>", text(client.getRegistrationFile(PLANNING, "files.xml", true)));
		assertEquals("<files/>", new String(client.getRegistrationFileInBytes(PLANNING, "files.xml"), StandardCharsets.UTF_8));
		// No MY-PROD product is installed, yet its file is read. For "MY-PROD-1.0" the code is the
		// part before the last hyphen, "MY-PROD"; cutting at the first hyphen would give "MY".
		file("resources/registry/MY-PROD.Product", "<product code=\"MY-PROD\"/>");
		assertEquals("<product code=\"MY-PROD\"/>", text(client.getProductRegistrationFile("MY-PROD-1.0")));
	}

	@Test
	public void registrationFileRules() throws Exception {
		// A missing product file gives CLIENTSDK_ERROR, while a missing application registration
		// file gives REGISTRY_ERROR.
		assertEquals(SDKConstants.CLIENTSDK_ERROR, errorCode(() -> client.getProductRegistrationFile("HFM-11.1.2")));
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.getRegistrationFile(PLANNING, "missing.xml")));
	}

	@Test
	public void storesReadsAndRemovesProductFiles() throws Exception {
		// A stored file is readable and listed, and after removal it is neither.
		client.storeProductFile(PLANNING, "stored.txt", stream("stored"));
		assertEquals("stored", text(client.getProductFile(PLANNING, "stored.txt")));
		assertTrue(Arrays.asList(client.getRegistrationFilesInProduct(PLANNING)).contains("stored.txt"));
		client.removeProductFile(PLANNING, "stored.txt");
		assertNull(client.getProductFile(PLANNING, "stored.txt"));
		assertFalse(Arrays.asList(client.getRegistrationFilesInProduct(PLANNING)).contains("stored.txt"));
	}

	@Test
	public void productFileRules() throws Exception {
		// A null stream or an empty file name is refused as a precondition; listing files of an
		// uninstalled product gives RESOURCE_DOES_NOT_EXISTS.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.storeProductFile(PLANNING, "a.txt", null)));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.storeProductFile(PLANNING, "", stream("a"))));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.removeProductFile(PLANNING, "")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getRegistrationFilesInProduct("HFM-11.1.2")));
	}

	@Test
	public void essbaseListsTheRegistrationFilesOfItsApplications() throws Exception {
		// For Essbase the list holds only its applications' registration files, so the stored
		// other.txt is left out.
		client.register("ESB-11.1.2", "cube", "Cube", "cube.xml", stream("<cube/>"));
		client.storeProductFile("ESB-11.1.2", "other.txt", stream("other"));
		assertEquals(Arrays.asList("cube.xml"), Arrays.asList(client.getRegistrationFilesInProduct("ESB-11.1.2")));
	}
}
