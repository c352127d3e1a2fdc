package com.brinera.interop.lib.helper;

import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.ProjectResource;
import com.brinera.interop.lib.SDKConstants;

import java.util.List;
import java.util.Vector;

/**
 * Helper class for Admin Project related operations
 *
 */

public class AdminProjectHelper extends CMSClientHelper 
{

    /**
     * Constructor for this class.
     * 
     * @param cmsContext
     *                CMSContext
     * @param regis
     *                Registry
     * @param _cssUser
     * @param _cssUserProv
     * @throws OperationFailedException
     *                 CSS operation failed exception
     */
    public AdminProjectHelper(CMSContext cmsContext, Registry regis, 
    		CSSUserIF _cssUser, CSSUserProvisioningAPIIF _cssUserProv) 
    	throws OperationFailedException
    {
        super(cmsContext, regis, _cssUser, _cssUserProv);
    }

    /**
     * <p>
     * Creates a new admin project. You only need to call this if you want to
     * create an admin project and not add under it any applications
     * </p>
     * 
     * @param projectName
     *            The name of the admin project
     * @throws OperationFailedException
     *             Invalid input/internal error
     * @throws OperationFailedException
     *             Invalid component type
     * 
     */
    public void createAdminProject(String projectName) throws OperationFailedException
    {
    	// Logged before validation, so requests with invalid names are logged too.
    	CMSClientLogger.info("95004",new Object[]{  projectName });
    	
        CMSClientLogger.info("95002");
    	
        // Rejects null, empty, and "File System" in any case with surrounding whitespace.
        validateCreateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        /* Create the App Group */
        regHelper.createApplicationGroup(projectName);
        // Reached only if the group was created without an exception.
        CMSClientLogger.info("95005",new Object[]{  projectName });
    }

    /**
     * <p>
     * Creates a new admin project. You only need to call this if you want to
     * create an admin project and not add under it any applications
     * </p>
     * 
     * @param projectName
     *            String project name
     * @param propagatePriv
     *            security privileges from the default app group
     * @throws OperationFailedException
     *             Invalid input/internal error
     * @throws OperationFailedException
     *             Invalid component type
     */
    public void createAdminProject(String projectName,
            boolean propagatePriv) throws OperationFailedException
    {
    	CMSClientLogger.info("95004",new Object[]{  projectName });

    	CMSClientLogger.info("95002");
    	
        // Same checks as the one-argument overload; only the registry call differs.
        validateCreateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        /* Create the App Group */
        regHelper
                .createApplicationGroup(projectName,
                        propagatePriv);
    	CMSClientLogger.info("95005",new Object[]{  projectName });
    }

    /**
     * <p>
     * Admin project can be created together with applications under it.
     * </p>
     * 
     * @param projectName
     *            The name of the admin project
     * @param appList
     *            this is list of application names in FTR e.g.
     *            Finance-9_2_0_0 and requires local ids of applications
     * @throws OperationFailedException
     *             Invalid input/Errors when moving application to a group
     * @throws OperationFailedException
     *             Invalid component type
     */
    public void addAppsToAdminProject(String projectName, String[] appList)
            throws OperationFailedException
    {
        // Logged before validation, with the array object itself as the first argument.
        CMSClientLogger.info("95007",new Object[]{  appList, projectName });
        
        CMSClientLogger.info("95002");
    	
        // Only the project name is checked here; the entries in appList are not validated, and
        // whether the project exists is not checked.
        validateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        // A null list fails after validation. An empty list moves nothing but still logs
        // completion.
        if (appList != null)
        {
            for (int index = 0; index < appList.length; index++)
            {
                String uidOfApp = getCMSAppName(appList[index]);
                // Move the app
                regHelper.moveApplication(uidOfApp, projectName);
            }
	    CMSClientLogger.info("95008",new Object[]{  appList, projectName });
        }
        else
        {
            CMSClientLogger.info("95006");
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,this.cmsClientMessageResources.getMessage("error.localId.required"));
        }
    }

    /**
     * Adds an application to an administration project. The project name and
     * application name should be fully qualified. The form of the fully
     * qualified project name is
     * &lt;parent_project_name&gt;/.../&lt;parent_ project_name&gt;/&lt;projectName
     * &gt;. The form of the fully qualified application name is
     * <ul>
     * <li>
     * &lt;app_name&gt;-&lt;version_number&gt; for CMS managed applications</li>
     * <li>
     * &lt;app_name&gt;-&lt;version_number&gt;/fileSystem for file-system
     * application</li>
     * </ul>
     * Versions are numbers separated by underscores, for example, 9_3_0_0
     * 
     * @param projectName
     *            The fully qualified admin project name.
     * @param appName
     *            The application name.
     * @param localId
     *            The local ID of the application.
     * 
     * @throws OperationFailedException
     *             If the application cannot be added.
     */
    public void addAppToAdminProject(String projectName,
            String appName, String localId) throws OperationFailedException
    {
        validateInput(projectName, appName, localId);
        // appName must contain a hyphen; otherwise lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException. Example: "Finance-9_2_0_0" with localId "12" gives
        // "Finance:12"; only the last hyphen is cut, so "A-B-9_3" keeps "A-B".
        String appToken = appName.substring(0, appName.lastIndexOf("-"));
        appToken = appToken + ":" + localId;
        // Routes the token through the list method so it gets the same validation, name conversion
        // and logging.
        addAppsToAdminProject(projectName, new String[] { appToken });
    }

    /**
     * <p>
     * Delete an admin project.
     * </p>
     * 
     * @param projectName
     *            The name of the admin project
     * @throws OperationFailedException
     *             Invalid input/Errors when deleting the group
     */
    public void deleteAdminProject(String projectName)
            throws OperationFailedException
    {
        CMSClientLogger.info("95009",new Object[]{  projectName });
        
        CMSClientLogger.info("95002");
    	
        // Besides null and empty, blocks the default application group and Foundation, by exact
        // case-sensitive name.
        validateDeleteInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        /* Delete the App Group */
        try
        {
            regHelper.deleteApplicationGroup(projectName);
        }
        catch (RegistryException re)
        {
            // Only RegistryException gets this code and fixed message; other exceptions reach the
            // caller unchanged.
            throw new OperationFailedException(SDKConstants.REGISTRY_ERROR,this.cmsClientMessageResources.getMessage("error.delete.appgrp"));
        }
        CMSClientLogger.info("95010",new Object[]{  projectName });
    }

    /**
     * <p>
     * Delete one application, or a number of applications from an
     * administration project.
     * </p>
     * 
     * @param projectName
     *            The admin project name.
     * @param appList
     *            A list of application names.
     * @throws OperationFailedException
     *             Invalid input/Errors when removing application from a group
     */
    public void deleteAppsFromAdminProject(String projectName,
            String[] appList) throws OperationFailedException
    {
        CMSClientLogger.info("95011",new Object[]{  appList, projectName });
    	
        CMSClientLogger.info("95002");
    	
        validateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        Component app = null;
        // The group lookup runs before the null-list check, so a lookup failure surfaces before
        // the missing-list error.
        Component aGroup = regHelper
                .getAppGroup(projectName);
        if (appList != null)
        {
            for (int index = 0; index < appList.length; index++)
            {
                String appUniqueName = getCMSAppName(appList[index]);
                app = regHelper.getApplication(appUniqueName);
                // Apps are removed one at a time, so a failure partway leaves the earlier removals
                // in place.
                regHelper.deleteAppFromAppGroup(app, aGroup);
            }
            CMSClientLogger.info("95012",new Object[]{  appList, projectName });
        }
        else
        {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,this.cmsClientMessageResources.getMessage("error.localId.required"));
        }

    }

    /**
     * <p>
     * Rename an admin project.
     * </p>
     * 
     * @param oldAdminProjectName
     *            The current name of the admin project
     * @param newAdminProjectName
     *            The new name of the admin project
     * @throws OperationFailedException
     *             Invalid input/Errors when renaming the group
     */
    public void renameProject(String oldAdminProjectName,
            String newAdminProjectName) throws OperationFailedException
    {
    	CMSClientLogger.info("95013",new Object[] {oldAdminProjectName,newAdminProjectName});
    	
        CMSClientLogger.info("95002");
    	
        // Only the new name is fully validated. The old name is checked only for null, so an empty
        // old name reaches the registry.
        validateInput(newAdminProjectName);
        
        CMSClientLogger.info("95003");
        
        if (oldAdminProjectName != null)
        {
            regHelper.renameApplGroup(
                    oldAdminProjectName, newAdminProjectName);
            CMSClientLogger.info("95014");
        }
        else
        {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,this.cmsClientMessageResources.getMessage("error.projectName.required"));
        }
    }

    /**
     * <p>
     * Gets the names of all admin projects in the registry. If there are no
     * administration projects, an empty array is returned.
     * </p>
     * 
     * @return Names of all administration projects.
     * @throws OperationFailedException
     *             Internal error
     */
    public String[] getAdminProjects() throws OperationFailedException
    {
        CMSClientLogger.info("95015");
    	
        String[] appGrpStrs = null;
        Vector vAppGrps = new Vector();
        int appCount = 0;


        // Every element is cast to ProjectResource below.
        List vAgs = regHelper.getAppGroups();

        for (int j = 0; j < vAgs.size(); j++)
        {
            String appGrpName = ((ProjectResource) vAgs.get(j)).getName();
            CMSClientLogger.debug("75010",new Object[] { appGrpName });
            vAppGrps.add(appGrpName);
            appCount++;
        }
        // appCount equals the vector size, so the array is exactly filled in place. No groups
        // gives an empty array, not null.
        appGrpStrs = new String[appCount];
        vAppGrps.toArray(appGrpStrs);

        CMSClientLogger.info("95016");
        return appGrpStrs;
    }

    /**
     * <p>
     * Determines whether a project exists in the Repository.
     * </p>
     * 
     * @param projectName
     *            The fully qualified project name
     * @return true if a project with the specified name exists, false
     *         otherwise.
     * @throws OperationFailedException
     *             Invalid input
     */
    public boolean doesProjectExist(String projectName)
            throws OperationFailedException
    {
        boolean exists = false;

        CMSClientLogger.info("95040",new Object[] { projectName });
    	
        CMSClientLogger.info("95002");
    	
        validateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        // Validation rejects only null or empty names; existence is decided entirely by the
        // registry.
        exists = regHelper.doesAppGroupExist(projectName);
    	
        CMSClientLogger.info("95041",new Object[] { projectName, Boolean.valueOf(exists) });
        return exists;
    }

    /**
     * <p>
     * Gets the fully qualified the project name of the project with the
     * specified GUID.
     * </p>
     * 
     * @param projectId
     *            The GUID of the project
     * @return the project fully qualified name
     * @throws OperationFailedException
     *             If the project id is null
     */
    public String getProjectNameByID(String projectId)
            throws OperationFailedException
    {
        CMSClientLogger.info("95044",new Object[] { projectId });
        
        String projectName = "";
        Component appGroup = null;
        // Only null is rejected here, and its message reuses the project-name text. An empty ID
        // goes on to the lookup.
        if (projectId != null)
        {
            appGroup = regHelper
                    .getAppGroupByID(projectId);
            projectName = appGroup.getName();
            CMSClientLogger.info("95045",new Object[] { projectName,projectId });
        }
        else
        {
            throw new OperationFailedException(
	            SDKConstants.PRECONDITION_ERROR,
		       this.cmsClientMessageResources.getMessage("error.projectName.required"));
        }
        return projectName;
    }
    
    /**
     * 
     * <p>
     * This method returns a list of all admin projects in the repository.
     * </p>
     * 
     * @return A list of {@link ProjectResource projects}.
     * 
     * @throws OperationFailedException
     *             If there is an internal error when fetching the list.
     * 
     * @see ProjectResource
     */
    public ProjectResource[] getProjectResources()
            throws OperationFailedException
    {
        CMSClientLogger.info("95056");
    	
        List projectResourcesList = null;
        ProjectResource[] projectResources = null;

        projectResourcesList = regHelper
                .getAppGroups();
        
        CMSClientLogger.info("95057");
        
        // The typed toArray throws ArrayStoreException if any element is not a ProjectResource.
        projectResources = (ProjectResource[]) projectResourcesList
                .toArray(new ProjectResource[0]);
        return projectResources;
    }

    /**
     * Get an Admin Project Resource by the name.
     * 
     * @param projectName
     *            administportal/Folder1/Folder2/test1
     * 
     * @return ProjectResource.
     * 
     * @throws OperationFailedException.PRECONDITION_ERROR
     *             if projectName is null or Length() = 0
     */
    public ProjectResource getProjectByName(String projectName)
            throws OperationFailedException
    {
        Component appGroup = null;

        CMSClientLogger.info("95038",new Object[] { projectName });
    	
        CMSClientLogger.info("95002");
    	
        // Existence is not checked here; the lookup below decides what happens for an unknown
        // name.
        validateInput(projectName);
    	
        CMSClientLogger.info("95003");
    	
        appGroup = regHelper.getAppGroupByName(
                projectName);
        CMSClientLogger.info("95039",new Object[] { projectName });
        return new ProjectResource(appGroup, regHelper);
    }

    /**
     * Validation for createAdminProject API
     * @param name
     * @throws OperationFailedException
     */
    public void validateCreateInput(String name) throws OperationFailedException
    {
        validateInput(name);
        /* Check for File System string. */
        if (name.trim().equalsIgnoreCase(SDKConstants.FILESYSTEM_PROJECT_NAME))
    	{
    		throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, this.cmsClientMessageResources.getMessage("error.projectName.notAllowed"));
    	}
    }
    
    /**
     * Performs basic validation for well-formed input.
     * @param name Project Name
     * @throws OperationFailedException Invalid input exception
     */
    public void validateInput(String name) throws OperationFailedException
    {
        // Only null and length zero fail, so a whitespace-only name such as "  " (length 2)
        // passes.
        if ( name == null || name.length() == 0)
    	{
    		throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, this.cmsClientMessageResources.getMessage("error.projectName.required"));
    	}
    }
    
    /**
     * Are we deleting something it's not supposed to be deleted.
     * @param name Project Name
     * @throws OperationFailedException No permission exception
     */
    public void validateDeleteInput(String name) throws OperationFailedException
    {
    	validateInput(name);
    	// Exact, case-sensitive match, so "foundation" is not blocked.
    	if ( name.equals(SDKConstants.REGISTRY_DEFAULT_APPLICATION_GROUP)
    			|| name.equals(SDKConstants.REGISTRY_FOUNDATION_PROJECT_NAME)
    			)
    	{
    		throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, this.cmsClientMessageResources.getMessage("error.no.permission"));
    	}    	
    }
}
