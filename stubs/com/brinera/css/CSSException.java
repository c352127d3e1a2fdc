/*
 * Stand-in for Shared Services security (com.brinera.css), which can't be had:
 * its checked exception.
 */
package com.brinera.css;

public class CSSException extends Exception {

	public CSSException(String message) {
		super(message);
	}
}
