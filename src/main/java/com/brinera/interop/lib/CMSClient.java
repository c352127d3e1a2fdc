package com.brinera.interop.lib;

import com.brinera.css.CSSAPIIF;
import com.brinera.css.CSSException;
import com.brinera.css.CSSSystem;
import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.helper.CMSHelperLocator;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * CMSClient is a single point contact for CMS java clients to register with and manage in
 * UDCS
 *
 *
 */
public class CMSClient {

	/**
	 * Kept alongside cmsContext; helpers receive the context, not this field.
	 */
	private String sso_token = null;

	/**
	 * Only the token-and-locale and CMSContext constructors set this; the host/port constructor
	 * leaves it null.
	 */
	private Locale locale = null;
	
	private CMSContext cmsContext = null;
		
	private CMSHelperLocator cmsHelperLocator = null;
	
	/**
	 * Opened once during construction and passed to every helper call made through this client.
	 */
	private Registry registry = null;
	
	/**
	 * These are set by initializeCSS during construction. provapi goes to every helper, so it must
	 * be assigned before any operation runs.
	 */
	private CSSSystem system;
	private CSSAPIIF css;
	private CSSUserIF user;
	private CSSUserProvisioningAPIIF provapi;

	/**
	 * Creates a new CMSClient for a given HSS authenticated user session
	 * @param sso_token The user token as acquired from HSS 
	 * @param host
	 * @param port
	 */
	public CMSClient(String sso_token, String host, int port) {
		// host and port are passed on, but the four-argument constructor does not read them.
		this(sso_token, host, port, false);
	}

	
	
	/**
	 * Keeps the caller's CMSContext object itself and passes that same object to every helper.
	 * Later changes the caller makes to it are therefore visible through this client.
	 */
	private CMSClient(CMSContext cmsContext) {
		try{
		// All three constructors log the same codes, so a log line does not show which constructor
		// ran.
		CMSClientLogger.info("95000");
		CMSClientLogger.debug("75000");
		// Authentication comes first because cssAuthenticate also sets css and provapi. A refused
		// token stops construction before the registry is opened.
		user = cssAuthenticate(cmsContext.getSSOToken());
		CMSClientLogger.debug("75001",new Object[]{user.getLoginName()});
		registry = new Registry();
		CMSClientLogger.debug("75002");
		}catch(CSSException e){
			CMSClientLogger.debug("75117");
			CMSClientLogger.error("75119",e);
			// Both failures are rethrown unchecked, so no CMSClient is returned when the token is
			// refused or the registry cannot be opened.
			throw new IllegalStateException(e);
		}catch(RegistryException r){
			CMSClientLogger.debug("75118");
			CMSClientLogger.error("75120", r);			
			throw new IllegalStateException(r);
		}
		// Context fields are assigned only after authentication and registry opening succeed.
		this.cmsContext = cmsContext;
		this.sso_token = cmsContext.getSSOToken();
		this.locale = cmsContext.getLocale();
		cmsHelperLocator =  CMSHelperLocator.getInstance();

			
		
		
		CMSClientLogger.info("95001");
	}	
	
	private CMSClient(String sso_token, Locale locale) {
		try{
		CMSClientLogger.info("95000");
		CMSClientLogger.debug("75000");
		user = cssAuthenticate(sso_token);
		CMSClientLogger.debug("75001",new Object[]{user.getLoginName()});
		registry = new Registry();
		CMSClientLogger.debug("75002");
		}catch(CSSException e){
			CMSClientLogger.debug("75117");
			CMSClientLogger.error("75119",e);
			throw new IllegalStateException(e);
		}catch(RegistryException r){
			CMSClientLogger.debug("75118");
			CMSClientLogger.error("75120", r);			
			throw new IllegalStateException(r);
		}
		this.sso_token = sso_token;
		this.locale = locale;
		// Unlike the CMSContext constructor, this builds a fresh context from the token and
		// locale; a null locale is stored as is.
		this.cmsContext =  new CMSContext();
		cmsContext.setSSOToken(sso_token);
		cmsContext.setLocale(locale);		
		cmsHelperLocator =  CMSHelperLocator.getInstance();
				
		
		CMSClientLogger.info("95001");
	}

	/**
	 * Returns an instance of CMSClient for the given user token and locale
	 * @param sso_token The user token as obtained from HSS login
	 * @param locale
	 * @return CMSClient
	 * @throws IllegalStateException when the token is refused or the registry can't be opened
	 */
	public static CMSClient getInstance(String sso_token, Locale locale) {
		return new CMSClient(sso_token, locale);
	}

	/**
	 * Returns an instance of CMSClient for the given user token
	 * @param sso_token
	 * @return
	 */
	public static CMSClient getInstance(String sso_token, String host, int port) {
		// Same as the public constructor: host and port are not read.
		return new CMSClient(sso_token, host, port, false);
	}

	/**
	 * 
	 * @param cmsContext
	 * @return
	 * @throws IllegalStateException when the token is refused or the registry can't be opened
	 */
	public static CMSClient getInstance(CMSContext cmsContext) {
		return new CMSClient(cmsContext);
	}

	/**
	 * 
	 * @param sso_token
	 * @throws IllegalStateException when the token is refused or the registry can't be opened
	 */
	public CMSClient(String sso_token, String host, int port, boolean debug) {
		// host, port and debug are not read. The context receives only the token, so setLocale is
		// never called and the locale field stays null.
		try{
		CMSClientLogger.info("95000");
		CMSClientLogger.debug("75000");
		user = cssAuthenticate(sso_token);
		CMSClientLogger.debug("75001",new Object[]{user.getLoginName()});
		registry = new Registry();
		CMSClientLogger.debug("75002");
		}catch(CSSException e){
			CMSClientLogger.debug("75117");
			CMSClientLogger.error("75119",e);
			throw new IllegalStateException(e);
		}catch(RegistryException r){ 
			CMSClientLogger.debug("75118");
			CMSClientLogger.error("75120", r);			
			throw new IllegalStateException(r);
		}
		this.sso_token = sso_token;
		cmsContext =  new CMSContext();
		cmsContext.setSSOToken(sso_token);
		cmsHelperLocator =  CMSHelperLocator.getInstance();			
		
		CMSClientLogger.info("95001");
	}

	/**
	 * This returns CMSClient instance for a given sso_token. 'label' is no longer used in UDCS
	 * @param sso_token
	 * @param host
	 * @param port
	 * @param label
	 * @return
	 */
	public static CMSClient getInstance(String sso_token, String host, int port, String label) {
		// label, host and port are all ignored.
		return new CMSClient(sso_token, host, port, false);
	}

	/**
	 * Returns the CMSContext created 
	 * @return
	 */
	public CMSContext getCmsContext() {
		// Returns the same context object used by all helper calls, not a copy.
		return cmsContext;
	}
	
	
	/**
	 * Creates an admin project 
	 * Throws exception, if the  project with same name already exists
	 * @param projectName
	 * @throws OperationFailedException
	 */
	public void createProject(String projectName) throws OperationFailedException {
		
		// Helpers are fetched from the locator on every call with this client's context, registry,
		// user and provapi. This client keeps no helper reference between calls.
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).createAdminProject(projectName);
		
	}
	
	/**
	 * Creates an admin group with projectName
	 * @param projectName
	 * @param forceCreation If set to 'true', creates the project even if an existing project with similar name exists
	 * @throws OperationFailedException
	 */
	public void createProject(String projectName, boolean forceCreation) throws OperationFailedException {
		
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).createAdminProject(projectName,forceCreation);
		
	}
	

	/**
	 * This adds a set of application ids to the project with projectName.
	 * Throws exception, if
	 * 1. project does not exist
	 * @param projectName
	 * @param appIds
	 * @throws OperationFailedException
	 */
	public void addAppsToProject(String projectName,String[] appIds) throws OperationFailedException {
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).addAppsToAdminProject(projectName,appIds);
		
	}
	
	/**
	 * This adds a app with appId to the project with project name.
	 * If it is successful, it will
	 * 1. Update the "CMS Admin" Project maintained in UDCS with the app
	 * @param projectName
	 * @param appId
	 * @throws OperationFailedException
	 */
	public void addAppToProject(String projectName,String appId) throws OperationFailedException {
		// A single id is wrapped in a one-element array and follows the same path as the batch
		// method.
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).addAppsToAdminProject(projectName,new String[]{appId});
		
	}
	
	/**
	 * This adds  app with appId to the given admin project. If expectedExistence is set to true, it tries to add the app to the 
	 * project only if the app exists (valid app)
	 * For both flags it throws an exception if the app is already available or any other system level failure 
	 * @param projectName
	 * @param appId
	 * @param expectedExistence
	 * @throws OperationFailedException
	 */
	public void addAppToProject(String projectName,String appId,String expectedExistence) throws OperationFailedException {
		// expectedExistence is passed on as a String and is not parsed here.
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).addAppToAdminProject(projectName,appId,expectedExistence);
		
	}
	
	/**
	 * Deletes the project just from UDCS Admin (no applications are involved in the action)
	 * @param projectName
	 * @throws OperationFailedException
	 */
	public void deleteProject(String projectName) throws OperationFailedException{
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).deleteAdminProject(projectName);
	}
	
	/**
	 * Remove the list of apps from the admin project 
	 * @param projectName
	 * @param appIds
	 * @throws OperationFailedException
	 */
	public void removeAppsFromProject(String projectName,String[] appIds) throws OperationFailedException{
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).deleteAppsFromAdminProject(projectName,appIds);
	}

	/**
	 * Remove the application from the admin project 
	 * @param projectName
	 * @param appId
	 * @throws OperationFailedException
	 */
	public void removeAppFromProject(String projectName,String appId) throws OperationFailedException{
		// Uses the same one-element wrapping as addAppToProject.
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).deleteAppsFromAdminProject(projectName,new String[]{appId});
	}
	
	
	
	/**
	 * Gets the list of all project names registered in UDCS for this user  context this CMSClient is created
	 * @return String [] - list of App Group names
	 */
	public String[] getProjects() throws OperationFailedException{
		
		
		return cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).getAdminProjects();
		
	}
	
	/**
	 * This registers the given application without any registration file.
	 * The application is assigned to UDCS Admin Project (CMS Default Project)
	 * If the application is already registered, then it is a no-operation. If the application is an already
	 * existing application, then it is preserved and disassociated.   
	 * @param productCode
	 * @param productName
	 * @param localId
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, String localId) throws OperationFailedException{
		
		// The register overloads differ only in the arguments handed to the registration helper;
		// no checks are made here.
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, localId);
	}
	
	/**
	 * This registers a newer version of the product using unregistered apps in the hidden .register productCode
	 * application group
	 * @param productCode
	 * @param productName
	 * @param localId
	 * @param newProductInstall - true (new install esp for older product version or no product previously registered), false (upgrade install for product version higher than the previous one)
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, String localId,boolean newProductInstall) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, localId,newProductInstall);
	}
	
	/**
	 * This registers the given application with the given registration file 
	 * The application is assigned to UDCS Admin Project (CMS Default Project)
	 * If the application is already registered, then it is a no-operation. If the application is an already
	 * existing application, then it is preserved and disassociated.     
	 * @param productCode
	 * @param productName
	 * @param ins
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, InputStream ins) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, ins);
	}
	
	/**
	 * This registers a newer version of the product and the register file using unregistered apps in the hidden .register productCode
	 * application group
	 * @param productCode
	 * @param productName
	 * @param ins
	 * @param cleanInstall - true (new install esp for older product version or no product previously registered), false (upgrade install for product version higher than the previous one)
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, InputStream ins,boolean cleanInstall) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, ins,cleanInstall);
	}
	
	
	/**
	 * This registers a product and an application in a single call with the given set of properties.
	 * This will benefit the end user who is not interested in application registration, but they want all their 
	 * apps/components by default added to the CMS Default Admin Project 
	 * @param productCode
	 * @param productName
	 * @param productVersion
	 * @param localId
	 * @param propertiesFile
	 */
	public void register(String productCode, String productName, String productVersion, String localId, String propertiesFile) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, productVersion, localId, propertiesFile);
	}

	/**
	 * This registers a product and an application in a single call with the given set of properties.
	 * This will benefit the end user who is not interested in application registration, but they want all their 
	 * apps/components by default added to the CMS Default Admin Project 
	 * This method assumes that the system admin has created "CMS Default project" named from the file 
	 * cms_adm_def_proj.properties which is read as property from UDCS
	 * @param productCode
	 * @param productName
	 * @param productVersion
	 * @param localId
	 * @param ins
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, String productVersion, String localId, InputStream ins) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, productVersion, localId, ins);
	}
	
	
	
	/**
	 * This can be used to register a product and an application in a single shot.
	 * @param productCode
	 * @param productName
	 * @param productVersion
	 * @param localId
	 * @param propertiesFile
	 * @param appName
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, String productVersion, String localId, String propertiesFile, String appName) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, productVersion, localId, propertiesFile, appName);
	}

	/**
	 * This can be used to register a product and an application in a single shot.
     * This method assumes that the system admin has created "CMS Default project" named from the file 
	 * cms_adm_def_proj.properties which is read as property from UDCS
	 * @param productCode
	 * @param productName
	 * @param productVersion
	 * @param localId
	 * @param ins
	 * @param displayAppName
	 * @throws OperationFailedException
	 */
	public void register(String productCode, String productName, String productVersion, String localId, InputStream ins, String displayAppName) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).register(productCode, productName, productVersion, localId, ins, displayAppName);
	}
	
	
	/**
	 * Creates an admin application (needs an existing product as its pre-requisite)
	 * @param productCode
	 * @param productName
	 * @param localId
	 * @param appDisplayName
	 * @throws OperationFailedException
	 */
	public void createApplication(String productCode, String productName, String localId, String appDisplayName) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).createApplication(productCode, productName, localId, appDisplayName);
	}
	
	
	/**
	 * This is a product de-registration and App de-registration where
	 * 1. All applications under the old product are disassociated from the product and the apps are still available even post product de-registration
	 * in UDCS registry. Also in "CMS Default Project" 
	 * 2. The product is removed from the UDCS registry
	 * If the product is not available, then it does no operation
	 * If the application is not available, then it is a no-operation
	 * 
	 * @param productCode
	 * @param localId
	 * @throws OperationFailedException
	 */
	public void deRegister(String productCode, String localId) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).deRegister(productCode, localId);
	}
	
	/**
	 * This disassociates an application with appId from productCode. This is similar to product unregister,
	 * except that
	 * 1. The product remains unaffected as an entity
	 * 2. The applications is possibly registered with the 'localId' based appId in UDCS registry under product/app hierarchy as a top-level application    
	 * @param productCode
	 * @param localId
	 * @param appId
	 * @throws OperationFailedException
	 */
	public void deRegister(String productCode, String localId,String appId) throws OperationFailedException{
		cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).deRegister(productCode, localId,appId);
	}
	
	/**
	 * This disassociates an application that is registered with productCode and localId. 
	 * If removeFromProject is true, the app is first removed from its associated project (if there is one)
	 * @param productCode
	 * @param localId
	 * @param appId
	 * @param removeFromProject if set to 'true', app is deleted from the project
	 * @throws OperationFailedException
	 */
	public void deRegister(String productCode, String localId,String appId,boolean removeFromProject) throws OperationFailedException{
		
		// Project removal happens first. If it throws, the deregistration call below is never
		// reached.
		if(removeFromProject){
			// The project lookup uses the id built by getAppId from productCode and localId, not
			// the appId argument.
			String projectAppId = getAppId(productCode, localId);
			String projectId = getProjectForApplication(projectAppId);
			
			// A null, empty or blank project id skips the removal step.
			if(projectId!=null && !(projectId.trim().equals(""))){
				removeAppFromProject(projectId, projectAppId);
			}
			
		}
		
		deRegister(productCode, localId, appId);
	}
	
	
	/**
	 * Get the Application Id from the product code and localId
	 * @param productCode
	 * @param localId
	 * @return
	 */
	private String  getAppId(String productCode, String localId){
		// Stays null when either argument is null. The caller then looks up a project with a null
		// id.
		String appId = null;
		
		if(productCode!=null && localId!=null){
			// productCode must contain "-". Without it, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException. Only the part before the first "-" is kept, so
			// "abc-2" with localId "x" gives "abc:x".
			String prodPrefix = productCode.substring(0,productCode.indexOf("-"));
			appId = prodPrefix+":"+localId;
		}
		
		return appId;
	}
	
	
	/**
	 * Check for the product existance
	 * @param productCode
	 * @throws OperationFailedException
	 * @deprecated
	 */
	public boolean doesProductExists(String productCode) throws OperationFailedException
	{
		// The deprecated spelling only delegates, so both names always give the same answer.
		return doesProductExist(productCode);
	}
	
	/**
	 * Checks for the Product existance
	 * @param productCode
	 * @throws OperationFailedException
	 */
	public boolean doesProductExist(String productCode) throws OperationFailedException
	{
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).doesProductExist(productCode);
	}


	/**
	 * Check for application exists
	 * @param productCode
	 * @param localId
	 * @throws OperationFailedException
	 * @deprecated
	 */
	public boolean doesApplicationExists(String productCode, String localId) throws OperationFailedException {
		// The deprecated spelling only delegates to doesApplicationExist.
		return doesApplicationExist(productCode,localId);
	}	
		
	/**
	 * Checks for the existence of application in UDCS
	 * @param productCode
	 * @param localId
	 * @throws OperationFailedException
	 */
	public boolean doesApplicationExist(String productCode, String localId) throws OperationFailedException {
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).doesApplicationExist( productCode, localId);
	}	
	
	

	/**
	 * This renames the project identified by projectName to the newer display name given by newName 
	 * @param projectName
	 * @param newName
	 * @throws OperationFailedException
	 */
	public void renameProject(String projectName,String newName) throws OperationFailedException
	{
		cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).renameProject(projectName, newName);
	}
	
	
	/**
	 * This renames the App identified by 'appId' to the newer 'displayName' 
	 * @param appId
	 * @param displayName
	 * @throws OperationFailedException
	 */
	public void renameApplication(String appId,String displayName) throws OperationFailedException
	{
		cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).renameApplication(appId, displayName);
	}
	
	
		
		
	/**
	 * Returns the file object for the product registration
	 * @param productCode
	 * @return java.io.File
	 * @throws OperationFailedException
	 */
	public File getProductRegistrationFile(String productCode) throws OperationFailedException
	{	
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getProductRegistrationFile(productCode);
	}
	
	/** 
	 * Returns the register file for the given product as array of bytes
	 * @param productCode
	 * @return byte[] - return array of bytes corresponding to the xml structured register file object
	 * @throws OperationFailedException
	 */

	public byte[] getProductRegistrationFileInBytes(String productCode) throws OperationFailedException
	{
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getProductRegistrationFileInBytes(productCode);
	}

	
	/**
	 * Returns the file object for the application registration
	 * @param productCode
	 * @param localID
	 * @return
	 * @throws OperationFailedException
	 */
	public File getApplicationRegistrationFile(String productCode, String localID) throws OperationFailedException
	{		
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getApplicationRegistrationFile(productCode, localID);
	}		
	
	/** 
	 * Returns the register file for the given application as array of bytes
	 * @param productCode
	 * @param localID
	 * @return byte[] - return array of bytes corresponding to the xml structured register file object
	 * @throws OperationFailedException
	 */

	public byte[] getApplicationRegistrationFileInBytes(String productCode, String localID) throws OperationFailedException
	{
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getApplicationRegistrationFileInBytes(productCode, localID);
	}

	
	/**
	 * Returns a file object containing the logically segregated view of the superapp out 
	 * of the register file corresponding to product.
	 * @param productCode
	 * @param localId - localId identifying the app in the product
	 * @return
	 * @throws OperationFailedException
	 */
	public File getRegistrationFile(String productCode, String localId) throws OperationFailedException
	{
		
		// useContent defaults to false here.
		return getRegistrationFile(productCode,localId,false);
	}	
	
	/** 
	 * Returns the register file (individual application specific or super application) for the given product as array of bytes
	 * @param productCode
	 * @param localId
	 * @return byte[] - return array of bytes corresponding to the xml structured register file object
	 * @throws OperationFailedException
	 */

	public byte[] getRegistrationFileInBytes(String productCode, String localId) throws OperationFailedException
	{
		// The second helper argument is always null here and in getRegistrationFile, so only
		// productCode and localId select the file.
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getRegistrationFileInBytes(productCode, null, localId);
	}

	
	/**
	 * Returns a file object containing the logically segregated view of the superapp out 
	 * of the register file corresponding to product.
	 * @param productCode
	 * @param localId - localId identifying the app in the product
	 * @param useContent 
	 * @return
	 * @throws OperationFailedException
	 */
	public File getRegistrationFile(String productCode, String localId,boolean useContent) throws OperationFailedException
	{
		return cmsHelperLocator.getRegistrationHelper(cmsContext, registry, user, provapi).getRegistrationFile(productCode, null, localId,useContent);
	}	
	
	/**
	 * Stores a file in the product registry folder
	 * @param productCode
	 * @param fileName - valid fileName with no relative paths
	 * @param ins - file content
	 * @throws OperationFailedException
	 */
	public void storeProductFile(String productCode, String fileName, InputStream ins) throws OperationFailedException{
		// No file name or path check is made here; fileName goes to the product helper as given.
		cmsHelperLocator.getProductHelper(cmsContext,registry, user, provapi).saveFileInProduct(productCode, fileName, ins);
	}
	
	/**
	 * Gets a file from the product registry folder
	 * @param productCode
	 * @param fileName - valid fileName with no relative paths
	 * @return InputStream
	 * @throws OperationFailedException
	 */
	public InputStream getProductFile(String productCode, String fileName) throws OperationFailedException{
		return cmsHelperLocator.getProductHelper(cmsContext,registry, user, provapi).getFileInProduct(productCode, fileName);
	}
	
	
	/**
	 * This removes an existing file from the product registry folder
	 * @param productCode
	 * @param fileName - valid file name with no relative path
	 * @throws OperationFailedException
	 */
	public void removeProductFile(String productCode, String fileName) throws OperationFailedException{
		cmsHelperLocator.getProductHelper(cmsContext,registry, user, provapi).removeFileFromProduct(productCode, fileName);
	}
	
	
	/**
	 * This checks for the existence of the given project
	 * @param projectName
	 * @return
	 * @throws OperationFailedException
	 */
	public boolean doesProjectExist(String projectName) throws OperationFailedException{
		return cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).doesProjectExist(projectName);
	}
	
		
	/**
	 * This checks for the existence of the application in the given admin project
	 * @param appId
	 * @param projectName
	 * @param productCode
	 * @return
	 * @throws OperationFailedException
	 */
	public boolean doesAppExistInProject(String appId,String projectName, String productCode) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).doesAppExistInProject(appId,projectName, productCode);
	}

	
	
	/**
	 * Gets the project name corresponding to the given id
	 * @param appId
	 * @return
	 * @throws OperationFailedException
	 */
	public String getProjectNameByID(String appId) throws OperationFailedException{
		return cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).getProjectNameByID(appId);
    }
	
	
	/**
	 * Gets the project id corresponding to the given application
	 * @param appId
	 * @return
	 * @throws OperationFailedException
	 */
	public String getProjectForApplication(String appId) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getProjectForApplication(appId);
		
	}
	
	/**
	 * This gets the name of the application associated with productCode and localId.
	 * @param productCode - product namespace
	 * @param localId -  local id (unique within this product namespace)
	 * @return StrAppName
	 * @throws OperationFailedException
	 */
	public String getAppNameByID(String productCode, String localId) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getAppNameByID(productCode, localId);
    }

	/**
	 * This gets the name of the application with the given appId.
	 * @param appId
	 * @return StrAppName
	 * @throws OperationFailedException
	 */
	public String getAppNameByID(String appId) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getAppNameByID(appId);
    }
	
	
	
	/**
	 * This gets the application resource for the given product code, localId and appId.
	 * @param strProdCode - product namespace
	 * @param localId -  local id (unique within this product namespace)
	 * @param appId - unique applicationId
	 * @return ApplicationResource
	 * @throws OperationFailedException
	 */
	public ApplicationResource getApplicationResource(String strProdCode, String localId, String appId) throws OperationFailedException {
		
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getApplicationResource( strProdCode, localId, appId);
	}
	
		
	
	
	/**
	 * This gets the id of the application associated with productCode, localId and application name.
	 * @param strProdCode - product namespace
	 * @param strLocalId -  local id (unique within this product namespace)
	 * @param strAppName - application name
	 * @return StrAppID
	 * @throws OperationFailedException
	 */
	public String getApplicationId(String strProdCode,String strLocalId , String strAppName) throws OperationFailedException {

		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getApplicationId(strProdCode, strLocalId, strAppName);
	}
	
	/**
	 * This gets a list of all products registered with UDCS 
	 * @return ProductResource []
	 * @throws OperationFailedException
	 */
	public ProductResource [] getProducts() throws OperationFailedException{
		
		return cmsHelperLocator.getProductHelper(cmsContext, registry, user, provapi).getProducts();
	}
	
	/**
	 * Calls the helper's getProduct, while getProductByCode calls getProductbyCode, so the two go
	 * through different helper methods.
	 */
	public ProductResource getProduct(String productCode) throws OperationFailedException
	{
		return cmsHelperLocator.getProductHelper(cmsContext, registry, user, provapi).getProduct(productCode);
	}
	
	
	
	
	
	/**
	 * Returns the list of projects for the given user context
	 * @return ProjectResource [] - list of projects
	 */
	public ProjectResource [] getProjectResources() throws OperationFailedException{
		return cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).getProjectResources();
	}
	
		
	/**
	 * This gets a list of all applications or a logical views of application groups registered with UDCS 
	 * @return ApplicationResource []
	 * @throws OperationFailedException
	 */
	public ApplicationResource [] getApplications() throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getApplications();
	}
	
	/**
	 * Gets the list of applications found for the given project
	 * @param projectName
	 * @return
	 * @throws OperationFailedException
	 */
	public ApplicationResource []getAppsInProject(String projectName) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getAppsInProject(projectName);
	}

	

	/**
	 * Gets the list of applications found for the given product
	 * @param productCode
	 * @return
	 * @throws OperationFailedException
	 */
	public ApplicationResource []getAppsInProduct(String productCode) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getAppsInProduct(productCode);
	}
	
	
	
	/**
	 * Gets the Project corresponding to given name.
	 * @param projectName
	 * @return
	 * @throws OperationFailedException
	 */
	public ProjectResource getProjectByName(String projectName) throws OperationFailedException{
		return cmsHelperLocator.getAdminProjectHelper(cmsContext, registry, user, provapi).getProjectByName(projectName);
	}
	

	/**
	 * This returns the names of all registration files under a given product
	 * @param productCode
	 * @return String [] with the file names
	 * @throws OperationFailedException
	 */
	public String [] getRegistrationFilesInProduct(String productCode) throws OperationFailedException{
		return cmsHelperLocator.getProductHelper(cmsContext, registry, user, provapi).getRegistrationFilesInProduct(productCode);
	}
	
	
	
	/**
	 * This method sets the value of the given property corresponding to existing the applications 
	 * (or a group of them). The service creates custom application properties if it does not exist the property (propertyName) specified below
	 * @param productCode - Mandatory
	 * @param localId - Mandatory
	 * @param propertyName - Mandatory 
	 * @param propertyValue Pass NULL to remove it
	 * @throws OperationFailedException
	 */
	public void setApplicationProperty(String productCode, String localId, String propertyName, String propertyValue) throws OperationFailedException{
		cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).setApplicationProperty(productCode, localId, propertyName, propertyValue);
	}
	
	/**
	 * This method gets the value application property mentioned by the propertyName
	 * @param productCode
	 * @param localId
	 * @param propertyName
	 * @return
	 * @throws OperationFailedException
	 */
	public PropertyValue getApplicationProperty(String productCode, String localId, String propertyName) throws OperationFailedException{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getApplicationProperty(productCode, localId, propertyName);
	}

	
	public ProductResource getProductByCode(String productCode) throws OperationFailedException
	{
		return cmsHelperLocator.getProductHelper(cmsContext, registry, user, provapi).getProductbyCode(productCode);
	}
	
	
	// hss code goes below 
	// return type is an object which contains the user name
	private CSSUserIF cssAuthenticate(String sso_token) throws CSSException {
		
		// Must run first because it assigns css, which authenticateToken is called on.
		initializeCSS();
		// The options map is empty; only the token is passed for authentication.
		HashMap options = new HashMap();		
		try {
			 
			// Also assigns the user field, so the constructors' assignment of the return value
			// stores the same object.
			user = css.authenticateToken(options, sso_token);	
		} catch (CSSException e) {
			// Rethrown unchanged; the constructors turn it into IllegalStateException.
			throw e;
		}

		return user ;
	}
	
	private void initializeCSS() throws CSSException
	{
		// Empty options and a null second argument go to CSSSystem.getInstance, and the same empty
		// map goes to getUserProvisioningAPI.
		HashMap options = new HashMap() ;
		try{
			// Runs on every CMSClient construction, so each client obtains the CSS system, API and
			// provisioning API again.
			system = CSSSystem.getInstance(options, null);
			css = system.getCSSAPI();
			provapi = css.getUserProvisioningAPI(options);
		}catch(CSSException e){
			 // Writes to standard output as well as rethrowing, and the constructor then also logs
			 // the failure through CMSClientLogger.
			 System.out.println("Authentication failed " + e.getMessage());
			 throw e;
		}
		
	}
	
	public String getComponentId(String productCode, String localId) throws OperationFailedException
	{
		return cmsHelperLocator.getApplicationHelper(cmsContext, registry, user, provapi).getComponentId( productCode, localId);
	}
}
