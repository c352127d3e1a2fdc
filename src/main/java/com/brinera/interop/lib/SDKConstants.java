/*
 * Holds the registry keys, delimiters, reserved project names and negative error codes that the
 * library's classes share. ProjectResource reads owner and description through these keys,
 * ProductResource builds a product name from its code, the hyphen delimiter and the version key,
 * and AdminProjectHelper throws these error codes and refuses the reserved names. As compile-time
 * constants their values are copied into each class that uses them, so a changed value needs those
 * classes rebuilt. AdminProjectHelper trims a new project name and compares it to
 * FILESYSTEM_PROJECT_NAME ignoring case, so " file system " is refused too.
 */
package com.brinera.interop.lib;

/**
 * Defined such constants that are common in CMS implementation.
 * 
 * 
 */
public interface SDKConstants
{
    public static final String CMS_CHARACTER_ENCODING = "UTF-8";
    
    /**
     * CMS_MODEL property constants
     */
    public static final String PRODUCT_REGISTER_PROPERTY = "register_file";

    /**
     * ProjectResource.getProjectOwner reads this key; it holds the same string as
     * REGISTRY_PRODUCT_OWNER_KEY, so both reach one component property.
     */
    public static final String PROJECT_OWNER_PROPERTY = "owner";

    public static final String PRODUCT_VERSION_PROPERTY = "product_version";

    /**
     * Same string as REGISTRY_APPLICATION_ADMINPROJECTID_KEY; changing only one makes them name
     * different keys.
     */
    public static final String PROJECT_ADMIN_PROPERTY = "admin_project_id";

    /**
     * Same value as PRODUCT_REGISTER_PROPERTY, so products and applications store their register
     * file under one key.
     */
    public static final String APPLICATION_REGISTER_PROPERTY = "register_file";

    public static final String ADMIN_PROJECT_TYPE = "adminProject";
    
    public static final String HIDDEN_PROPERTY = "object_hidden";

    /* 
     * CMS Client SDK error codes.
     */

    public static final int PRECONDITION_ERROR = -1;

    /**
     * Error codes run down from -1, each a distinct negative value, so a new code must not reuse
     * one of these.
     */
    public static final int RESOURCE_EXISTS = -2;

    public static final int RESOURCE_DOES_NOT_EXISTS = -3;

    /**
     * AdminProjectHelper.deleteAdminProject throws this code when the registry raises a
     * RegistryException while deleting the group.
     */
    public static final int REGISTRY_ERROR = -4;

    public static final int NOT_SUPPORTED = -5;

    public static final int CLIENTSDK_ERROR = -6;

    /**
     * Registry component property constants
     */
    public static final String REGISTRY_HOST_PROPERTY = "host";

    public static final String REGISTRY_PORT_PROPERTY = "port";

    public static final String REGISTRY_SSL_PROPERTY = "enable_ssl";

    public static final String REGISTRY_COMPONENT_NAME = "name";

    public static final String REGISTRY_PRODUCTPROPERTY_PRODNAME = "prod_name";

    /**
     * ProductResource.getName joins code and version with this, e.g. "HFM" and "9_2_0_0" give
     * "HFM-9_2_0_0"; getProductVersion keeps what follows the first "-", giving "9_2_0_0", so the
     * code part is expected to hold no hyphen.
     */
    public static final String PRODUCT_HYPHEN_DELIMITER = "-";

    public static final String APPLICATION_DOT_DELIMITER = ".";

    /**
     * validateDeleteInput refuses to delete a project whose name equals this exactly, case
     * included, and does the same for REGISTRY_FOUNDATION_PROJECT_NAME.
     */
    public static final String REGISTRY_DEFAULT_APPLICATION_GROUP = "Default Application Group";

    public static final String REGISTRY_NAME_KEY = "name";

    public static final String REGISTRY_PRODUCT_OWNER_KEY = "owner";

    public static final String REGISTRY_PRODUCT_CODE_KEY = "productCode";

    public static final String REGISTRY_HREG_PRODUCT_CODE_KEY = "hregProductCode";
    
    public static final String REGISTRY_HUB_PRODUCT_CODE_KEY = "hssProductCode";

    /**
     * ProductResource.getName reads the version under this key; REGISTRY_TEMP_VERSION_KEY holds
     * the same string.
     */
    public static final String REGISTRY_PRODUCT_VERSION_KEY = "version";

    public static final String REGISTRY_PRODUCT_ISREGISTERED_KEY = "isRegistered";

    public static final String REGISTRY_PRODUCT_ISHREGREGISTERED_KEY = "isHREGRegistered";

    public static final String REGISTRY_PRODUCT_ISHUBREGISTERED_KEY = "isHUBRegistered";

    /**
     * ProjectResource.getProjectDescription reads a project's description under this key.
     */
    public static final String REGISTRY_DESCRIPTION_KEY = "description";

    public static final String REGISTRY_APPLICATION_LOCALID_KEY = "localID";

    public static final String REGISTRY_APPLICATION_ADMINPROJECT_KEY = "admin_project_name";

    public static final String REGISTRY_APPLICATION_ADMINPROJECTID_KEY = "admin_project_id";

    public static final String REGISTRY_APP_DISPLAYNAME = "displayname";

    public static final String SLIDE_PROJECT_NOTATION = "AdminProject";

    public static final String SLIDE_APPLICATION_NOTATION = "Project";

    public static final String REGISTRY_HREG_PRODUCT_REGISTER_PROPERTY = "hreg_register_file";

    public static final String REGISTRY_HUB_PRODUCT_REGISTER_PROPERTY = "hub_register_file";

    /**
     * Same string as HUB_PRODUCT_CODE.
     */
    public static final String REGISTRY_HSS_PRODUCT_CODE = "HUB";

    public static final String REGISTRY_FOUNDATION_PROJECT_NAME = "Foundation";

    public static final String REGISTRY_IS_CES_PROCESSED = "isCESProcessed";

    public static final String REGISTRY_TEMP_VERSION_KEY = "version";

    public static final String REGISTRY_TEMP_PRODUCT_NAME_KEY = "product_name";

    /* Product Code constants */

    public static final String HUB_PRODUCT_CODE = "HUB";

    public static final String HREG_PRODUCT_CODE = "HREG";

    public static final String CES_PRODUCT_CODE = "CES";

    public static final String ESB_PRODUCT_CODE = "ESB";

    public static final String ESBAPP_PRODUCT_CODE = "ESBAPP"; 

    public static final String APS_PRODUCT_CODE = "APS";

    public static final String BPM_PRODUCT_CODE = "BPM";

    public static final String HFM_PRODUCT_CODE = "HFM";

    public static final String BPMA_PRODUCT_CODE = "BPMA";

    public static final String HAVA_PRODUCT_CODE = "HAVA";
    
    public static final String FDM_PRODUCT_CODE = "FDM";
    
    public static final String HPS_PRODUCT_CODE = "HPS";
    
    public static final String HP_PRODUCT_CODE = "HP";
    
    public static final String HBR_PRODUCT_CODE = "HBR";
    
    public static final String HPM_PRODUCT_CODE = "HPM";
    
    public static final String CALC_PRODUCT_CODE = "CALC";
    
    public static final String HSF_PRODUCT_CODE = "HSF";
    
    public static final String AIF_PRODUCT_CODE = "AIF";
    
    public static final String IOP_PRODUCT_CODE = "IOP";
    
    public static final String BIEE_PRODUCT_CODE = "BIEE";
    
    public static final String EPMFORECASTER_PRODUCT_CODE = "EPMFORECASTER";

    public static final String DISCMAN_PRODUCT_CODE = "DISCMAN";

    public static final String FCC_PRODUCT_CODE = "FCC";

    // NOTE: This is a hard-coded string used to label a project from the
    // filesystem
    public static final String FILESYSTEM_PROJECT_NAME = "File System";

    // NOTE: This is the file extension for product files
    public static final String PRODUCT_FILE_EXTENSION = ".Product";

    public static final String NO_INSTANCE_FILE = "noInstanceFile";
}
