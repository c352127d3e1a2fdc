/*
 * Application operations against the registry: each public method logs an entry code, validates
 * its arguments, builds a registry key and delegates to the inherited regHelper. Keys have the
 * form localId.productCode. They come either from a colon-form ID through getCMSAppName (ABC:app1
 * becomes app1.ABC) or from a local ID plus a product name whose code is the part before its last
 * hyphen. Validation runs between log codes 95002 and 95003, so a failed check throws
 * OperationFailedException with PRECONDITION_ERROR before any registry call. All error texts come
 * from the cmsClientMessageResources chosen by the base constructor.
 */
package com.brinera.interop.lib.helper;

import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.ApplicationResource;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.PropertyValue;
import com.brinera.interop.lib.SDKConstants;
import com.brinera.interop.lib.util.ClientUtil;

/**
 * Depends on regHelper and cmsClientMessageResources, both assigned in the CMSClientHelper
 * constructor before any method here can run.
 */
public class ApplicationHelper extends CMSClientHelper {

    public ApplicationHelper(CMSContext cmsContext, Registry registry, CSSUserIF user, CSSUserProvisioningAPIIF provapi) throws OperationFailedException {
        super(cmsContext, registry, user, provapi);
    }

    /**
     * localApplicationID must be in colon form such as ABC:app1, because getCMSAppName turns it
     * into the registry name app1.ABC. The display name must be non-null and non-empty, and it is
     * checked after the ID.
     */
    public void renameApplication(String localApplicationID , String displayName) throws OperationFailedException {

        CMSClientLogger.info("95013",new Object[] { localApplicationID,displayName});

        CMSClientLogger.info("95002");
        this.validateInput(localApplicationID);
        CMSClientLogger.info("95003");
        if ( displayName == null || displayName.length() == 0 ) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.displayName.required"));
        }

        String cmsApplicationName = getCMSAppName(localApplicationID);

        regHelper.renameApplication(cmsApplicationName, displayName);

        CMSClientLogger.info("95031");
    }

    /**
     * Projects are looked up as registry application groups: the colon-form ID is converted with
     * getCMSAppName and the group holding that application is returned.
     */
    public String getProjectForApplication(String localApplicationID) throws OperationFailedException {

        CMSClientLogger.info("95046", new Object[] { localApplicationID});

        String appGroupName = "";

        CMSClientLogger.info("95002");
        this.validateInput(localApplicationID);
        CMSClientLogger.info("95003");

        appGroupName = regHelper.getAppGroupForApp(getCMSAppName(localApplicationID) );

        CMSClientLogger.info("95047", new Object[] {  localApplicationID ,  appGroupName });

        return appGroupName;
    }

    public boolean doesAppExistInProject(String projectName, String productName, String localApplicationID) throws OperationFailedException {

        CMSClientLogger.info("95042", new Object[] { localApplicationID ,projectName });

        CMSClientLogger.info("95002");
        // Because this class overrides the three-argument validateInput, the call dispatches to
        // that override rather than the base check. projectName gets the one-argument non-empty
        // check, the code that ClientUtil.getProductCode takes from productName must contain no
        // dot, and localApplicationID must be non-empty.
        this.validateInput(projectName, productName, localApplicationID);
        CMSClientLogger.info("95003");

        String productCode = ClientUtil.getProductCode(productName);

        // The key joins the local ID and the product code with a dot, so app1 with code ABC is
        // checked as app1.ABC.
        boolean flag = regHelper.doesAppExistInProject(projectName, localApplicationID + "." + productCode);

        CMSClientLogger.info("95042", new Object[] { localApplicationID , projectName , Boolean.valueOf(flag) });

        return flag;

    }

    public String getAppNameByID(String productName ,String localApplicationID ) throws OperationFailedException {

        CMSClientLogger.info("95048", new Object[] { localApplicationID });

        String applicationName = "";

        CMSClientLogger.info("95002");
        this.validateInput(productName, localApplicationID);
        CMSClientLogger.info("95003");

        // The two-argument validateInput has already required a hyphen, so lastIndexOf cannot
        // return -1 here. For example, ABC-1 yields code ABC, and with app1 the lookup key is
        // app1.ABC.
        String prodCode = productName.substring(0, productName.lastIndexOf("-"));
        String aID = localApplicationID + "." + prodCode;

        applicationName = regHelper.getApplication(aID).getName();

        CMSClientLogger.info("95049", new Object[] { applicationName, localApplicationID });

        return applicationName;
    }

    public String getAppNameByID(String cmsApplicationID) throws OperationFailedException {

        CMSClientLogger.info("95048", new Object[] { cmsApplicationID });

        String applicationName = "";

        CMSClientLogger.info("95002");
        this.validateInput(cmsApplicationID);
        CMSClientLogger.info("95003");

        // Trimmed only after the length check, then converted from colon form, so ABC:app1 is
        // looked up as app1.ABC.
        String cmsAppID = cmsApplicationID.trim();
        String cmsAppName = getCMSAppName(cmsAppID);

        applicationName = regHelper.getApplication(cmsAppName).getName();

        CMSClientLogger.info("95049", new Object[] { applicationName, cmsAppID });

        return applicationName;
    }

    /**
     * Sets an application property.
     */
    public void setApplicationProperty(String localApplicationID, String productName, String propertyName, String propertyValue) throws OperationFailedException {

        CMSClientLogger.info("95066", new Object[] { propertyName, localApplicationID });

        CMSClientLogger.info("95002");
        // Runs validate for the ID, code and property name, then requires a non-empty property
        // value.
        this.validateInput(localApplicationID, productName, propertyName, propertyValue);
        CMSClientLogger.info("95003");

        // Unlike getAppNameByID, productName is appended as it stands, so it must already be a
        // product code; validate has rejected any value that contains a dot.
        String aID = localApplicationID + "." + productName;

        regHelper.setProperty(ComponentType.APPLICATION,aID, propertyName, propertyValue);

        CMSClientLogger.info("95067", new Object[] { propertyName, localApplicationID });
    }

    /**
     * Gets an application property.
     * Returns the value of the specified property as a PropertyValue object.
     */
    public PropertyValue getApplicationProperty(String localApplicationID, String productName, String propertyName)
        throws OperationFailedException {

        CMSClientLogger.info("95068", new Object[] { propertyName });

        String propVal = "";

        CMSClientLogger.info("95002");
        // Same checks as setApplicationProperty except the property-value requirement, since a
        // read supplies no value.
        this.validate(localApplicationID, productName, propertyName);
        CMSClientLogger.info("95003");

        String aID = localApplicationID + "." + productName;

        propVal = regHelper.getProperty(aID, propertyName);
        // get property value

        CMSClientLogger.info("95069");

        PropertyValue propertyValue = new PropertyValue(propertyName, propVal);
        return propertyValue;
    }

    public String getApplicationId(
        String applicationName,
        String cmsProductCode,
        String cmsProjectName)
        throws OperationFailedException {

        CMSClientLogger.info("95050", new Object[] { applicationName });

        String applicationId = "";

        CMSClientLogger.info("95002");
        // validateParam takes the code first: the code must contain no dot, and the application
        // name and project name must both be non-empty.
        this.validateParam(cmsProductCode, applicationName, cmsProjectName);
        CMSClientLogger.info("95003");

        applicationId = regHelper.getApplicationId(applicationName, cmsProductCode, cmsProjectName);

        CMSClientLogger.info("95051", new Object[] { applicationId, applicationName });

        return applicationId;
    }

    public ApplicationResource[] getApplications() throws OperationFailedException {

        CMSClientLogger.info("95058");

        // No arguments, so there is nothing to validate and the registry is asked for every
        // application directly.
        ApplicationResource[] appResources = regHelper.getApplications();

        CMSClientLogger.info("95059");

        return appResources;
    }

    public ApplicationResource[] getAppsInProject(String cmsProjectName) throws OperationFailedException {

        ApplicationResource[] appResources = null;

        CMSClientLogger.info("95060", new Object[] { cmsProjectName });

        CMSClientLogger.info("95002");
        this.validateProjectName(cmsProjectName);
        CMSClientLogger.info("95003");

        // A project name is looked up as an application group, matching the mapping
        // getProjectForApplication uses in reverse.
        appResources = regHelper.getAppsInAppGroup(cmsProjectName);

        CMSClientLogger.info("95061", new Object[] { cmsProjectName });

        return appResources;

    }

    public ApplicationResource[] getAppsInProduct(String cmsProductCode) throws OperationFailedException {

        ApplicationResource[] appResources = null;

        CMSClientLogger.info("95062", new Object[] { cmsProductCode });

        CMSClientLogger.info("95002");
        // Only codes containing a dot are rejected; an empty code passes on to the registry
        // lookup.
        this.validatePCode(cmsProductCode);
        CMSClientLogger.info("95003");

        appResources = regHelper.getApplicationByProduct(cmsProductCode);

        CMSClientLogger.info("95062", new Object[] { cmsProductCode });

        return appResources;
    }

    /**
     * Scans every application in the project's group and returns the first whose local ID and
     * product code both match. For app1 with ABC, an entry app1 with XYZ is skipped. When nothing
     * matches, it throws RESOURCE_DOES_NOT_EXISTS instead of returning null.
     */
    public ApplicationResource getApplicationResource(
        String localApplicationID,
        String cmsProductCode,
        String cmsProjectName)
        throws OperationFailedException {

        CMSClientLogger.info("95070", new Object[] { localApplicationID, cmsProjectName });

        CMSClientLogger.info("95002");
        this.validateParam(cmsProductCode, localApplicationID, cmsProjectName);
        CMSClientLogger.info("95003");

        ApplicationResource[] appResources = regHelper.getAppsInAppGroup(cmsProjectName);
        for (int i = 0; i < appResources.length; i++) {
            // localApplicationID can be the receiver of equals because validateParam confirmed it
            // non-empty. cmsProductCode is non-null too, since validatePCode already called
            // indexOf on it.
            if (localApplicationID.equals(appResources[i].getApplicationID())
                && cmsProductCode.equals(appResources[i].getProductCode())) {
                CMSClientLogger.info("95071", new Object[] { localApplicationID, cmsProjectName });
                return appResources[i];
            }
        }
        throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS,
                                           cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
    }

    /**
     * The basic non-empty check for a local application ID, reused by the two-argument
     * validateInput and by validate.
     */
    private void validateInput(String localApplicationID) throws OperationFailedException {
        if (localApplicationID == null || localApplicationID.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.localId.required"));
        }
    }

    private void validateProjectName(String projName) throws OperationFailedException {
        if (projName == null || projName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.projectName.required"));
        }
    }

    /**
     * Only the presence of a dot is tested. An empty code passes, and a null code fails with
     * NullPointerException from indexOf.
     */
    private void validatePCode(String productCode) throws OperationFailedException {

        if (productCode.indexOf(".") != -1) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                               cmsClientMessageResources.getMessage("error.invalidProductCode") +
                                               productCode);
        }
    }

    /**
     * Checks in order: the ID is non-empty, productName is non-empty, productName contains a
     * hyphen, and the text before the last hyphen has no dot. ABC-1 passes, ABC fails as an
     * invalid name, and A.B-1 fails as an invalid code A.B.
     */
    private void validateInput(String productName, String appID) throws OperationFailedException {

        this.validateInput(appID);

        if (productName == null || productName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.productName.required"));
        } else {
            int index = productName.lastIndexOf("-");
            if (index == -1) {
                throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                                   cmsClientMessageResources.getMessage("error.invalidProductName"));
            } else {
                String prodCode = productName.substring(0, index);
                if (prodCode.indexOf(".") != -1) {
                    throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                                       cmsClientMessageResources.getMessage("error.invalidProductCode") +
                                                       prodCode);
                }
            }
        }

    }


    /**
     * Adds a non-empty property-value requirement on top of validate.
     */
    private void validateInput(String localApplicationID, String productName, String propertyName,
                               String propertyValue) throws OperationFailedException {

        this.validate(localApplicationID, productName, propertyName);

        if (propertyValue == null || propertyValue.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                               cmsClientMessageResources.getMessage("error.propertyValue.required"));
        }
    }

    /**
     * Overrides the base three-argument check, so the arguments mean what the callers pass. In
     * doesAppExistInProject they are project, product name and local ID: the first gets the
     * one-argument non-empty check, the second must give a dot-free code through
     * ClientUtil.getProductCode, and the third must be non-empty.
     */
    @Override
    public void validateInput(String productName, String appID, String propName) throws OperationFailedException {

        this.validateInput(productName);

        String productCode = ClientUtil.getProductCode(appID);
        this.validatePCode(productCode);

        if (propName == null || propName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.propertyName.required"));
        }
    }

    /**
     * The local ID must be non-empty, productName is treated as a code that may not contain a dot,
     * and the property name must be non-empty.
     */
    private void validate(String localApplicationID, String productName,
                          String propertyName) throws OperationFailedException {

        this.validateInput(localApplicationID);

        this.validatePCode(productName);

        if (propertyName == null || propertyName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.propertyName.required"));
        }
    }

    /**
     * The code is checked first, then the application name, then the project name, so the first
     * failing argument determines the message.
     */
    private void validateParam(String productCode, String applicationName,
                               String projectName) throws OperationFailedException {
        this.validatePCode(productCode);

        if (applicationName == null || applicationName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.localId.required"));
        } else if (projectName == null || projectName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                               cmsClientMessageResources.getMessage("error.projectName.required"));
        }
    }


    /**
     * Same validation and key derivation as getAppNameByID with a product name, but returns the
     * component's ID instead of its name and logs no entry or exit codes beyond the validation
     * pair.
     */
    public String getComponentId(String productName, String localComponentID)
        throws OperationFailedException {

        String compID = "";

        CMSClientLogger.info("95002");
        this.validateInput(productName, localComponentID);
        CMSClientLogger.info("95003");

        String prodCode = productName.substring(0, productName.lastIndexOf("-"));
        String aID = localComponentID + "." + prodCode;

        compID = regHelper.getApplication(aID).getId();

        return compID;
    }

}
