package com.brinera.interop.common;

import java.util.Locale;

/**
 * Holds the user token and the locale a CMSClient works with.
 */
public class CMSContext {

	private String ssoToken = null;

	private Locale locale = null;

	public String getSSOToken() {
		return ssoToken;
	}

	public void setSSOToken(String ssoToken) {
		this.ssoToken = ssoToken;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
