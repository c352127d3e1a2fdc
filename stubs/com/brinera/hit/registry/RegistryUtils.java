/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * the registry database's views of applications and projects, read from the in-memory registry.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.util.ArrayList;
import java.util.List;

public class RegistryUtils {

	public static List getApplicationsFromView() throws RegistryException {
		return view(null, null);
	}

	public static List getApplicationsInProductFromView(String productCode) throws RegistryException {
		return view(productCode, null);
	}

	public static List getApplicationsInProjectFromView(String projectName) throws RegistryException {
		return view(null, projectName);
	}

	/**
	 * Copies of the applications of the product code and under the project (any when null), each
	 * with the view's columns productCode, localID, product_name, version and admin_project_id.
	 */
	private static List<Component> view(String productCode, String projectName) throws RegistryException {
		List<Component> rows = new ArrayList<Component>();
		for (Component application : new Registry().lookupComponents(ComponentType.APPLICATION, 1)) {
			String id = application.getId();
			int dot = id.lastIndexOf('.');
			Component project = projectOf(application);
			if (productCode != null && !productCode.equals(id.substring(dot + 1))
					|| projectName != null && (project == null || !projectName.equals(project.getName()))) {
				continue;
			}
			Component row = application.copy();
			row.setPropertyValue("productCode", id.substring(dot + 1));
			row.setPropertyValue("localID", id.substring(0, dot));
			for (Component product : Registry.linked(application, null, false)) {
				if (Registry.isProduct(product.getComponentType())) {
					row.setPropertyValue("product_name", product.getName());
					row.setPropertyValue("version", product.getPropertyValue("version"));
				}
			}
			row.setPropertyValue("admin_project_id", project == null ? null : project.getId());
			rows.add(row);
		}
		return rows;
	}

	private static Component projectOf(Component application) {
		List projects = application.getParents(ComponentType.PROJECT);
		return projects.isEmpty() ? null : (Component) projects.get(0);
	}

	private static Component application(String appId) throws RegistryException {
		Component application = Registry.state.components.get(appId);
		if (application == null || application.getComponentType() != ComponentType.APPLICATION) {
			throw new RegistryException("No application has the id " + appId);
		}
		return application;
	}

	/** The name of the project the application is under, "" when none. */
	public static String getProjectForApplication(String appId) throws RegistryException {
		Component project = projectOf(application(appId));
		return project == null ? "" : project.getName();
	}

	public static boolean doesAppExistInProject(String projectName, String appId) throws RegistryException {
		Component application = Registry.state.components.get(appId);
		if (application != null) {
			for (Object project : application.getParents(ComponentType.PROJECT)) {
				if (projectName.equals(((Component) project).getName())) {
					return true;
				}
			}
		}
		return false;
	}

	public static void moveApplicationToProject(String appId, String projectName) throws RegistryException {
		Component application = application(appId);
		Registry registry = new Registry();
		List projects = registry.lookupComponentsByName(ComponentType.PROJECT, projectName, 1);
		if (projects.isEmpty()) {
			throw new RegistryException("No project is named " + projectName);
		}
		for (Object project : application.getParents(ComponentType.PROJECT)) {
			registry.removeLink((Component) project, application);
		}
		registry.setLink((Component) projects.get(0), application);
	}

	/** The ids of the applications with that name under that project. */
	public static List getApplicationId(String appName, String projectName) throws RegistryException {
		List<String> ids = new ArrayList<String>();
		for (Component row : view(null, projectName)) {
			if (appName.equals(row.getName())) {
				ids.add(row.getId());
			}
		}
		return ids;
	}
}
