/*
 * Exposes Level's protected constructor so custom levels such as FATAL can be built.
 */
package com.brinera.interop.common;

import java.util.logging.Level;

public class CMSClientLoggerLevel extends Level{

			public CMSClientLoggerLevel(String name, int value)
			{
				super(name,value);
			}


}
