/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * a component of the in-memory registry, with its name and properties.
 */
package com.brinera.hit.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Component {

	private final ComponentType type;
	private String id;
	private String name;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	Component(ComponentType type, String id) {
		this.type = type;
		this.id = id;
	}

	/** A copy with the same id, name and properties. */
	Component copy() {
		Component copy = Registry.create(type, id);
		copy.name = name;
		copy.properties.putAll(properties);
		return copy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ComponentType getComponentType() {
		return type;
	}

	public String getPropertyValue(String name) {
		return properties.get(name);
	}

	public void setPropertyValue(String name, String value) {
		properties.put(name, value);
	}

	public Map getProperties() {
		return new LinkedHashMap<String, String>(properties);
	}

	public void setProperties(Map properties) {
		this.properties.clear();
		this.properties.putAll(properties);
	}

	public List getChildren(ComponentType type) {
		return Registry.linked(this, type, true);
	}

	public List getParents(ComponentType type) {
		return Registry.linked(this, type, false);
	}

	/** The names of the files the registry keeps for this component's type. */
	public List getFiles() {
		List<String> names = new ArrayList<String>();
		String prefix = type + "/";
		for (String key : Registry.state.files.keySet()) {
			if (key.startsWith(prefix)) {
				names.add(key.substring(prefix.length()));
			}
		}
		return names;
	}
}
