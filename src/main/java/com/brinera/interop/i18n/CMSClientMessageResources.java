/*
 * Turns message keys into localized text. Each getInstance call builds a new object that loads the
 * CMSClientMessages bundle for one locale, and getMessage reads keys from that bundle.
 */
package com.brinera.interop.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class CMSClientMessageResources {

	private Locale locale = null;

	private ResourceBundle resource = null;
	
	private static String ResourceName = "com.brinera.interop.i18n.CMSClientMessages" ;
	
	public static final String LANGUAGE_EN = "en";
	
	private CMSClientMessageResources(Locale locale)
	{
		this.locale = locale;
		
		// A null locale falls back to ResourceBundle's default-locale lookup.
		if(locale==null)
		{
			this.resource = ResourceBundle.getBundle(ResourceName);
			
		}
		else
		{
			this.resource = ResourceBundle.getBundle(ResourceName,locale);
		}
		
	}
	
	public static CMSClientMessageResources getInstance()
	{
		return new CMSClientMessageResources(new Locale(LANGUAGE_EN));
	}
	
	public static CMSClientMessageResources getInstance(Locale locale)
	{
		return new CMSClientMessageResources(locale);
	}

	public static CMSClientMessageResources getInstance(String languageCode)
	{
		return new CMSClientMessageResources(new Locale(languageCode));
	}
	
	public String getMessage(String messageCode)
	{	
		// Throws MissingResourceException if the key is absent.
		return resource.getString(messageCode);
	}
	
	public String getMessage(String messageCode,String[] args)
	{		
		// For example, the pattern "Missing {0}" with args {"x"} gives "Missing x".
		return MessageFormat.format(getMessage(messageCode),args);
	}
	
}
