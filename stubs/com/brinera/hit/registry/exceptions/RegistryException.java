/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * the registry's checked exception.
 */
package com.brinera.hit.registry.exceptions;

public class RegistryException extends Exception {

	public RegistryException(String message) {
		super(message);
	}
}
