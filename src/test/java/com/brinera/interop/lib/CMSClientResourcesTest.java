/*
 * Tests reading products and applications through their resource objects, and storing properties
 * through those objects. ids() maps a Resource array to application ids or product codes so
 * results compare as strings. Resources fetched earlier still write to the registry, and a fresh
 * lookup sees the change.
 */
package com.brinera.interop.lib;

import static com.brinera.interop.lib.TestRegistry.PLANNING;
import static com.brinera.interop.lib.TestRegistry.errorCode;
import static com.brinera.interop.lib.TestRegistry.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** Products, applications and their properties. */
public class CMSClientResourcesTest {

	private CMSClient client;

	@Before
	public void connect() throws Exception {
		client = TestRegistry.client();
	}

	/**
	 * Every element must be an application or a product resource; any other kind would go down the
	 * product cast.
	 */
	private static List<String> ids(Resource[] resources) {
		List<String> ids = new ArrayList<String>();
		for (Resource resource : resources) {
			ids.add(resource instanceof ApplicationResource ? ((ApplicationResource) resource).getId()
					: ((ProductResource) resource).getProductCode());
		}
		return ids;
	}

	@Test
	public void listsAndReadsProducts() throws Exception {
		// Only Planning and Essbase are installed, yet there are four codes, because Essbase
		// answers to BPM, ESBAPP and ESB.
		List<String> codes = ids(client.getProducts());
		assertEquals(4, codes.size());
		assertTrue(codes.containsAll(java.util.Arrays.asList("HP", "BPM", "ESBAPP", "ESB")));

		ProductResource planning = client.getProduct(PLANNING);
		assertEquals("HP", planning.getProductCode());
		assertEquals(PLANNING, planning.getName());
		// The version comes from the property that TestRegistry.install stores.
		assertEquals("11.1.2", planning.getProductVersion());
		assertEquals(PLANNING, client.getProductByCode("HP").getName());
		client.register(PLANNING, "associated", "Associated", "associated.xml", stream("<associated/>"));
		// The associated entries are application resources, so ids() gives "HP:associated".
		assertTrue(ids(planning.getAssociatedProjects()).contains("HP:associated"));
		planning.setPropertyValue(new PropertyValue("edition", "gold"));
		// A property set through a resource is stored, and a fresh lookup by code reads it back.
		assertEquals("gold", client.getProductByCode("HP").getPropertyValue(new ResourceProperty("edition")).getValue());
	}

	@Test
	public void essbaseAnswersToItsThreeProductCodes() throws Exception {
		for (String code : new String[] { "BPM", "ESBAPP", "ESB" }) {
			assertEquals(code, client.getProductByCode(code).getProductCode());
			// Each code followed by "-11.1.2" resolves as a product name.
			assertEquals(code + "-11.1.2", client.getProduct(code + "-11.1.2").getName());
		}
	}

	@Test
	public void findsAndRenamesApplications() throws Exception {
		client.register(PLANNING, "plan", "Plan", "plan.xml", stream("<plan/>"), "Resources");
		// The project holds only this application, so it is the first entry.
		ApplicationResource plan = client.getAppsInProject("Resources")[0];
		// For product HP and application plan, the id is "HP:plan" and the name is "plan.HP".
		assertEquals("HP:plan", plan.getId());
		assertEquals("plan.HP", plan.getName());
		assertEquals("Plan", plan.getDisplayName());
		assertEquals("HP", plan.getProductCode());
		assertEquals("plan", plan.getApplicationID());
		assertEquals("Planning", plan.getProductName());
		assertEquals("11.1.2", plan.getProductVersion());
		assertEquals(client.getProjectByName("Resources").getId(), plan.getProjectId());
		assertEquals("admin@Native Directory", plan.getOwner());
		assertEquals("plan.xml", plan.getRegisterFileName());
		assertTrue(ids(client.getApplications()).contains("HP:plan"));
		assertTrue(ids(client.getAppsInProduct("HP")).contains("HP:plan"));
		assertEquals("HP:plan", client.getApplicationResource("plan", "HP", "Resources").getId());

		assertEquals("Plan", client.getAppNameByID(PLANNING, "plan"));
		assertEquals("plan.HP", client.getApplicationId("Plan", "HP", "Resources"));
		// The right display name under the wrong product code gives REGISTRY_ERROR.
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.getApplicationId("Plan", "ESB", "Resources")));
		assertEquals("plan.HP", client.getComponentId(PLANNING, "plan"));
		// Renaming, or setting "displayname" on the earlier resource, both change the name read
		// back by id.
		client.renameApplication("HP:plan", "Plan 2");
		assertEquals("Plan 2", client.getAppNameByID("HP:plan"));
		plan.setProperty("displayname", "Plan 3");
		assertEquals("Plan 3", client.getAppNameByID("HP:plan"));
	}

	@Test
	public void applicationRules() throws Exception {
		client.createProject("Empty");
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getApplicationResource("nobody", "HP", "Empty")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.getAppNameByID("HP:nobody")));
		assertEquals(SDKConstants.RESOURCE_DOES_NOT_EXISTS, errorCode(() -> client.renameApplication("HP:nobody", "Name")));
		// The empty name is refused before the application is looked up, so this gives
		// PRECONDITION_ERROR rather than RESOURCE_DOES_NOT_EXISTS.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.renameApplication("HP:nobody", "")));
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.getApplicationId("Nobody", "HP", "Empty")));
	}

	@Test
	public void setsAndGetsApplicationProperties() throws Exception {
		client.register(PLANNING, "props", "Props", "props.xml", stream("<props/>"));
		client.setApplicationProperty("props", "HP", "team", "Planners");
		assertEquals("Planners", client.getApplicationProperty("props", "HP", "team").getValue());
		// An empty value is refused. A value for an unknown application gives REGISTRY_ERROR.
		assertEquals(SDKConstants.PRECONDITION_ERROR, errorCode(() -> client.setApplicationProperty("props", "HP", "team", "")));
		assertEquals(SDKConstants.REGISTRY_ERROR, errorCode(() -> client.setApplicationProperty("nobody", "HP", "team", "A")));
	}

	@Test
	public void resourcePropertiesAreStoredInTheRegistry() throws Exception {
		client.createProject("Properties");
		ProjectResource project = client.getProjectByName("Properties");
		// Three ways to set one property each; all are read back from a new lookup.
		project.setPropertyValue(new PropertyValue("color", "blue"));
		project.setPropertyValues(new PropertyValue[] { new PropertyValue("shape", "round") });
		project.setProperty("size", "3");

		ProjectResource stored = client.getProjectByName("Properties");
		assertEquals("blue", stored.getPropertyValue(new ResourceProperty("color")).getValue());
		assertEquals("3", stored.getProperty("size"));
		// A missing property is left out of the result instead of giving a null entry, so one
		// asked-for name of two gives length 1.
		PropertyValue[] values = stored.getPropertyValues(
				new ResourceProperty[] { new ResourceProperty("shape"), new ResourceProperty("missing") });
		assertEquals(1, values.length);
		assertEquals("round", values[0].getValue());

		Map<String, String> properties = Collections.singletonMap("owner", "someone");
		// setProperties replaces them all; afterwards only "owner" is left.
		stored.setProperties(properties);
		assertEquals(properties, client.getProjectByName("Properties").getProperties());
		// A property name with a colon is refused.
		assertThrows(IllegalArgumentException.class, () -> new ResourceProperty("ns:name"));

		client.register(PLANNING, "moved", "Moved", "moved.xml", stream("<moved/>"), "Properties");
		client.getApplicationResource("moved", "HP", "Properties").setProperty("note", "n");
		// Removing the application from its project, after a property was set on it, leaves its
		// project id null.
		client.removeAppFromProject("Properties", "HP:moved");
		ApplicationResource[] applications = client.getApplications();
		assertNull(applications[ids(applications).indexOf("HP:moved")].getProjectId());
	}
}
