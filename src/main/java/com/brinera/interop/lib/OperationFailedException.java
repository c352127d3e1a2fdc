package com.brinera.interop.lib;

/**
 * This exception informs a CMS client that an operation failed. Its error code
 * is one of the SDKConstants error codes, PRECONDITION_ERROR to CLIENTSDK_ERROR.
 */
public class OperationFailedException extends Exception {

	private int errorCode = SDKConstants.CLIENTSDK_ERROR;

	/**
	 * Creates a client SDK error
	 * 
	 * @param message
	 *            why the operation failed
	 */
	public OperationFailedException(String message) {
		super(message);
	}

	/**
	 * @param errorCode
	 *            one of the SDKConstants error codes
	 * @param message
	 *            why the operation failed
	 */
	public OperationFailedException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * @return the SDKConstants error code of the failure
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
