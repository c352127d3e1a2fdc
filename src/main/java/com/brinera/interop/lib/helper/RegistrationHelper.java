package com.brinera.interop.lib.helper;

import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.SDKConstants;
import com.brinera.interop.lib.util.ClientUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

/**
 * Client helper for registering and removing products and applications. Product names take the
 * form "<code>-<version>", and application instances are keyed as "<localId>.<product code>".
 */
public class RegistrationHelper extends CMSClientHelper {

	public RegistrationHelper(CMSContext context, Registry incomingRegistry,
			CSSUserIF user, CSSUserProvisioningAPIIF userProv) {
		super(context, incomingRegistry, user, userProv);
	}

	/**
	 * Register an application product in CMS
	 * 
	 * @param productName
	 *            - product name and version
	 * @param fileName
	 *            - name of the application product descriptor
	 * @param filePath
	 *            - absolute file path of the application product descriptor
	 * @throws OperationFailedException
	 */
	public void register(String productName, String fileName, String filePath)
			throws OperationFailedException {
		InputStream fContents = null;
		try {
			fContents = ClientUtil.getContents(filePath);
		} catch (IOException e) {
			throw new OperationFailedException(
					SDKConstants.REGISTRY_ERROR,
					cmsClientMessageResources.getMessage("error.file.not.found"));
		}
		try {
			register(productName, fileName, fContents);
		} finally {
			// Whoever opens the stream closes it. The stream-based overload must therefore finish
			// with the contents before it returns. A failure to open the file is reported as
			// error.file.not.found whatever the cause, and the IOException is not kept.
			ClientUtil.close(fContents);
		}
	}    
    /**
     * Register an application product in CMS
     * 
     * @param productName
     *            - product name and version
     * @param fileName
     *            - name of the application product descriptor
     * @param filePath
     *            - absolute file path of the application product descriptor
     * @param onlyConfigFiles
     *            - passed on to the stream based registration
     * @throws OperationFailedException
     * 
     */
    public void register(String productName, String fileName, String filePath, boolean onlyConfigFiles)
    	throws OperationFailedException 
    {
        InputStream fContents = null;
        try {
            fContents = ClientUtil.getContents(filePath);
        } catch (IOException e) {
            throw new OperationFailedException(
                    SDKConstants.REGISTRY_ERROR,
                    cmsClientMessageResources.getMessage("error.file.not.found"));
        }
        try {
            // Same ownership rule as above: the stream is closed here after the stream-based
            // overload returns.
            register(productName, fileName, fContents, onlyConfigFiles);
        } finally {
            ClientUtil.close(fContents);
        }
    }
    
	/*
	 * @see register(String, String, String)
	 */
	public void register(String productName, String fileName,
			InputStream fContents) throws OperationFailedException {
        // Registers with onlyConfigFiles false, which the four-argument overload ignores anyway.
        register(productName, fileName, fContents, false);
    }
    /**
     * Register an application product in CMS
     * 
     * @param productName
     *            - product name and version
     * @param fileName
     *            - name of the application product descriptor
     * @param fContents
     *            - content of the application product descriptor
     * @param onlyConfigFiles
     *            - not used
     * @throws OperationFailedException
     * 
     */
    public void register(String productName, String fileName,
			InputStream fContents, boolean onlyConfigFiles) throws OperationFailedException {
    	 // onlyConfigFiles has no effect in this method. The stream is not closed here; it stays
    	 // with the caller.
    	 CMSClientLogger.info("95017", 
    	            	new Object[] { productName });
    	 CMSClientLogger.info("95002");
    	 validateInput(productName, fileName, fContents);
    	 CMSClientLogger.info("95003");
    	 regHelper.createProduct(productName, fileName, fContents);
    	 CMSClientLogger.info("95018", 
    	            				new Object[] { productName });
    }
	

	/**
	 * Register an application with CMS.
	 *
	 * @param productName
	 *            - Application product name and version
	 * @param localId
	 *            localId or applicationId/applicationName
	 * @param applicationName
	 *            Application Display name/alias name
	 * @param fileName
	 *            - name of the application registration file
	 * @param filePath
	 *            - absolute path of application registration file
	 * @throws OperationFailedException
	 */

	public void register(String productName, String localId,
                	String applicationName, String fileName, String filePath)
			throws OperationFailedException {

		InputStream fContents = null;
		try {
			fContents = ClientUtil.getContents(filePath);
		} catch (IOException e) {
			throw new OperationFailedException(
					SDKConstants.REGISTRY_ERROR,
					cmsClientMessageResources.getMessage("error.file.not.found"));
		}
		try {
			register(productName, localId, applicationName, fileName, fContents);
		} finally {
			ClientUtil.close(fContents);
		}

	}

	/**
	 * Register an application with CMS into an application group.
	 *
	 * @param productName
	 *            - Application product name and version
	 * @param localId
	 *            localId or applicationId/applicationName
	 * @param applicationName
	 *            Application Display name/alias name
	 * @param fileName
	 *            - name of the application registration file
	 * @param filePath
	 *            - absolute path of application registration file
	 * @param appgroupName
	 *            - Application group name
	 * @throws OperationFailedException
	 */
	public void register(String productName, String localId,
			String applicationName, String fileName, String filePath, String appgroupName)
			throws OperationFailedException {

		InputStream fContents = null;
		try {
			fContents = ClientUtil.getContents(filePath);
		} catch (IOException e) {
			throw new OperationFailedException(
					SDKConstants.REGISTRY_ERROR,
					cmsClientMessageResources.getMessage("error.file.not.found"));
		}
		try {
			register(productName, localId, applicationName, fileName, fContents, appgroupName);
		} finally {
			ClientUtil.close(fContents);
		}
	}

	/**
	 * Only logs the de-registration request; nothing is removed.
	 *
	 * @param productName
	 *            - Application product name and version
	 * @param localId
	 *            - localeId or applicationId/applicationName
	 * @throws OperationFailedException
	 */
	public void deRegister(String productName, String localId)
			throws OperationFailedException {
		CMSClientLogger.info("95023");		
	}

	public void deRegister(String productName, String localId,
			String fileName) throws OperationFailedException {
		CMSClientLogger.info("95024",new Object[] { localId });
		CMSClientLogger.info("95002");
		validateInput(productName, fileName);
		CMSClientLogger.info("95003");
		String productCode = ClientUtil.getProductCode(productName);
		// The localId check runs after product and file name validation, so a bad product name is
		// reported first even when localId is also missing.
		if(localId == null || localId.length() == 0){
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.localId.required"));
		}

		// Application instances are keyed as localId + "." + product code. The same key is built
		// by register, createApplication and doesApplicationExist, so they must all agree.
		Component application = regHelper.getApplication(localId + "." + productCode);
		CMSClientLogger.debug("75013", 
				new Object[] { application.getId() });

		try {
			regHelper.deleteApplication(productName, application, fileName);
		} catch (RegistryException e) {
			throw new OperationFailedException(
					SDKConstants.REGISTRY_ERROR,
					cmsClientMessageResources.getMessage("error.delete.app"));
		}
		CMSClientLogger.info("95025", new Object[] { localId });
	}

	/**
	 * Checks if product already exists
	 *
	 * @param productName
	 *            - Application product name and version
	 * @return returns true if product is already installed
	 * @throws OperationFailedException
	 *            in case of errors
	 */
	public boolean doesProductExist(String productName)
			throws OperationFailedException {
		CMSClientLogger.info("95026",
				new Object[] { productName });
		boolean prodExists = false;
		CMSClientLogger.info("95002");
		validateInput(productName);
		CMSClientLogger.info("95003");

		prodExists = regHelper.doesProductExist(productName);
		CMSClientLogger.info("95027",
				new Object[] { productName, Boolean.valueOf(prodExists) });
		return prodExists;
	}

	/**
	 * Checks if application already exists
	 *
	 * @param productName
	 *            - Application product name and version
	 * @param localId
	 *            - local application id
	 * @return returns true if the application already exists
	 * @throws OperationFailedException
	 *            in case of errors
	 */
	public boolean doesApplicationExist(String productName, String localId)
			throws OperationFailedException {
		CMSClientLogger.info("95028",
				new Object[] { localId });
		boolean appExists = false;
		CMSClientLogger.info("95002");
		validateInput(productName);
		CMSClientLogger.info("95003");

		String productCode = ClientUtil.getProductCode(productName);
		String app = null;

		// Only null is rejected. An empty localId is looked up as "." followed by the product
		// code.
		if(localId != null){
			app = localId + "." + productCode;
		} else {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.localId.required"));
		}

		appExists = regHelper.doesAppExist(app);
		CMSClientLogger.info(
				"95029",
				new Object[] { localId });

		return appExists;
	}	
		
	/**
	 * Gets product registration file
	 *
	 * @param productName
	 *            - product name and version in registry
	 * @return File - product registration file
	 *
	 * @throws OperationFailedException
	 *             throws this exception in case on any errors
	 */
	 public File getProductRegistrationFile(String productName)
			 throws OperationFailedException {

		 CMSClientLogger.info(
				 "95032",
				 new Object[] { productName });
		 File file = null;
		 String fileName = null;
		 InputStream fInStream = null;
		 CMSClientLogger.info("95002");
		 validateInput(productName);
		 CMSClientLogger.info("95003");
		 try {

			 String productCode = getProductCode(productName);				
			 // For example "acme-app-2.1" is looked up as "acme-app.Product".
			 fileName = productCode + ".Product";
			 CMSClientLogger.debug("75017",
					 new Object[] { fileName });
			 fInStream = getProductStream(fileName);
			 CMSClientLogger
			 .debug("75019");
			 file = createTempFile(fInStream, fileName);
			 CMSClientLogger.info(
					 "95033",
					 new Object[] { productName });

		 } catch (OperationFailedException ex) {
			 throw ex;

		 } finally {
			 // The stream is closed only after createTempFile has copied it. A failure while
			 // closing is ignored so that it cannot replace the result or the original exception.
			 try {
				 if (fInStream != null)
					 fInStream.close();
			 } catch (Exception ex) {
			 }
		 }
		 return file;
	 }

	 /**
	  * Gets product registration file
	  *
	  * @param productName
	  *            - product name and version in registry
	  * @return byte[] - product registration file content in bytes
	  *
	  * @throws OperationFailedException
	  *             throws this exception in case on any errors
	  */
	 public byte[] getProductRegistrationFileInBytes(String productName)
			 throws OperationFailedException {

		 CMSClientLogger.info("95032",
				 new Object[] { productName });
		 byte[] array = null;
		 String fileName = null;
		 InputStream is = null;
		 CMSClientLogger.info("95002");
		 validateInput(productName);
		 CMSClientLogger.info("95003");
		 String productCode = getProductCode(productName);
		 fileName = productCode + ".Product";
		 CMSClientLogger.debug("75022",
				 new Object[] { fileName });			
		 is = getProductStream(fileName);			
		 array = ClientUtil.createByteArray(is);

		 CMSClientLogger.info("95033",
				 new Object[] { productName });
		 return array;
	 }
	 
	 /**
	  * Gets application registration file
	  *
	  * @param productName - product name and version in registry
	  * @param localId - application id
	  * @return File - application registration file
	  *
	  * @throws OperationFailedException
	  *             throws this exception in case on any errors
	  */
	 public File getApplicationRegistrationFile(String productName, String localId)
			 throws OperationFailedException {

		 return getRegistrationFile(productName, localId, null);
	 }

	 /**
	  * Gets application registration file bytes
	  *  
	  * @param productName
	  *            - product name and version in registry
	  * @param localId
	  *            - application id
	  * @return byte[] - application registration file content in bytes
	  *
	  * @throws OperationFailedException
	  *             throws this exception in case on any errors
	  */
	 public byte[] getApplicationRegistrationFileInBytes(String productName, String localId)
			 throws OperationFailedException {

		 return getRegistrationFileInBytes(productName, localId, null);
	 }
	 
	 /**
	  * Gets application registration file
	  *
	  * @param productName - product name and version in registry
	  * @param localId - application id
	  * @param fileName - File name
	  * @return File - application registration file
	  *
	  * @throws OperationFailedException
	  *             throws this exception in case on any errors
	  */
	 public File getRegistrationFile(String productName, String localId, 
	        String fileName) throws OperationFailedException {
	     
	     return getRegistrationFile(productName, localId, fileName, false);
	 }
	 
	 /**
      * Gets application registration file
      *
      * @param productName - product name and version in registry
      * @param localId - application id
      * @param fileName - File name
      * @param bException - not used
      * @return File - application registration file
      *
      * @throws OperationFailedException
      *             throws this exception in case on any errors
      */
	 public File getRegistrationFile(String productName, String localId,
			String fileName, boolean bException)
			throws OperationFailedException {

		CMSClientLogger.info(
				 "95032",
				 new Object[] { productName });
		 File file = null;
		 CMSClientLogger.info("95002");
		 validateInput(productName);
		 CMSClientLogger.info("95003");
	    
	     InputStream fInStream = null;
		 // A non-empty fileName takes precedence over localId. When both are null or empty, no
		 // stream is opened and the method ends with error.file.not.found.
		 String productCode = ClientUtil.getProductCode(productName);
		 
		 /* If filename is passed, get content of the file and not the application*/
		 if (fileName != null && fileName.length() != 0)
		 {
		     CMSClientLogger.debug("75024",
	                 new Object[] { fileName });
		     fInStream = regHelper.getProductFileContent(productName, fileName);
		     CMSClientLogger.debug(
	                 "75025",
	                 new Object[] { fileName });
		 } 
		 else if (localId != null && localId.length() != 0) 
		 {
			// find the instance matching localId
		    CMSClientLogger.debug(
	                "75027",
	                new Object[] { localId });
		    String instance = localId + "." + productCode;
		    // The instance record's "register_file" property names the product file to fetch. If
		    // it is absent (null), fInStream stays null and the call fails below as file not
		    // found.
		    fileName = regHelper.getProperty(instance, "register_file");
		    CMSClientLogger.debug("75028", 
	                new Object[] { fileName });
		    // The "noInstanceFile" marker is handled the same way: it is logged, no stream is
		    // opened, and the result is the same not-found error as a missing property.
		    if (fileName != null) 
			{
			    // "noInstanceFile" means there is no file to fetch
				if (fileName.equals("noInstanceFile")) 	
				{
			        CMSClientLogger.debug(
                        "75029",
                        new Object[] { localId });
				} 
				else 
				{
			        CMSClientLogger.debug(
			            "75030",
			            new Object[] { fileName ,  localId});
					fInStream = regHelper.getProductFileContent(productName, fileName);
				}
			}
		 }
		 if (fInStream != null) 
		 {
			 String tmpDir = System.getProperty("java.io.tmpdir");
			 // A separator is appended only when it is missing, so both "/tmp" and "/tmp/" give
			 // "/tmp/" before the file name is added.
			 if (tmpDir.charAt(tmpDir.length() - 1) != File.separatorChar) {
					tmpDir+=File.separatorChar;
			 }
			 String fileEncoded = "";
			 try{				
                 // URL-encoding turns separators and other reserved characters into %xx, so a
                 // registry file name such as "conf/app.xml" becomes "conf%2Fapp.xml" and the copy
                 // lands directly in the temp directory. UTF-8 is a charset every Java runtime
                 // must support, so the catch maps an encoding failure to CLIENTSDK_ERROR only for
                 // completeness.
                 fileEncoded = URLEncoder.encode(fileName,"UTF-8");
                }catch(Exception ex){
	               throw new OperationFailedException(
                       SDKConstants.CLIENTSDK_ERROR,
                       cmsClientMessageResources
                           .getMessage("error.unsupported.encoding"));
               }
			 String tempFilePath = tmpDir+ fileEncoded;
			 CMSClientLogger.debug(
	                 "75032",
	                 new Object[] { fileName ,  file});
			 file = ClientUtil.createTempFile(tempFilePath, fInStream);
			 CMSClientLogger.info(
		                "95033",
		                new Object[] { productName });
		 } 
		 else 
		 {
             CMSClientLogger.debug(
                 "75031",
                 new Object[] { fileName, localId });
	         throw new OperationFailedException(
                SDKConstants.REGISTRY_ERROR,
                cmsClientMessageResources.getMessage("error.file.not.found"));
		 }
		return file;
	}
	 
		 /**
         * Gets the configuration file content in bytes
         * 
         * @param productName
         *            - product name and version in registry
         * @param localId
         *            - application id
         * @param fileName
         *            - the product file name in registry
         * @return byte[] - configuration file content in bytes
         * 
         * @throws OperationFailedException
         *             throws this exception in case on any errors
         */
		public byte[] getRegistrationFileInBytes(String productName,
				String localId, String fileName)
				throws OperationFailedException {
			byte[] array = null;
			InputStream is = null;

			// Bytes are obtained by first writing a temp file and then reading it back, so every
			// failure mode of getRegistrationFile applies here too.
			File file = getRegistrationFile(productName, localId, fileName);
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new OperationFailedException("file not found");
			}
			CMSClientLogger.debug(
					"75033",
					new Object[] { fileName });
			array = ClientUtil.createByteArray(is);
			return array;
		}

	 
	 /**
	   * Registers an application with the CMS
	   * 
	   * @param productName - Application product name and version
	   * @param localId - local application id
	   * @param applicationName - display name
	   * @param fileName - name of registration file
	   * @param fContents - content of registration file
	   * @throws OperationFailedException 
	   **/
	 public void register(String productName,String localId,
			String applicationName, String fileName, InputStream fContents)
			throws OperationFailedException {
		CMSClientLogger.info("95019",
				new Object[] { localId });
		CMSClientLogger.info("95002");
		validateInput(productName, fileName, fContents);
		CMSClientLogger.info("95003");
		
        // The default group is looked up even when localId is empty, in which case it goes unused
        // because the call falls back to product registration.
        Component appgroup = regHelper.getAppGroup("Default Application Group");
		CMSClientLogger.debug("75010",
				new Object[] { "Default Application Group" });

		if (localId != null && localId.length() != 0) {	
			String productCode = ClientUtil.getProductCode(productName);
			String app = localId + "." + productCode;
			// A null or empty display name defaults to localId.
			if(applicationName == null || applicationName.equals("")){				
			    applicationName = localId;
			}
			try {
				// Registration acts as an upsert: an existing application is re-registered with
				// the new file instead of failing. Calling this twice with the same localId is
				// therefore allowed.
				if (!regHelper.doesAppExist(app)) {
					CMSClientLogger.debug(
							"75011",
							new Object[] { app });
					regHelper.createApplication(productName, app,
							applicationName, fileName, fContents,
							appgroup);

				} else {

					CMSClientLogger.debug(
							"75013",
							new Object[] { app });
					Component application = regHelper.getApplication(app);
					CMSClientLogger.info(
							"95021",
							new Object[] { localId });
					regHelper.reRegisterApplication(application,
							productName, app, applicationName, fileName,
							fContents);

					CMSClientLogger.info(
							"95022",
							new Object[] { localId });
				}

			} catch (RegistryException ex) {
				throw new OperationFailedException(
						SDKConstants.REGISTRY_ERROR,
						cmsClientMessageResources.getMessage("error.create.app"));
			}
		} else {
			// Without a localId, no application is created; the same file is registered as the
			// product descriptor instead.
			CMSClientLogger.debug("75014");
			register(productName, fileName, fContents);

		}

		CMSClientLogger.info(
				"95020",
				new Object[] { localId });
	 }
	 
	  /**
	   * Registers an application with the CMS
	   * 
	   * @param productName - Application product name and version
	   * @param localId - local application id
	   * @param applicationName - display name
	   * @param fileName - name of registration file
	   * @param fContents - content of registration file
	   * @param appgroupName - Application group name
	   * 
	   * @throws OperationFailedException 
	  **/
	 public void register(String productName,String localId,
            	String applicationName, String fileName, InputStream fContents, String appgroupName)
            throws OperationFailedException
	{
	    CMSClientLogger.info("95019",
                new Object[] { localId });
        CMSClientLogger.info("95002");
        validateInput(productName, fileName, fContents);
        CMSClientLogger.info("95003");
        
        if (localId != null && localId.length() != 0) {	
            String productCode = ClientUtil.getProductCode(productName);
            String app = localId + "." + productCode;
            if(applicationName == null || applicationName.equals("")){              
                applicationName = localId;
            }
            try {
                if (!regHelper.doesAppExist(app)) {
                    CMSClientLogger.debug(
                            "75011",
                            new Object[] { app });
                    // This overload passes the group by name, whereas the five-argument overload
                    // passes a looked-up Component for the default group.
                    regHelper.createApplication(productName, app,
                            applicationName, fileName, fContents,
                            appgroupName);
                } else {

                    CMSClientLogger.debug(
                            "75013",
                            new Object[] { app });
                    Component application = regHelper.getApplication(app);
                    CMSClientLogger.info(
                            "95021",
                            new Object[] { localId });
                    // Re-registration also receives the group name, so an existing application is
                    // handled with the given group name as well as the new file.
                    regHelper.reRegisterApplication(application,
                            appgroupName, productName, app, 
                            applicationName, fileName, fContents);

                    CMSClientLogger.info(
                            "95022",
                            new Object[] { localId });
                }

            } catch (RegistryException ex) {
                throw new OperationFailedException(
                        SDKConstants.REGISTRY_ERROR,
                        cmsClientMessageResources.getMessage("error.create.app"));
            }
        } else {
            // As in the five-argument overload, an empty localId registers the file as the product
            // descriptor, and appgroupName goes unused.
            CMSClientLogger.debug("75014");
            register(productName, fileName, fContents);

        }

        CMSClientLogger.info(
                "95020",
                new Object[] { localId });
	}
	
	/**
     * Creates an application with the CMS
     * 
     * @param productName - Application product name and version
     * @param localId - local application id
     * @param applicationName - display name
     * @param fileName - name of registration file     
     * @throws OperationFailedException 
    **/
	public void createApplication(String productName, String localId,
			String applicationName, String fileName)
			throws OperationFailedException {
		CMSClientLogger.info("95019",
				new Object[] { localId });
		CMSClientLogger.info("95002");
		validateInput(productName);
		CMSClientLogger.info("95003");

		if (localId != null && localId.length() != 0) {
			String productCode = ClientUtil.getProductCode(productName);
			String app = localId + "." + productCode;
			try {
				// An existing application is left unchanged and no error is raised; only the debug
				// log marks the skip. fileName is not validated, and applicationName is not
				// defaulted here.
				if (!regHelper.doesAppExist(app)) {
					CMSClientLogger.debug(
							"75011",
							new Object[] { app });
					regHelper.createApplication(productName, app,
							applicationName, fileName);
				} else {

					CMSClientLogger.debug(
							"75013",
							new Object[] { app });
				}

			} catch (RegistryException ex) {
				throw new OperationFailedException(
						SDKConstants.REGISTRY_ERROR,
						cmsClientMessageResources.getMessage("error.create.app"));
			}
		} else {
			// Unlike register, a missing localId is an error here rather than a fallback to
			// product registration.
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources
							.getMessage("error.invalidLocalId"));
		}

	}

	/**
	 * The checks run in this order: product name, then file name, then path. The first failure is
	 * the one reported.
	 */
	@Override
	public void validateInput(String productName, String fileName, String filepath)
			throws OperationFailedException {
		validateInput(productName, fileName);
		if (filepath == null || filepath.length() == 0) {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.filePath.required"));
		}
	}
	
	public void validateInput(String productName, String fileName, InputStream stream) throws OperationFailedException{
		validateInput(productName, fileName);
		if(stream == null){
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.stream.required"));
		}
	}

	public void validateInput(String productName, String fileName)
			throws OperationFailedException {
		validateInput(productName);
		if (fileName == null || fileName.length() == 0) {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources
							.getMessage("error.fileName.required"));
		}
	}

	public void validateInput(String productName) throws OperationFailedException {
		if (productName == null || productName.length() == 0) {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources
							.getMessage("error.productName.required"));
		}
		// The product name must hold at least one "-"; the last one splits code from version. For
		// example "acme-app-2.1" gives code "acme-app" and version "2.1". "acme.app-2.1" fails
		// because the code holds a ".", and "acme-app-" fails because the version is empty.
		int ind = productName.lastIndexOf("-"); // last index of - separates
												// app id and app version
		if (ind == -1) { // req product name should have - in its name always
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.invalidProductName"));
		}
		String appProdName = productName.substring(0, ind);
		String appProdVersion = productName.substring(ind + 1);
		// Both this check and the version check below report error.invalidProductCode with the
		// code part appended, so the message alone does not tell which half was rejected.
		if (appProdName == null || appProdName.length() == 0 || appProdName.indexOf(".") != -1) {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.invalidProductCode") + appProdName);
		}
		if (appProdVersion == null || appProdVersion.length() == 0) {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.invalidProductCode") + appProdName);
		}
		
	}
	
	/**
	 * Uses the same last-"-" split as validateInput, so "acme-app-2.1" gives "acme-app". Callers
	 * here run validateInput first, so the exception branch is reached only when this is called on
	 * an unvalidated name.
	 */
	private String getProductCode(String productName) throws OperationFailedException{
		String appProdName = null;
		if (productName.contains("-")) {
			appProdName = productName.substring(0,	productName.lastIndexOf("-"));
		}else {
			throw new OperationFailedException(
					SDKConstants.PRECONDITION_ERROR,
					cmsClientMessageResources.getMessage("error.invalidProductName"));
		}
		

		return appProdName;
	}

	private File createTempFile(InputStream is, String filename) throws OperationFailedException
	{
		File tempFile = null;
		if(is != null) {
			// create a temp file in temp directory
			String tmpDir= System.getProperty("java.io.tmpdir");
			if (tmpDir.charAt(tmpDir.length() - 1) != File.separatorChar) {
				tmpDir+=File.separatorChar;
			}
			// The file name is used verbatim here, unlike getRegistrationFile, which URL-encodes
			// it. Product file names are built as code + ".Product", and validateInput keeps "."
			// out of the code.
			tempFile = ClientUtil.createTempFile(tmpDir + filename, is);
			CMSClientLogger.debug(
                    "75020",
                    new Object[] { tmpDir });
		}
		else {
         throw new OperationFailedException(
         		SDKConstants.CLIENTSDK_ERROR,
         		cmsClientMessageResources.getMessage("error.create.tempfile"));        
		}
		
		return tempFile;
	}

	
   private InputStream getProductStream(String fileName) throws OperationFailedException
   {
       FileInputStream fInStream = null;
       CMSClientLogger
       .debug("75021",
               new Object[] { fileName });
       String filePath = null;
       try {
    	   // The product file is read from the local config tool tree (resources/registry under
    	   // the config tool home), not from the registry. No separator is inserted after the home
    	   // path, so that path is expected to end with one. Any failure, including a missing
    	   // file, is reported as error.file.not.found. The returned stream belongs to the caller.
    	   String registry_home = CommonUtils.getConfigToolHome()+"resources"+File.separator+"registry"+File.separator;
           filePath = registry_home+fileName;
           fInStream = new FileInputStream(filePath);
           CMSClientLogger.debug(
                   "75018",
                   new Object[] { filePath });
       } catch (Exception ex) {
           throw new OperationFailedException(
                   SDKConstants.CLIENTSDK_ERROR,
                   cmsClientMessageResources
                           .getMessage("error.file.not.found"));
       }
       return fInStream;
   }

}
