/*
 * Looks up one message by its constant, by its key under English, and by its key under "fr" with
 * an argument; all three give the same English text, so the argument changes nothing here.
 */
package com.brinera.interop.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CMSClientMessageResourcesTest {

	@Test
	public void readsMessagesFromTheBundle() {
		String message = "The project does not exist";
		assertEquals(message, CMSClientMessageResources.getInstance().getMessage(CMSClientMessageConstants.APPGRP_DOSENT_EXIST));
		assertEquals(message, CMSClientMessageResources.getInstance(Locale.ENGLISH).getMessage("error.appgrp.doesnt.exist"));
		assertEquals(message, CMSClientMessageResources.getInstance("fr").getMessage("error.appgrp.doesnt.exist", new String[] { "x" }));
	}
}
