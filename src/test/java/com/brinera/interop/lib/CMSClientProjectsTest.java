/*
 * Tests the client's project operations against the registry that TestRegistry fills once per JVM.
 * Each test connects a new client, but projects and applications stay between tests, so every test
 * uses its own names. errorCode runs a call that must throw OperationFailedException and returns
 * its SDKConstants code, which is how each failure case is checked. Deleting a project is checked
 * both for removing its applications and files and for undoing itself when one member can't be
 * removed.
 */
package com.brinera.interop.lib;

import static com.brinera.interop.lib.TestRegistry.DEFAULT_PROJECT;
import static com.brinera.interop.lib.TestRegistry.PLANNING;
import static com.brinera.interop.lib.TestRegistry.errorCode;
import static com.brinera.interop.lib.TestRegistry.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.common.CMSContext;

import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;

/** Connecting, admin projects and project membership. */
public class CMSClientProjectsTest {

	private CMSClient client;

	@Before
	public void connect() throws Exception {
		client = TestRegistry.client();
	}

	@Test
	public void connectsWithATokenAndALocale() throws Exception {
		// getInstance with a token and a locale stores both in the client's context, where they
		// can be read back.
		assertEquals("admin", client.getCmsContext().getSSOToken());
		assertEquals(Locale.ENGLISH, client.getCmsContext().getLocale());
		// A second instance built from the same context, and one built from token, host and port,
		// both see the default project.
		assertTrue(CMSClient.getInstance(client.getCmsContext()).doesProjectExist(DEFAULT_PROJECT));
		assertTrue(CMSClient.getInstance("admin", "localhost", 9000, "label").doesProjectExist(DEFAULT_PROJECT));
		assertTrue(new CMSClient("admin", "localhost", 9000).doesProjectExist(DEFAULT_PROJECT));
	}

	@Test
	public void anEmptyTokenIsRefusedAndLogged() {
		Logger logger = Logger.getLogger("oracle.EPMCMS.CMS");
		TestRegistry.Records log = new TestRegistry.Records();
		logger.addHandler(log);
		// The handler is removed in finally, so a failing assertion can't leave it attached to the
		// shared logger.
		try {
			assertThrows(IllegalStateException.class, () -> CMSClient.getInstance("", Locale.ENGLISH));
		} finally {
			logger.removeHandler(log);
		}
		// The last record is checked at its raw message, before any formatting, and must be
		// severe.
		assertEquals(Level.SEVERE, log.records.get(log.records.size() - 1).getLevel());
		assertEquals("EPMCMS-75119", log.records.get(log.records.size() - 1).getMessage());
		// The other entry points refuse an empty token too; only the first case checks the log.
		assertThrows(IllegalStateException.class, () -> CMSClient.getInstance("", "localhost", 9000));
		CMSContext context = new CMSContext();
		context.setSSOToken("");
		assertThrows(IllegalStateException.class, () -> CMSClient.getInstance(context));
	}

	@Test
	public void managesAdminProjects() throws Exception {
		client.createProject("Finance");
		assertTrue(client.doesProjectExist("Finance"));
		assertTrue(Arrays.asList(client.getProjects()).contains("Finance"));
		ProjectResource project = client.getProjectByName("Finance");
		assertEquals("admin@Native Directory", project.getProjectOwner());
		assertEquals("", project.getProjectDescription());
		// The id from the resource maps back to the same name.
		assertEquals("Finance", client.getProjectNameByID(project.getId()));
		assertTrue(Arrays.asList(client.getProjectResources()).toString().contains("Finance"));

		client.renameProject("Finance", "Finance 2");
		assertFalse(client.doesProjectExist("Finance"));
		// Renaming keeps the project's id, so the resource fetched under the old name still
		// matches.
		assertEquals(project.getId(), client.getProjectByName("Finance 2").getId());
		client.deleteProject("Finance 2");
		assertFalse(client.doesProjectExist("Finance 2"));

		client.createProject("Hidden", true);
		// The hidden flag is stored as the string "true" under the hidden property.
		assertEquals("true", client.getProjectByName("Hidden").getProperty(SDKConstants.HIDDEN_PROPERTY));
	}

	@Test
	public void projectNameRules() throws Exception {
		// An empty name and "File System" are refused before any lookup, with PRECONDITION_ERROR.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.createProject("")));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.createProject("File System")));
		assertEquals(SDKConstants.RESOURCE_EXISTS, errorCode(() -> client.createProject(DEFAULT_PROJECT)));
		client.createProject("Taken");
		// Renaming onto an existing name fails the same way as creating it.
		assertEquals(SDKConstants.RESOURCE_EXISTS, errorCode(() -> client.renameProject("Taken", DEFAULT_PROJECT)));
		// The default project and "Foundation" can't be deleted. The same check lets unknown names
		// through to RESOURCE_DOES_NOT_EXISTS.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.deleteProject(DEFAULT_PROJECT)));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.deleteProject("Foundation")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getProjectByName("Unknown")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.deleteProject("Unknown")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.renameProject("Unknown", "Other")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getProjectNameByID("no such id")));
		// The refused deletion left the default project in place.
		assertTrue(client.doesProjectExist(DEFAULT_PROJECT));
	}

	@Test
	public void deletingAProjectDeletesItsApplicationsAndTheirFiles() throws Exception {
		// Registering into a project that doesn't exist yet creates it. Deleting that project then
		// removes the application and its registration file.
		client.register(PLANNING, "doomed", "Doomed", "doomed.xml", stream("<doomed/>"), "Doomed Project");
		client.deleteProject("Doomed Project");
		assertFalse(client.doesApplicationExist(PLANNING, "doomed"));
		assertNull(client.getProductFile(PLANNING, "doomed.xml"));

		// "twin" goes into the default project. A project named "Twin" is then created and deleted
		// while empty, so the application, which only shares the name, stays.
		client.register(PLANNING, "twin", "Twin", "twin.xml", stream("<twin/>"));
		client.createProject("Twin");
		client.deleteProject("Twin");
		assertFalse(client.doesProjectExist("Twin"));
		assertTrue(client.doesApplicationExist(PLANNING, "twin"));
	}

	@Test
	public void aFailedProjectDeletionIsRolledBack() throws Exception {
		client.register(PLANNING, "kept", "Kept", "kept.xml", stream("<kept/>"), "Mixed");
		// the host has put an application of a product the client doesn't support in the project
		Registry registry = new Registry();
		Component foreign = registry.newComponent(ComponentType.APPLICATION);
		foreign.setId("foreign.XYZ");
		registry.storeComponent(foreign);
		// The project is taken as the first match of the name lookup.
		registry.setLink(registry.lookupComponentsByName(ComponentType.PROJECT, "Mixed", 1).get(0), foreign);
		// The foreign member makes the deletion fail with NOT_SUPPORTED, and the Planning
		// application already in the project is still there afterwards.
		assertEquals(SDKConstants.NOT_SUPPORTED, errorCode(() -> client.deleteProject("Mixed")));
		assertTrue(client.doesApplicationExist(PLANNING, "kept"));
	}

	@Test
	public void managesProjectMembership() throws Exception {
		client.createProject("Members");
		client.register(PLANNING, "member", "Member", "member.xml", stream("<member/>"));
		// Applications are addressed as product code, colon, application id.
		client.addAppToProject("Members", "HP:member");
		assertEquals("Members", client.getProjectForApplication("HP:member"));
		assertTrue(client.doesAppExistInProject("Members", PLANNING, "member"));
		// Membership is per project; the application left the default project when it was added to
		// Members.
		assertFalse(client.doesAppExistInProject(DEFAULT_PROJECT, PLANNING, "member"));

		client.removeAppFromProject("Members", "HP:member");
		// An application in no project gives an empty name, not an error.
		assertEquals("", client.getProjectForApplication("HP:member"));
		// This overload takes the product name and application id instead of the combined id.
		client.addAppToProject("Members", PLANNING, "member");
		assertTrue(client.doesAppExistInProject("Members", PLANNING, "member"));
		// The array forms act on each listed id.
		client.removeAppsFromProject("Members", new String[] { "HP:member" });
		assertFalse(client.doesAppExistInProject("Members", PLANNING, "member"));
		client.addAppsToProject("Members", new String[] { "HP:member" });
		assertEquals("Members", client.getProjectForApplication("HP:member"));
	}

	@Test
	public void membershipRules() throws Exception {
		client.createProject("Strict");
		client.register(PLANNING, "strict", "Strict", "strict.xml", stream("<strict/>"));
		// An unknown project or an unknown application id gives RESOURCE_DOES_NOT_EXISTS.
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.addAppToProject("Unknown", "HP:strict")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.addAppToProject("Strict", "HP:nobody")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.removeAppFromProject("Unknown", "HP:strict")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getProjectForApplication("HP:nobody")));
		// A null array is refused before any lookup.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.addAppsToProject("Strict", null)));
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.removeAppsFromProject("Strict", null)));
		// "strict" was registered without a project, so it sits in the default project. Removing
		// it from Strict, where it isn't, gives REGISTRY_ERROR and leaves it where it was.
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.removeAppFromProject("Strict", "HP:strict")));
		assertEquals(DEFAULT_PROJECT, client.getProjectForApplication("HP:strict"));
	}
}
