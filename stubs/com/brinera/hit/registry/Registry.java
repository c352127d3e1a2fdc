/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * one in-memory registry for the JVM. Each Registry is a connection to it; it keeps the stored
 * components, the links between them and the files of each component type, and a transaction
 * can be rolled back to the state at its beginning. The depth arguments change nothing here.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Registry {

	/** The registry's content: components by id, links as [parent id, child id], file contents by "TYPE/name". */
	static final class State {
		final Map<String, Component> components = new LinkedHashMap<String, Component>();
		final Set<List<String>> links = new LinkedHashSet<List<String>>();
		final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		State copy() {
			State copy = new State();
			for (Component component : components.values()) {
				copy.components.put(component.getId(), component.copy());
			}
			copy.links.addAll(links);
			copy.files.putAll(files);
			return copy;
		}
	}

	static State state = new State();

	private static State transactionStart = null;

	public Registry() throws RegistryException {
	}

	static Component create(ComponentType type, String id) {
		return type == ComponentType.APPLICATION ? new ApplicationComponent(id) : new Component(type, id);
	}

	static boolean isProduct(ComponentType type) {
		return type != ComponentType.APPLICATION && type != ComponentType.PROJECT && type != ComponentType.CLUSTER
				&& type != ComponentType.ESSBASE_STUDIO_SERVER;
	}

	/** The stored components linked to the given one as its children or parents, of the given type (any when null). */
	static List<Component> linked(Component component, ComponentType type, boolean children) {
		List<Component> result = new ArrayList<Component>();
		for (List<String> link : state.links) {
			if (link.get(children ? 0 : 1).equals(component.getId())) {
				Component other = state.components.get(link.get(children ? 1 : 0));
				if (other != null && (type == null || other.getComponentType() == type)) {
					result.add(other);
				}
			}
		}
		return result;
	}

	/** A new component, not yet stored, with a fresh unique id. */
	public Component newComponent(ComponentType type) {
		return create(type, UUID.randomUUID().toString());
	}

	public void storeComponent(Component component) {
		state.components.put(component.getId(), component);
	}

	public void removeComponent(Component component) {
		state.components.remove(component.getId());
		for (List<String> link : new ArrayList<List<String>>(state.links)) {
			if (link.contains(component.getId())) {
				state.links.remove(link);
			}
		}
	}

	public Component getComponentById(String id) {
		return state.components.get(id);
	}

	public Component getComponentById(String id, int depth) {
		return getComponentById(id);
	}

	public Component lookupComponent(ComponentType type) {
		List<Component> components = lookupComponents(type, 1);
		return components.isEmpty() ? null : components.get(0);
	}

	public Component lookupComponent(ComponentType type, int depth) {
		return lookupComponent(type);
	}

	public List<Component> lookupComponents(ComponentType type, int depth) {
		return lookupComponentsByName(type, null, depth);
	}

	public List<Component> lookupComponentsByName(String name) {
		return lookupComponentsByName(null, name, 1);
	}

	/**
	 * The stored components of the type (any when null) with the name (any when null); an
	 * application's unique name is its id, so it is found by that too.
	 */
	public List<Component> lookupComponentsByName(ComponentType type, String name, int depth) {
		List<Component> result = new ArrayList<Component>();
		for (Component component : state.components.values()) {
			boolean named = name == null || name.equals(component.getName())
					|| component.getComponentType() == ComponentType.APPLICATION && name.equals(component.getId());
			if (named && (type == null || component.getComponentType() == type)) {
				result.add(component);
			}
		}
		return result;
	}

	public List<Component> getProducts() {
		List<Component> result = new ArrayList<Component>();
		for (Component component : state.components.values()) {
			if (isProduct(component.getComponentType())) {
				result.add(component);
			}
		}
		return result;
	}

	public void setLink(Component parent, Component child) {
		state.links.add(Arrays.asList(parent.getId(), child.getId()));
	}

	public void setLink(Component parent, Component child, int linkType) {
		setLink(parent, child);
	}

	public void removeLink(Component parent, Component child) throws RegistryException {
		if (!state.links.remove(Arrays.asList(parent.getId(), child.getId()))) {
			throw new RegistryException(child.getId() + " is not linked to " + parent.getId());
		}
	}

	public void setProperty(String id, String name, String value) throws RegistryException {
		Component component = getComponentById(id);
		if (component == null) {
			throw new RegistryException("No component has the id " + id);
		}
		component.setPropertyValue(name, value);
	}

	public String getProperty(String id, String name) {
		Component component = getComponentById(id);
		return component == null ? null : component.getPropertyValue(name);
	}

	public void setComponentFileContent(ComponentType type, String instance, String fileName, InputStream content)
			throws RegistryException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = content) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
		} catch (IOException e) {
			throw new RegistryException("The file " + fileName + " could not be read: " + e.getMessage());
		}
		state.files.put(type + "/" + fileName, bytes.toByteArray());
	}

	public InputStream getComponentFileContent(ComponentType type, String instance, String fileName)
			throws RegistryException {
		byte[] content = state.files.get(type + "/" + fileName);
		return content == null ? null : new ByteArrayInputStream(content);
	}

	public void removeFilesForComponent(ComponentType type, String instance, String fileName) throws RegistryException {
		state.files.remove(type + "/" + fileName);
	}

	/** Begins a transaction; one left open by an error is replaced. */
	public void beginTransaction() throws RegistryException {
		transactionStart = state.copy();
	}

	public void commitTransaction() throws RegistryException {
		transactionStart = null;
	}

	/** Puts the components, links and files back as they were at the beginning of the transaction. */
	public void rollbackTransaction() throws RegistryException {
		if (transactionStart != null) {
			state = transactionStart;
			transactionStart = null;
		}
	}
}
