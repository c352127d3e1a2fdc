/*
 * Stand-in for Shared Services security (com.brinera.css), which can't be had:
 * a signed-in user, as the CMS client reads it.
 */
package com.brinera.css.common;

import java.security.Principal;
import java.util.Map;

public interface CSSUserIF {

	String getLoginName();

	Principal getPrincipal();

	String getIdentity();

	/** Holds the user's provider under hyperion.providerName. */
	Map getUserInfo();
}
