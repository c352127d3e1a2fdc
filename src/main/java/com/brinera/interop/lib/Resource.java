package com.brinera.interop.lib;

import com.brinera.hit.registry.Component;
import com.brinera.interop.lib.helper.RegistryHelper;

import java.util.Map;
import java.util.Vector;

/**
 * The Resource class represents a stored resource in CMS. This class wraps the
 * HIT Components and defines methods for interacting with the HIT registry.
 * 
 * @see ProjectResource
 * @see ApplicationResource
 */
public class Resource
{
    /**
     * Every setter in this class writes to this component and then stores it through regHelper.
     */
    protected Component component;

    protected RegistryHelper regHelper;

    /**
     * Creates a resource from a Component.
     * 
     * @param component
     *            Component on which this resource is based.
     * @param regHelper
     *            Registery helper for working with the HIT registry.
     */
    Resource(Component component, RegistryHelper regHelper)
    {
        // The constructor is package-private, so only code in this package can create a Resource
        // or chain to this constructor.
        this.component = component;
        this.regHelper = regHelper;
    }

    /**
     * Gets the display name of the resource. Returns the same name as the
     * {@link #getName()} method.
     * 
     * @return String display name
     * @throws OperationFailedException
     */
    public String getDisplayName() throws OperationFailedException
    {
        // Reads the component name directly instead of calling getName, so a subclass that
        // overrides getName (ProductResource) gets a different display name.
        return component.getName();
    }

    /**
     * Gets the name of the resource. Returns the same name as the
     * {@link #getDisplayName()} method.
     * 
     * @return String name
     */
    public String getName()
    {
        return component.getName();
    }

    /**
     * Returns the actual name of the resource, as specified by {@link #getName
     * ()}.
     * 
     * @return String name
     */
    public String toString()
    {
        // Uses the overridable getName, so a ProductResource prints as "<code>-<version>".
        return getName();
    }

    public boolean isHidden() throws OperationFailedException
    {
        // Always false at this level.
        return false;
    }

    /**
     * Gets the value of the property with the local name of the given
     * resource property.
     * 
     * @param prop
     *            ResourceProperty The resource property as defined by
     *            ResourceProperty overriding getLocalName().
     * @return PropertyValue holding the local name and the component's value
     *         for it.
     * @throws OperationFailedException
     *             No resource success
     */
    public PropertyValue getPropertyValue(ResourceProperty prop)
            throws OperationFailedException
    {
        String localName = prop.getLocalName();
        PropertyValue propertyValueObject = null;
        try
        {
            // Any exception, runtime ones included, becomes an OperationFailedException that
            // carries only the original message.
            String propertyValue = component.getPropertyValue(localName);
            // An IllegalArgumentException from the ':' check on the name is wrapped the same way.
            propertyValueObject = new PropertyValue(localName, propertyValue);
        }
        catch (Exception e)
        {
            throw new OperationFailedException(e.getLocalizedMessage());
        }

        return propertyValueObject;

    }

    public PropertyValue[] getPropertyValues(ResourceProperty[] properties)
            throws OperationFailedException
    {
        PropertyValue[] propValues = null;

        try
        {
            // Names are collected in request order, and the results keep that order.
            Vector propertyNames = new Vector();
            for (int index = 0; index < properties.length; index++)
            {
                propertyNames.addElement(properties[index].getLocalName());
            }

            Vector productProperties = new Vector();
            Map propertyHash = component.getProperties();

            // An empty property map gives an empty array, never null.
            if (!propertyHash.isEmpty())
            {
                for (int index = 0; index < propertyNames.size(); index++)
                {
                    // Names the component lacks are skipped, so the result can be shorter than the
                    // request. For example, asking for [a, b, c] when only a and c exist gives [a,
                    // c]. A name asked for twice appears twice.
                    if (propertyHash.containsKey(propertyNames.get(index)))
                    {
                        // The casts require String keys and values; a ClassCastException from any
                        // other type is wrapped below.
                        productProperties.add(new PropertyValue(
                                (String) propertyNames.get(index),
                                (String) propertyHash.get(propertyNames
                                        .get(index))));
                    }
                }
            }
            propValues = (PropertyValue[]) productProperties
                    .toArray(new PropertyValue[0]);
        }
        catch (Exception e)
        {
            throw new OperationFailedException(e.getLocalizedMessage());
        }
        return propValues;
    }

    public void setPropertyValue(PropertyValue value)
            throws OperationFailedException
    {
        String localName = value.getLocalName();
        String propertyValue = value.getValue();
        try
        {
            // The in-memory component is changed before the store, so if the store fails the
            // component keeps the new value unsaved.
            component.setPropertyValue(localName, propertyValue);
            regHelper.storeComponent(component);
        }
        catch (Exception e)
        {
            throw new OperationFailedException(e.getLocalizedMessage());
        }
    }

    public void setPropertyValues(PropertyValue[] pVals)
            throws OperationFailedException
    {
        try
        {
            // All values are applied before a single store. A failure partway leaves the earlier
            // values set in memory and nothing stored. A null array fails here and is wrapped.
            for (int indx = 0; indx < pVals.length; indx++)
            {
                PropertyValue val = pVals[indx];
                component.setPropertyValue(val.getLocalName(), val.getValue());
            }
            regHelper.storeComponent(component);
        }
        catch (Exception e)
        {
            throw new OperationFailedException(e.getLocalizedMessage());
        }
    }

    public void setProperty(String pname, String pvalue)
    {
        // Unlike setPropertyValue, exceptions from these calls are not wrapped in
        // OperationFailedException.
        component.setPropertyValue(pname, pvalue);
        regHelper.storeComponent(component);
    }

    public String getProperty(String pname)
    {
        return component.getPropertyValue(pname);
    }

    public void setProperties(Map props)
    {
        // Hands the whole map to the component in one call and stores once.
        component.setProperties(props);
        regHelper.storeComponent(component);
    }

    public Map getProperties()
    {
        return component.getProperties();
    }

}
