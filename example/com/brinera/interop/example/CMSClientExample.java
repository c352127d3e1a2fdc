/*
 * Builds a throwaway config tool home holding a product registration file and points the
 * config.tool.home system property at it, then stores a Planning product and the default project
 * in a Registry before any CMSClient call. The client then creates a project, registers two
 * applications, adds one of them to the project and prints what it reads back.
 */
package com.brinera.interop.example;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.lib.ApplicationResource;
import com.brinera.interop.lib.CMSClient;
import com.brinera.interop.lib.SDKConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

/**
 * Registers two Planning applications, puts one in a project and reads them back.
 */
public class CMSClientExample {

	public static void main(String[] args) throws Exception {
		// the host's part: a config tool home with the Planning product registration file ...
		File home = Files.createTempDirectory("cms-example").toFile();
		// File.separator joins the two levels, so the folder is home/resources/registry; mkdirs
		// creates both levels at once.
		File registryFolder = new File(home, "resources" + File.separator + "registry");
		registryFolder.mkdirs();
		write(new File(registryFolder, "HP.Product"), "<product code=\"HP\" version=\"11.1.2\"/>");
		// The temporary home path reaches the rest of the program only through this system
		// property, and it is set before the client is obtained.
		System.setProperty("config.tool.home", home.getPath());

		// ... the Planning product and the default project installed in the registry
		Registry registry = new Registry();
		Component planning = registry.newComponent(ComponentType.PLANNING_PRODUCT);
		planning.setName("Planning");
		planning.setPropertyValue(SDKConstants.REGISTRY_PRODUCT_VERSION_KEY, "11.1.2");
		registry.storeComponent(planning);
		Component defaultProject = registry.newComponent(ComponentType.PROJECT);
		defaultProject.setName(SDKConstants.REGISTRY_DEFAULT_APPLICATION_GROUP);
		registry.storeComponent(defaultProject);

		// ... and a signed-in user's token
		CMSClient client = CMSClient.getInstance("admin", Locale.ENGLISH);

		client.createProject("Finance");
		// The inline write call creates the application file and passes its path as the last
		// argument.
		client.register("HP-11.1.2", "app1", "Budget", "app1.xml",
				write(new File(home, "app1.xml"), "<application id=\"app1\"/>"));
		client.register("HP-11.1.2", "app2", "Forecast", "app2.xml",
				write(new File(home, "app2.xml"), "<application id=\"app2\"/>"));
		// The application is named as product code and id joined by a colon, the same form printed
		// for its property below.
		client.addAppToProject("Finance", "HP:app1");

		System.out.println("Projects: " + Arrays.toString(client.getProjects()));
		for (ApplicationResource application : client.getAppsInProject("Finance")) {
			System.out.println("Application in Finance: " + application.getId() + " (" + application.getDisplayName() + ")");
		}
		client.setApplicationProperty("app1", "HP", "team", "Planning team");
		// This reads back the value stored by the call just above.
		System.out.println("Property team of HP:app1: " + client.getApplicationProperty("app1", "HP", "team").getValue());
		System.out.println("Product registration file: "
				+ new String(client.getProductRegistrationFileInBytes("HP-11.1.2"), StandardCharsets.UTF_8));
		System.out.println("Registration file of HP:app1: "
				+ new String(client.getApplicationRegistrationFileInBytes("HP-11.1.2", "app1"), StandardCharsets.UTF_8));
	}

	/**
	 * Returns the path instead of nothing so the call can be nested as a register argument.
	 */
	private static String write(File file, String content) throws Exception {
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}
}
