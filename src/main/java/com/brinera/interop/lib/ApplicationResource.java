package com.brinera.interop.lib;

import com.brinera.hit.registry.Component;
import com.brinera.interop.lib.helper.RegistryHelper;

/**
 * This class is used to represent the various type of application that the CMS
 * Client handles.
 * 
 */

public class ApplicationResource extends Resource {

	public ApplicationResource(Component appComp, RegistryHelper regHelper) {
		super(appComp, regHelper);
	}

	/**
	 * Returns the Product code associated with this application
	 * 
	 * @return String
	 */
	public String getProductCode() {
		return component.getPropertyValue("productCode");
	}

	/**
	 * Returns the localID or the application identifier for the application
	 * 
	 * @return String
	 */
	public String getApplicationID() {
		return component.getPropertyValue("localID");
	}

	
	/**
	 * Returns the name of the product for this application
	 * 
	 * @return String
	 * @throws OperationFailedException
	 */
	public String getProductName() throws OperationFailedException {
		return component.getPropertyValue("product_name");
	}


	/**
	 * Returns the project Id of the application
	 * 
	 * @return String
	 * @throws OperationFailedException
	 */
	public String getProjectId() throws OperationFailedException {
		return component.getPropertyValue("admin_project_id");
	}

	
	/**
	 * Returns the owner of the app
	 * 
	 * @return String
	 * @throws OperationFailedException
	 */
	public String getOwner() throws OperationFailedException {
		return component.getPropertyValue("owner");
	}

	/**
	 * Returns the name of the registration file
	 * 
	 * @return String
	 * @throws OperationFailedException
	 */

	public String getRegisterFileName() throws OperationFailedException {
		try{
			return component.getPropertyValue("register_file");
		}catch(Exception e){
		// Only the message is kept; the original exception is not attached as a cause.
		throw new OperationFailedException(e.getLocalizedMessage());	
		}
	}

	/**
	 * Tells if it is a registered app component
	 * 
	 * @return boolean
	 * @throws OperationFailedException
	 */
	public boolean isRegisteredApp() throws OperationFailedException {
		// Always true; no component property is consulted.
		return true;

	}

	/**
	 * Tells whether we have assigned an app component to the project
	 * 
	 * @return boolean
	 */
	public boolean isAssignedApp() {
		return true;

	}

	/**
	 * Tells if it is a hidden app
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isHidden() {
		// Always false for applications, whatever the component holds.
		return false;

	}

	/**
	 * Returns the version of the product
	 * 
	 * @return String
	 * @throws OperationFailedException
	 */
	public String getProductVersion() throws OperationFailedException {
		return component.getPropertyValue("version");

	}

	public String getId() {
		// Uses the full product code: "abc-2" with localID "x" gives "abc-2:x". CMSClient.getAppId
		// keeps only the part before "-" and gives "abc:x".
		return this.getProductCode() + ":" + this.getApplicationID();

	}

	@Override
	public String getName(){
		// The name is the component id, while the display name is the component's own name.
		// setProperty("displayname") changes only the display name.
		return component.getId();
		
	}
	
	@Override
	public String getDisplayName(){
		return component.getName();
		
	}
	
	@Override
	public void setProperty(String propertyName,String propertyValue) {
		// This is an exact, case-sensitive match, and a null propertyName throws
		// NullPointerException. "displayname" renames the component instead of storing a property.
		if(propertyName.equals("displayname")){
			component.setName(propertyValue);
			
		}else{
		component.setPropertyValue(propertyName, propertyValue);
		}
		// The whole component is stored after either change, so each call is one registry write.
		regHelper.storeComponent(component);	
	}

}
