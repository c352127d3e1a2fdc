/*
 * Stand-in for Shared Services security (com.brinera.css), which can't be had:
 * the security API, as the CMS client calls it.
 */
package com.brinera.css;

import com.brinera.css.common.CSSUserIF;

import java.util.Map;

public interface CSSAPIIF {

	CSSUserIF authenticateToken(Map options, String token) throws CSSException;

	CSSUserProvisioningAPIIF getUserProvisioningAPI(Map options) throws CSSException;
}
