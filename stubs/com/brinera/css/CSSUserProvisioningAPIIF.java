/*
 * Stand-in for Shared Services security (com.brinera.css), which can't be had:
 * the provisioning API, as the CMS client calls it.
 */
package com.brinera.css;

import java.security.Principal;
import java.util.Map;

public interface CSSUserProvisioningAPIIF {

	void setRolesList(Map environment, Principal principal, String identity, String[] roles, String appId,
			boolean replace) throws CSSException;

	void deleteApplication(Map environment, Principal principal, String appId) throws CSSException;
}
