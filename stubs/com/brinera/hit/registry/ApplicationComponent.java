/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * the component of an application.
 */
package com.brinera.hit.registry;

public class ApplicationComponent extends Component {

	ApplicationComponent(String id) {
		super(ComponentType.APPLICATION, id);
	}
}
