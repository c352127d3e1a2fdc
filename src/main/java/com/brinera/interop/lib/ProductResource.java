package com.brinera.interop.lib;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.interop.lib.helper.RegistryHelper;

/**
 * The class represents Product Resources.
 * 
 */
public class ProductResource extends Resource
{
    /**
     * Null until setProductCode is called, and read only for ESSBASE_PRODUCT components, so
     * setting it on any other component type has no effect.
     */
    private String esbCode = null;

    /**
     * This represents Product Resource in the HIT registry
     * 
     * @param com
     *            Component
     * @param regHelper
     *            RegistryHelper
     */
    public ProductResource(Component com, RegistryHelper regHelper)
    {
        super(com, regHelper);
    }

    /**
     * Get Product code String from Component
     * <p>
     * If Esbase code is set, return Esbase code
     * <p>
     * If failed, an empty String may be returned.
     * 
     * @return String code
     */
    public String getProductCode()
    {
        // Starts empty so that a failed registry lookup makes the method return "" rather than
        // null.
        String code = "";
        // special case for ESB Client SDK, when CMS need to create admin
        // project
        // ESBS code will be there own ESB product code.
        if (component.getComponentType().equals(
                ComponentType.ESSBASE_PRODUCT)
                && esbCode != null)
        {
            code = esbCode;
        }
        else
        {
            try
            {
                // NOTE: Why are we using the component type here rather than
                // just getting the Product Code property?
                code = regHelper
                        .getProductCodeByCompType(component
                                .getComponentType());
            }
            catch (OperationFailedException e)
            {
                // if failed, return empty string
            }
        }
        return code;
    }

    /**
     * Get Product Version String from Component
     * 
     * @return String version
     */
    public String getProductVersion()
    {
        String name = getName();
        // getName always puts a hyphen between code and version, so this takes everything after
        // the first hyphen: "HFM-11_1_2" gives "11_1_2". With an empty code the name is "-11_1_2"
        // and the full version is still returned.
        return name.substring(name.indexOf("-") + 1);
    }

    /**
     * Get projects associated with the given product
     * 
     * @return ApplicationResource[] resources
     * @throws OperationFailedException
     *             No resource success
     *@see RegistryHelper.getApplicationByProduct( String )
     */
    public ApplicationResource[] getAssociatedProjects()
            throws OperationFailedException
    {
        // A failed code lookup passes "" straight on to the registry query.
        return regHelper
                .getApplicationByProduct(getProductCode());
    }

    /**
     * Gets the name of product <productCode>-<Version>
     * 
     * @return localname
     */
    public String getName()
    {
        String sretName = "";
        String productCode = getProductCode();
        // If this returns null, string concatenation turns it into the text "null" in the name.
        String version = component
                .getPropertyValue(SDKConstants.REGISTRY_PRODUCT_VERSION_KEY);
        sretName = productCode + SDKConstants.PRODUCT_HYPHEN_DELIMITER
                + version;
        return sretName;
    }

    /**
     * sets property value of product component
     * 
     * @param pval
     *            property value of the product
     * @throws OperationFailedException
     *             REGISTRY_ERROR, if unable to store the component
     */
    public void setPropertyValue(PropertyValue pval)
            throws OperationFailedException
    {
        // Unlike Resource.setPropertyValue, exceptions from the component or the store are not
        // wrapped here. The whole component is stored after each single property change.
        String propName = pval.getLocalName();
        String propValue = pval.getValue();
        component.setPropertyValue(propName, propValue);
        regHelper.storeComponent(component);
    }

    /**
     * Sets the Essbase product code returned by {@link #getProductCode()}
     * for Essbase product components.
     * 
     * @param esbCode
     */
    public void setProductCode(String esbCode)
    {
        this.esbCode = esbCode;
    }
}
