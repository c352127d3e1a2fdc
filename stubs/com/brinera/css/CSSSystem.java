/*
 * Stand-in for Shared Services security (com.brinera.css), which can't be had. A sign-in service is
 * not rebuilt: a non-empty token signs in the user whose login name it is, of the provider
 * Native Directory; a null or empty token is refused. Roles are kept per application id in memory.
 */
package com.brinera.css;

import com.brinera.css.common.CSSUserIF;

import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CSSSystem implements CSSAPIIF, CSSUserProvisioningAPIIF {

	private static final Map<String, String[]> ROLES = new HashMap<String, String[]>();

	public static CSSSystem getInstance(Map options, String configuration) throws CSSException {
		return new CSSSystem();
	}

	public CSSAPIIF getCSSAPI() {
		return this;
	}

	public CSSUserIF authenticateToken(Map options, final String token) throws CSSException {
		if (token == null || token.length() == 0) {
			throw new CSSException("The user token is empty");
		}
		return new CSSUserIF() {
			public String getLoginName() {
				return token;
			}

			public Principal getPrincipal() {
				return () -> token;
			}

			public String getIdentity() {
				return "native://" + token;
			}

			public Map getUserInfo() {
				return Collections.singletonMap("hyperion.providerName", "Native Directory");
			}
		};
	}

	public CSSUserProvisioningAPIIF getUserProvisioningAPI(Map options) throws CSSException {
		return this;
	}

	public void setRolesList(Map environment, Principal principal, String identity, String[] roles, String appId,
			boolean replace) throws CSSException {
		ROLES.put(appId, roles.clone());
	}

	public void deleteApplication(Map environment, Principal principal, String appId) throws CSSException {
		ROLES.remove(appId);
	}
}
