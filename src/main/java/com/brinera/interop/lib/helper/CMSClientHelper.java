/*
 * Common base for the registry helpers. The constructor takes the SSO token and locale from the
 * CMSContext, chooses localized message resources, and obtains the RegistryHelper that subclasses
 * call through regHelper. It also provides the colon-to-dot application name conversion, a
 * substring blacklist test, and a shared three-argument input check. Subclass methods rely on
 * regHelper and cmsClientMessageResources, both assigned only in this constructor.
 */
package com.brinera.interop.lib.helper;

import com.brinera.css.CSSAPIIF;
import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.i18n.CMSClientMessageResources;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.SDKConstants;

import java.util.Locale;

public class CMSClientHelper {

    protected String sso_token;
    protected CMSContext cmsContext;
    protected CMSClientMessageResources cmsClientMessageResources;
    protected Locale locale;
    /**
     * Becomes "en" when the context has no locale, otherwise Locale.toString(), for example fr_FR.
     */
    protected String language = "";
    protected Registry registry = null;
    protected RegistryHelper regHelper;

    protected CSSUserIF cssUser;
    protected CSSAPIIF cssInstance;
    protected CSSUserProvisioningAPIIF provapi;

    public CMSClientHelper(CMSContext cmsContext, Registry registry, CSSUserIF user, CSSUserProvisioningAPIIF provapi) {

        this.sso_token = cmsContext.getSSOToken();
        this.cmsContext = cmsContext;
        this.locale = cmsContext.getLocale();
        this.registry = registry;

        this.cssUser = user;
        this.provapi = provapi;

        if (locale == null) {
            cmsClientMessageResources = CMSClientMessageResources.getInstance();
            language = "en";
        } else {
            cmsClientMessageResources = CMSClientMessageResources.getInstance(locale);
            language = locale.toString();
        }

        // Obtained after the message resources are chosen, because they are passed to
        // RegistryHelper.getInstance.
        regHelper = RegistryHelper.getInstance(registry, user, provapi, cmsClientMessageResources);
    }

    /**
     * Splits at the first colon and reverses the parts around a dot, so ABC:app1 gives app1.ABC
     * and ABC:x:y gives x:y.ABC. An ID without a colon yields an empty string instead of throwing.
     */
    protected String getApplicationName(String applicationID) {
        String application = "";

        int firstIndex = applicationID.indexOf(":");

        if (firstIndex != -1) {

            String productCode = applicationID.substring(0, firstIndex);
            String appName = applicationID.substring(firstIndex + 1, applicationID.length());

            application = appName + "." + productCode;
        }
        return application;
    }

    /**
     * Trims each ID before converting it. The result has the same length and order as the input,
     * with an empty string for any entry that lacks a colon.
     */
    protected String[] getApplicationNames(String[] applicationID) {

        String[] components = new String[applicationID.length];

        for (int i = 0; i < applicationID.length; i++) {

            String appID = applicationID[i].trim();

            components[i] = getApplicationName(appID);

        }
        return components;
    }

    /**
     * Returns true on the first entry that occurs anywhere in str as a substring. An empty
     * charsToMap returns false, while an empty string inside it matches any str, because
     * indexOf("") is 0.
     */
    protected boolean isUnallowedCharFound(String str, String[] charsToMap) {
        boolean isUnallowedCharFound = false;
        for (int i = 0; i < charsToMap.length; i++) {
            String chars = charsToMap[i];
            int index = str.indexOf(chars);
            if (index > -1) {
                isUnallowedCharFound = true;
                break;
            }
        }
        return isUnallowedCharFound;
    }


    /**
     * Same mapping as getApplicationName (ABC:app1 gives app1.ABC), but a colon is required:
     * without one, indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public String getCMSAppName(String appID) {
        int hcIndex = appID.indexOf(":");

        String productCode = appID.substring(0, hcIndex);
        String localId = appID.substring(hcIndex+1);

        return localId + "." + productCode;
    }

    /**
     * Checks in order that the project is non-empty, the product name is non-empty and contains a
     * hyphen, the part before the last hyphen has no dot, and the ID is non-empty.
     * ApplicationHelper overrides this method, so a call through an ApplicationHelper runs the
     * override instead.
     */
    public void validateInput(String projectName, String prodName, String appID)
        throws OperationFailedException {

        if (projectName == null || projectName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.projectName.required"));
        } else if (prodName == null || prodName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.productName.required"));
        } else {

            int index = prodName.lastIndexOf("-");
            if (index == -1) {
                throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                                   cmsClientMessageResources.getMessage("error.invalidProductName"));
            } else {
                String prodCode = prodName.substring(0, index);
                if (prodCode.indexOf(".") != -1) {
                    throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                                       cmsClientMessageResources.getMessage("error.invalidProductCode") +
                                                       prodCode);
                }
            }

            if (appID == null || appID.length() == 0) {
                throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.localId.required"));
            }

        }

    }


}
