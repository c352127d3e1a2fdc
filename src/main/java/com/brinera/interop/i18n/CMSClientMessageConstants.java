/*
 * Holds the keys for client error messages. Each value is a dotted key of the kind that
 * CMSClientMessageResources.getMessage looks up in the CMSClientMessages bundle. The class has
 * only public static final String fields, so they are compile-time constants copied into the code
 * that uses them. Changing a value means recompiling those callers, and the bundle needs a
 * matching entry.
 */
package com.brinera.interop.i18n;

public class CMSClientMessageConstants {
	
	/**
	 * Every value in this class is distinct, so each constant resolves to its own bundle entry.
	 * Reusing a value would make two conditions show the same text.
	 */
	public static final String CONNECTION_TO_SERVER_FAILED = "error.unableToConnect.HSSServer";
	/**
	 * Keys ending in .required cover inputs that were not supplied, such as a local id, app ids,
	 * names, a file path or a stream.
	 */
	public static final String LOCAL_ID_MISSING = "error.localId.required";
	public static final String APP_ID_MISSING = "error.appIds.required";
	public static final String PRODUCT_NAME_MISSING = "error.productName.required";
	/**
	 * The invalid keys sit beside the required ones and cover values that were supplied, as
	 * opposed to left out.
	 */
	public static final String INVALID_PRODUCT_CODE = "error.invalidProductCode";
	public static final String INVALID_PRODUCT_NAME = "error.invalidProductName";
	public static final String INVALID_PROJECT_NAME = "error.invalidProjectName";
	public static final String INVALID_LOCAL_ID = "error.invalidLocalId";
	public static final String PROJECT_NAME_MISSING = "error.projectName.required";
	public static final String PROJECT_ID_MISSING = "error.projectId.required";
	public static final String PROJECT_NAME_NOT_ALLOWED = "error.projectName.notAllowed";
	public static final String DISPLAY_NAME_MISSING = "error.displayName.required";
	public static final String PROPERTY_NAME_MISSING = "error.propertyName.required";
	public static final String PROPERTY_VALUE_MISSING = "error.propertyValue.required";
	public static final String FILE_NAME_MISSING = "error.fileName.required";
	public static final String FILE_PATH_MISSING = "error.filePath.required";
	public static final String EMPTY_STREAM = "error.stream.required";
	public static final String PERMISSION_DENIED = "error.no.permission";		
	/**
	 * From here the keys mostly cover registry operations or lookups that failed, such as
	 * creating, moving or deleting apps and app groups, or saving or removing files.
	 */
	public static final String APPGRP_ALREADY_EXIST = "error.appgrp.already.exist";
	public static final String APPGRP_DOSENT_EXIST = "error.appgrp.doesnt.exist";
	public static final String MOVE_APP_FAIL = "error.move.app"; 
	public static final String DELETE_APPGRP_FAIL = "error.delete.appgrp";
	public static final String DELETE_APP_FROM_APPGRP_FAIL = "error.deleteapp.from.appgroup";
	public static final String PRODUCT_DOSENT_EXIST = "error.product.doesnt.exist";
	public static final String PRODUCT_NOT_SUPPORTED = "error.product.not.supported";
	public static final String CREATE_APP_FAIL = "error.create.app";
	public static final String REREGISTER_APP_FAIL = "error.reregister";
	public static final String DELETE_APP_FAIL = "error.delete.app";
	public static final String CREATE_APPGRP_FAIL = "error.create.appgrp";
	public static final String APP_DOSENT_EXIST = "error.app.doesnt.exist";
	public static final String SAVE_FILE_FAIL = "error.save.file";
	public static final String REMOVE_FILE_FAIL = "error.remove.file";
	public static final String FILE_NOT_FOUND = "error.file.not.found";
	public static final String SET_PROP_FAIL = "error.set.property";
	public static final String NO_APPS_FOUND = "error.no.apps";
	public static final String TEMP_FILE_CREATE_FAIL = "error.create.tempfile";
	public static final String UNSUPPORTED_ENCODING = "error.unsupported.encoding";
	
	
}
