package com.brinera.interop.lib;

/**
 * This class indicates that the supplied credentials failed HSS authentication
 * 
 */
public class AuthenticationException extends Exception {
	/**
	 * Package-private, so only classes in com.brinera.interop.lib can raise it.
	 */
	AuthenticationException() {
		super("Authenticated has failed using the supplied credentials");
	}
}
