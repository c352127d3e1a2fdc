package com.brinera.interop.lib;

import com.brinera.hit.registry.Component;
import com.brinera.interop.lib.helper.RegistryHelper;

/**
 * The class represents the CMS Admin Projects and Application in HIT Repository
 * 
 * @see ResourceProperty
 * @see ProductResource
 */
public class ProjectResource extends Resource
{

    /**
     * Create a Resource by deferring to the parent constructer and setting the
     * registry helper and respective component.
     * 
     * @see Resource
     * 
     * @param component
     *            Component on which this resource is based.
     * @param regHelper
     *            Registery helper for working with the HIT registry.
     */
    public ProjectResource(Component component, RegistryHelper regHelper)
    {
        super(component, regHelper);
    }

    /**
     * Gets the Name of the Project from the associated registry component.
     * 
     * @see Resource.getName()
     * 
     * @return String project name
     */
    public String getProjectName()
    {
        // Resolves through getName, so the project name is the registry component name unless a
        // subclass overrides getName.
        return getName();
    }

    /**
     * Gets the ID of the Project from the associated registry component.
     * 
     * @return String project id
     */
    public String getId()
    {
        // The ID comes from the component itself, not from one of its properties.
        return component.getId();
    }

    /**
     * Gets the Owner by querying project property.
     * 
     * @return String owner
     * @throws OperationFailedException
     */
    public String getProjectOwner() throws OperationFailedException
    {
        // Reads the "owner" property straight from the component, with no lookup through the
        // registry helper.
        return component
                .getPropertyValue(SDKConstants.PROJECT_OWNER_PROPERTY);
    }

    /**
     * Gets the Description by querying project property.
     * 
     * @return String description
     * @throws OperationFailedException
     */
    public String getProjectDescription() throws OperationFailedException
    {
        // Reads the shared "description" key, the same key other resource types use.
        return component
                .getPropertyValue(SDKConstants.REGISTRY_DESCRIPTION_KEY);
    }
}
