/*
 * Wraps one java.util.logging logger in static helpers that log localized messages by key. The
 * static initializer points the JUL configuration at a logging.xml under the config tool home
 * before it obtains the logger. It then derives integer level constants from standard JUL levels
 * plus a custom FATAL level. Each public overload maps a level to a JUL Level, and the private log
 * methods find the real caller on the stack, prefix the key and pick one of three resource bundles
 * by severity. setLogLevel keeps a separate integer threshold that isEnabledFor reads, and also
 * applies the matching level to the logger.
 */
package com.brinera.interop.common;

import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.interop.lib.OperationFailedException;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dms.context.ExecutionContext;

public class CMSClientLogger {

	/**
	 * Shared by every method; its level, set by setLogLevel or by configuration, drives the
	 * is*Enabled checks.
	 */
	protected static final Logger logger;
	/**
	 * Passed by trace and debug as the class argument; the private log methods ignore that
	 * argument and name the caller from the stack instead.
	 */
	private static final String FQCN;
	/**
	 * Prepended to every message key, so key "1002" is looked up as "EPMCMS-1002".
	 */
	private static String ERROR_KEY_PREFIX;
	private static String ERROR_ARG_PREFIX;

	/**
	 * Each constant is the intValue of a JUL level: FINEST 300, FINE 500, CONFIG 700, INFO 800,
	 * WARNING 900, SEVERE 1000. Callers compare with ==, so only these exact values are accepted.
	 */
	public static final int TRACE_LEVEL ;
	public static final int DEBUG_LEVEL ;
	public static final int INFO_LEVEL ;
	public static final int CONFIG_LEVEL ;
	public static final int WARN_LEVEL ;
	public static final int ERROR_LEVEL ;
	public static final int FATAL_LEVEL ;
	/**
	 * Level object for FATAL_LEVEL, built through the subclass because Level's constructor is
	 * protected.
	 */
	public static final Level CMS_FATAL_LEVEL ;

	/**
	 * Integer threshold read only by isEnabledFor; it changes only through setLogLevel, not when
	 * configuration sets the logger's level.
	 */
	private static int cms_log_level ;
	
	static
	{
		String configFileName = "logging.xml";
        // Example: if the tool home is "/opt/tool/", the path becomes
        // "/opt/tool/resources/registry/logging.xml"; the home is concatenated without adding a
        // separator.
        String configHome = CommonUtils.getConfigToolHome() + "resources" + File.separator + "registry" + File.separator;
        String configFilePath = configHome + configFileName;
		
		String configClassPropertyKey = "java.util.logging.config.class";
        String configClassPropertyValue = System.getProperty(configClassPropertyKey);
        // Both properties are set only when absent or empty, so values given on the command line
        // win. They are set before Logger.getLogger below, because LogManager reads them when it
        // first initializes; if it was already initialized elsewhere, they have no effect.
        if (configClassPropertyValue == null || configClassPropertyValue.length() == 0) {
            System.setProperty(configClassPropertyKey, "oracle.core.ojdl.logging.LoggingConfiguration");
        }
         
        String configFilePropertyKey = "oracle.core.ojdl.logging.config.file";
        String configFilePropertyValue = System.getProperty(configFilePropertyKey);
        if (configFilePropertyValue == null || configFilePropertyValue.length() == 0) {
            System.setProperty(configFilePropertyKey, configFilePath);
        }
        else {
            // a bare file name is replaced with the full path under the config tool home
            if (configFilePropertyValue.equals(configFileName)) {
                System.setProperty(configFilePropertyKey, configFilePath);
            }
        }
		logger  = Logger.getLogger("oracle.EPMCMS.CMS");
		FQCN  = CMSClientLogger.class.getName();
		ERROR_KEY_PREFIX = "EPMCMS-";
		ERROR_ARG_PREFIX = "error.cms.arg.";
		TRACE_LEVEL = Level.FINEST.intValue();
		DEBUG_LEVEL = Level.FINE.intValue();
		INFO_LEVEL = Level.INFO.intValue();
		CONFIG_LEVEL = Level.CONFIG.intValue();
		WARN_LEVEL = Level.WARNING.intValue();
		ERROR_LEVEL = Level.SEVERE.intValue();
		// 1000 + 100 = 1100, above SEVERE, so a logger set to FATAL drops SEVERE records.
		FATAL_LEVEL = CMSClientLogger.ERROR_LEVEL + 100 ;
		CMS_FATAL_LEVEL = new CMSClientLoggerLevel("FATAL",FATAL_LEVEL);
		// Starts at INFO (800) while the logger's own level comes from configuration, so the two
		// can differ until setLogLevel aligns them.
		cms_log_level = INFO_LEVEL;
	}
	/**
	 * Unlike the static block, this overwrites the config class property unconditionally and keeps
	 * an existing config file value as given, defaulting only a null one to the bare name
	 * "logging.xml". Any Throwable, including one from the execution context, is reported on
	 * standard output rather than rethrown.
	 */
	public static void initializeCMSLogger() {
            try {
                    String configFilePath = System.getProperty("oracle.core.ojdl.logging.config.file");
                    if(configFilePath == null) {
                        configFilePath = "logging.xml";
                    }
                    System.setProperty("java.util.logging.config.class", "oracle.core.ojdl.logging.LoggingConfiguration");
                    System.setProperty("oracle.core.ojdl.logging.config.file", configFilePath);
                    initializeExecutionContext();
                }catch(Throwable t) {
                    System.out.println("EXCEPTION DURING CMS LOGGER Initialization. NO MESSAGES WILL BE LOGGED IN cms.log");
                    System.out.println(t.getMessage());
                }
	}
	
	public static void initializeExecutionContext() {
            // The returned context is discarded; the call is made only for its effect.
            ExecutionContext.get();
	}

	/*
	 * The following 7 helper methods can be used to check if the current logger instance
	 * will log the given level or not. For eg: if logger is configured to log 
	 * only "severe" level and above,  isDebugEnabled() would return false.
	 * 
	 */
	public static boolean isTraceEnabled() {
		return logger.isLoggable(Level.FINEST);
	}
	public static boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}
	public static boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}
	public static boolean isConfigEnabled() {
		return logger.isLoggable(Level.CONFIG);
	}
	public static boolean isWarnEnabled() {
		return logger.isLoggable(Level.WARNING);
	}
	public static boolean isErrorEnabled() {
		return logger.isLoggable(Level.SEVERE);
	}
	public static boolean isFatalEnabled() {
		// CMS_FATAL_LEVEL is 1100, so this is true whenever the logger's effective level is at
		// most 1100, e.g. SEVERE or FATAL.
		return logger.isLoggable(CMS_FATAL_LEVEL);
	}
	
	/*
	 * Checks the given level against the level last set through setLogLevel(),
	 * so client code can skip composing messages that would not be logged.
	 */
	public static boolean isEnabledFor(int logLevel) {
		// Example: after setLogLevel("WARN") the threshold is 900, so isEnabledFor(INFO_LEVEL) is
		// false and isEnabledFor(ERROR_LEVEL) is true.
		return cms_log_level <= logLevel;
	}
	
	// The following set of log methods are for logging messages that do NOT require parameters
	public static void log(String klass, int level,Object key) {
		// Only the seven exact constants are handled. Any other int, such as the -1 from
		// getLogLevelAsInt, logs nothing and raises no error.
		if(TRACE_LEVEL == level)
		{
			log(FQCN,Level.FINEST,key);
		}
		else if (DEBUG_LEVEL == level) 
		{
			log(FQCN,Level.FINE,key);
		}
		else if (INFO_LEVEL == level) 
		{
			log(klass,Level.INFO,key);
		}
		else if (CONFIG_LEVEL == level) 
		{
			log(klass,Level.CONFIG,key);
		}
		else if (WARN_LEVEL == level) 
		{
			log(klass,Level.WARNING,key);
		}
		else if( ERROR_LEVEL == level)
		{
			log(klass,Level.SEVERE,key);	
		}
		else if(FATAL_LEVEL == level)
		{
			log(klass,CMS_FATAL_LEVEL,key);	
		}
	}
	
	
	/**
	 * Shared by every keyed, parameterless path; it must be reached through exactly one wrapper so
	 * the stack depth stays fixed.
	 */
	private static void log(String klass,Level level,Object key) {
		// Frame 0 is this method and frame 1 is the public wrapper (log, trace, debug and so on),
		// so frame 2 is the code that called the wrapper; calling this from any deeper point would
		// name the wrong source.
		StackTraceElement[] trace = new Throwable().getStackTrace();
		String klassName = trace[2].getClassName();
		String methodName = trace[2].getMethodName();
		// Trims before prefixing, so " 1002 " becomes "EPMCMS-1002"; a null key throws
		// NullPointerException here.
		key = ERROR_KEY_PREFIX + key.toString().trim();
		// The bundle is chosen by severity: 1000 and above (SEVERE, FATAL) use the error bundle,
		// 500 and below (FINE, FINEST) use the debug bundle, and CONFIG, INFO and WARNING use the
		// log bundle.
		if (level.intValue() >= ERROR_LEVEL) {
			logger.logrb(level, klassName, methodName,
					"com.brinera.interop.i18n.CMSClientErrorMessages", (String) key);
		} else if (level.intValue() <= DEBUG_LEVEL) {
			logger.logrb(level, klassName, methodName,
					"com.brinera.interop.i18n.CMSClientDebugMessages", (String) key);
		} else {
			logger.logrb(level, klassName, methodName,
					"com.brinera.interop.i18n.CMSClientLogMessages", (String) key);
		}
	}
	
	
	
	// The following set of log methods are for logging messages that require parameters
	public static void log(String klass, int level,Object key, Object[] params) {
		// Same dispatch as the parameterless overload; params fill the {0}-style placeholders of
		// the bundle message.
		if(TRACE_LEVEL == level)
		{
			log(FQCN,Level.FINEST,key,params);	
		}
		else if(DEBUG_LEVEL == level) 
		{
			log(FQCN,Level.FINE,key,params);	
		}
		else 
			if(INFO_LEVEL == level) 
			{
				log(klass,Level.INFO,key,params);	
			}
			else 
				if (CONFIG_LEVEL == level) 
				{
					log(klass,Level.CONFIG,key,params);
				}
				else if (WARN_LEVEL == level) 
				{
					log(klass,Level.WARNING,key,params);	
				}
				else if (ERROR_LEVEL == level) 
				{
					log(klass,Level.SEVERE,key,params);	
				}
				else if(FATAL_LEVEL == level)
				{
					log(klass,CMS_FATAL_LEVEL,key,params);
				}
	}
	
	private static void log(String klass, Level level, Object key,Object[] params)
	{
		// Same frame-2 rule as the parameterless version, so this too must be called from exactly
		// one wrapper.
		StackTraceElement[] trace = new Throwable().getStackTrace();
		String className = trace[2].getClassName();
		String methodName = trace[2].getMethodName();
		key = ERROR_KEY_PREFIX + key.toString().trim();
		if(level.intValue() >= ERROR_LEVEL)
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientErrorMessages", (String)key, params);
		else if(level.intValue() <= DEBUG_LEVEL)
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientDebugMessages", (String)key, params);
		else
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientLogMessages", (String)key, params);
	}
	
	
	
	// The following set of log methods are for logging messages that are logged with Throwable parameter
	public static void log(String klass, int level,Object key, Throwable thrown) {
		// Unlike the other two dispatchers, trace and debug pass klass here rather than FQCN. This
		// makes no difference, since klass is not used downstream.
		if(TRACE_LEVEL == level)
				log(klass,Level.FINEST,key,thrown);
		else if (DEBUG_LEVEL == level) 
				log(klass,Level.FINE,key,thrown);
		else if (INFO_LEVEL == level) 
				log(klass,Level.INFO,key,thrown);
		else if (CONFIG_LEVEL == level) 
				log(klass,Level.CONFIG,key,thrown);
		else if (WARN_LEVEL == level) 
				log(klass,Level.WARNING,key,thrown);
		else if (ERROR_LEVEL == level) 
				log(klass,Level.SEVERE,key,thrown);
		else if (FATAL_LEVEL == level) 
				log(klass,CMS_FATAL_LEVEL,key,thrown);
	}
	
	
	private static void log(String klass, Level level, Object key, Throwable thrown)
	{
		StackTraceElement[] trace = new Throwable().getStackTrace();
		String className = trace[2].getClassName();
		String methodName = trace[2].getMethodName();
		// The throwable is attached to the record, so its stack trace is output after the
		// localized message.
		key = ERROR_KEY_PREFIX + key.toString().trim();
		if(level.intValue() >= ERROR_LEVEL)
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientErrorMessages", (String)key, thrown);
		else if(level.intValue() <= DEBUG_LEVEL)
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientDebugMessages", (String)key, thrown);	
		else
			logger.logrb(level, className,methodName, "com.brinera.interop.i18n.CMSClientLogMessages", (String)key, thrown);
	}
	
	// The following set of log methods log a Throwable with its message and stack trace
	public static void log(String klass, int level,Throwable thrown) {
		// Routes to the bundle-free logp path; any unmatched int logs nothing.
		if(TRACE_LEVEL == level)
				log(klass,Level.FINEST,thrown);
		else if (DEBUG_LEVEL == level) 
				log(klass,Level.FINE,thrown);
		else if (INFO_LEVEL == level) 
				log(klass,Level.INFO,thrown);
		else if (CONFIG_LEVEL == level) 
				log(klass,Level.CONFIG,thrown);
		else if (WARN_LEVEL == level) 
				log(klass,Level.WARNING,thrown);
		else if (ERROR_LEVEL == level) 
				log(klass,Level.SEVERE,thrown);
		else if (FATAL_LEVEL == level) 
				log(klass,CMS_FATAL_LEVEL,thrown);
	}
	
	private static void log(String klass, Level level, Throwable thrown)
	{
		StackTraceElement[] trace = new Throwable().getStackTrace();
		// No bundle is used: the throwable's own message is the record text, and the throwable
		// supplies the stack trace. A null throwable throws NullPointerException on getMessage.
		logger.logp(level, trace[2].getClassName(), trace[2].getMethodName(), thrown.getMessage(), thrown);
	}
		
	public static void setLogLevel(int level) throws OperationFailedException {
		
		boolean _valid = true;
		
		// Rejects anything but the seven constants, e.g. 400 (FINER) or -1, before any state
		// changes.
		if(  ( level == TRACE_LEVEL ) || ( level == DEBUG_LEVEL ) || ( level == INFO_LEVEL ) || ( level == CONFIG_LEVEL ) || 
				( level == WARN_LEVEL ) ||  ( level == ERROR_LEVEL )  || ( level == FATAL_LEVEL) )
		{
				_valid = true;
		}
		else {
			_valid = false;
		}
		
		if(!_valid)
		{
			throw new OperationFailedException("Illegal Log Level.");
		}
		// Both the threshold and the logger level are replaced on each valid call, so isEnabledFor
		// and the is*Enabled checks agree afterwards.
		cms_log_level = level;
		
		// FATAL sets the logger to 1100, so even error() records at SEVERE are filtered out.
		if(TRACE_LEVEL == level )
				logger.setLevel(Level.FINEST);
		else if (DEBUG_LEVEL == level) 
				logger.setLevel(Level.FINE);
		else if (INFO_LEVEL == level) 
				logger.setLevel(Level.INFO);
		else if (CONFIG_LEVEL == level) 
				logger.setLevel(Level.CONFIG);
		else if (WARN_LEVEL == level) 
				logger.setLevel(Level.WARNING);
		else if (ERROR_LEVEL== level) 
				logger.setLevel(Level.SEVERE);
		else if (FATAL_LEVEL== level) 
				logger.setLevel(CMS_FATAL_LEVEL);
	}
	
	public static void setLogLevel(String level) throws OperationFailedException {
		
		int new_level = getLogLevelAsInt(level);
		// An unknown or null name becomes -1, which the int overload rejects with
		// OperationFailedException.
		setLogLevel(new_level);
	}
	
	/**
	 * Matching ignores case and accepts only TRACE, DEBUG, INFO, CONFIG, WARN, ERROR and FATAL;
	 * JUL names such as "WARNING" or "FINE" return -1.
	 */
	public static int getLogLevelAsInt(String level)
	{
		int log_level = -1;
		
		if( level != null) {
		
			if(level.equalsIgnoreCase("TRACE"))
			{
				log_level = TRACE_LEVEL;
			}
			else if(level.equalsIgnoreCase("DEBUG"))
			{
				log_level = DEBUG_LEVEL;
			}
			else if(level.equalsIgnoreCase("INFO"))
			{
				log_level = INFO_LEVEL;
			}
			else if(level.equalsIgnoreCase("CONFIG"))
			{
				log_level = CONFIG_LEVEL;
			}
			else if(level.equalsIgnoreCase("WARN"))
			{
				log_level = WARN_LEVEL;
			}
			else if(level.equalsIgnoreCase("ERROR"))
			{
				log_level = ERROR_LEVEL;
			}
			else if(level.equalsIgnoreCase("FATAL"))
			{
				log_level = FATAL_LEVEL;
			} 
		}
		return log_level;
	}
		
		public static void trace(Object key)
		{
			// The check reads the logger's level, not cms_log_level, so it also follows levels set
			// by configuration.
			if(isTraceEnabled())
			{
				log(FQCN,Level.FINEST,key);
			}
		}
		
		public static void trace(Object key, Object[] params)
		{
			if(isTraceEnabled())
			{
				log(FQCN,Level.FINEST,key,params);
			}

			
		}
		
		public static void trace(Object key, Object[] params,Throwable exception)
		{
			if(isTraceEnabled())
			{	
				// Writes two records: the keyed message, then the throwable with its own message
				// and stack trace.
				log(FQCN,Level.FINEST,key,params);
				log(FQCN,Level.FINEST,exception);
			}
		}
		
		public static void trace(Throwable exception)
		{
			if(isTraceEnabled())
			{
				// No private log method sits between here and the caller, so the caller is frame 1
				// rather than 2.
				StackTraceElement[] trace = new Throwable().getStackTrace();
				String klassName = trace[1].getClassName();
				String methodName = trace[1].getMethodName();
				// The exception message is passed as the bundle key with no prefix added, and the
				// debug bundle is used.
				logger.logrb(Level.FINEST, klassName,methodName, "com.brinera.interop.i18n.CMSClientDebugMessages", exception.getMessage(), exception);
			}
		}
		public static void trace(Object key, Throwable exception)
		{
			if(isTraceEnabled())
			{
				log(FQCN,Level.FINEST,key,exception);
			}

			
		}
		
		public static void debug(Object key)
		{
			if(isDebugEnabled())
			{
				log(FQCN,Level.FINE,key);
			}
		}
		
		public static void debug(Object key, Object[] params)
		{
			if(isDebugEnabled())
			{
				log(FQCN,Level.FINE,key,params);
			}

		}
		public static void debug(Object key, Object[] params,Throwable exception)
		{
			if(isDebugEnabled())
			{
				log(FQCN,Level.FINE,key,params);
				log(FQCN,Level.FINE,exception);
			}

		}
		
		public static void debug(Throwable exception)
		{
			if(isDebugEnabled())
			{
				StackTraceElement[] trace = new Throwable().getStackTrace();
				String klassName = trace[1].getClassName();
				String methodName = trace[1].getMethodName();
				logger.logrb(Level.FINE, klassName,methodName, "com.brinera.interop.i18n.CMSClientDebugMessages", exception.getMessage(), exception);
			}
		}
		
		public static void debug(Object key, Throwable exception)
		{
			if(isDebugEnabled())
			{
				log(FQCN,Level.FINE,key,exception);
			}

			
		}

		public static void info(Object key)
		{
			if(isInfoEnabled())
			{
				log(FQCN,Level.INFO,key);
			}
		}
		
		public static void info(Object key, Object[] params)
		{
			if(isInfoEnabled())
			{
				log(FQCN,Level.INFO,key,params);
			}

		}
		public static void info(Object key, Object[] params,Throwable exception)
		{
			if(isInfoEnabled())
			{
				log(FQCN,Level.INFO,key,params);
				log(FQCN,Level.INFO,exception);
			}
		}
		
		
		/**
		 * Unlike trace and debug, the throwable-only forms from INFO upward go through the
		 * bundle-free logp path.
		 */
		public static void info(Throwable exception)
		{
				if(isInfoEnabled())
				{
					log(FQCN, Level.INFO, exception);	
				}	
			
			
		}
		
		public static void info(Object key, Throwable exception)
		{
			if(isInfoEnabled())
			{
				log(FQCN,Level.INFO,key,exception);
			}

			
		}
			
		
		public static void config(Object key)
		{
			if(isConfigEnabled())
			{
				log(FQCN,Level.CONFIG,key);
			}

		}
		
		public static void config(Object key, Object[] params)
		{
			if(isConfigEnabled())
			{
				log(FQCN,Level.CONFIG,key,params);
			}

		}
		public static void config(Object key, Object[] params,Throwable exception)
		{
			if(isConfigEnabled())
			{
				log(FQCN,Level.CONFIG,key,params);
				log(FQCN,Level.CONFIG,exception);
			}
		}
		
		
		public static void config(Throwable exception)
		{
			if(isConfigEnabled())
			{
				log(FQCN, Level.CONFIG, exception);	
			}
			
		}
		
		public static void config(Object key, Throwable exception)
		{
			if(isConfigEnabled())
			{
				log(FQCN,Level.CONFIG,key,exception);
			}

			
		}
		
		
		public static void warn(Object key)
		{
			if(isWarnEnabled())
			{
				log(FQCN,Level.WARNING,key);
			}
		}
		
		public static void warn(Object key, Object[] params)
		{
			if(isWarnEnabled())
			{
				log(FQCN,Level.WARNING,key,params);
			}
		}
		public static void warn(Object key, Object[] params,Throwable exception)
		{
			if(isWarnEnabled())
			{
				log(FQCN,Level.WARNING,key,params);
				log(FQCN,Level.WARNING,exception);
			}
		}
		
		
		public static void warn(Throwable exception)
		{
			if(isWarnEnabled()) 
			{
				log(FQCN, Level.WARNING, exception);	
			}
		}
		
		public static void warn(Object key, Throwable exception)
		{
			if(isWarnEnabled())
			{
				log(FQCN,Level.WARNING,key,exception);
			}

			
		}
		
									
		/**
		 * There is no enabled check here, but the logger still filters the record inside logrb, so
		 * it is dropped only when the level is above SEVERE.
		 */
		public static void error(Object key)
		{
			log(FQCN,Level.SEVERE,key);	
			
		}
		
		public static void error(Object key, Object[] params)
		{
				log(FQCN,Level.SEVERE,key,params);
		}
		public static void error(Object key, Object[] params,Throwable exception)
		{
				log(FQCN,Level.SEVERE,key,params);
				log(FQCN,Level.SEVERE,exception);
		}
		public static void error(Throwable exception)
		{				
			log(FQCN, Level.SEVERE, exception);	
		}	
		
		public static void error(Object key, Throwable exception)
		{
			log(FQCN,Level.SEVERE,key,exception);
		
		}
			
		/**
		 * Logged at 1100 without a guard; the record is dropped only when the logger's level is
		 * set above that, for example to OFF.
		 */
		public static void fatal(Object key)
		{
				log(FQCN,CMS_FATAL_LEVEL,key);
		}
		
		public static void fatal(Object key, Object[] params)
		{
			 log(FQCN,CMS_FATAL_LEVEL,key,params);
		}

		   public static void fatal(Object key, Object[] params, Throwable thrown) {
		      log(FQCN, CMS_FATAL_LEVEL, key, params);
		      log(FQCN, CMS_FATAL_LEVEL, thrown);
		   }  
		
		public static void fatal(Throwable thrown)
		{
			log(FQCN,CMS_FATAL_LEVEL,thrown);
		}
		
		public static void fatal(Object key, Throwable exception)
		{
			log(FQCN,CMS_FATAL_LEVEL,key,exception);
		}
}
