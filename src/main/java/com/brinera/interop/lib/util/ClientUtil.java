package com.brinera.interop.lib.util;

import com.brinera.interop.i18n.CMSClientMessageConstants;
import com.brinera.interop.i18n.CMSClientMessageResources;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.SDKConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers for product names, files and streams.
 */
public class ClientUtil {

	/**
	 * Gets the product code of a product name
	 * 
	 * @param productName
	 *            - product code and version, CODE-version
	 * @return the part before the last '-', the whole name when it has none
	 */
	public static String getProductCode(String productName) {
		// Splits at the last hyphen only, so a code that has a hyphen of its own survives:
		// "MY-PROD-1.0" gives "MY-PROD" and "HP-11.1.2" gives "HP".
		int index = productName.lastIndexOf(SDKConstants.PRODUCT_HYPHEN_DELIMITER);
		return index == -1 ? productName : productName.substring(0, index);
	}

	/**
	 * @param filePath
	 *            - path of the file to read
	 * @return a stream of the file
	 * @throws IOException
	 *             when the file can't be opened
	 */
	public static InputStream getContents(String filePath) throws IOException {
		// The caller owns the returned stream and has to close it.
		return new FileInputStream(filePath);
	}

	/**
	 * Reads a stream to its end and closes it
	 * 
	 * @param is
	 *            - the stream
	 * @return all its bytes
	 * @throws OperationFailedException
	 *             CLIENTSDK_ERROR, when the stream can't be read
	 */
	public static byte[] createByteArray(InputStream is) throws OperationFailedException {
		// Any read failure, a failure to close included, is reported with the FILE_NOT_FOUND
		// message.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(is, out);
		} catch (IOException e) {
			throw failure(CMSClientMessageConstants.FILE_NOT_FOUND);
		}
		return out.toByteArray();
	}

	/**
	 * Writes a stream to a file and closes the stream
	 * 
	 * @param path
	 *            - path of the file to write
	 * @param is
	 *            - the content
	 * @return the file written
	 * @throws OperationFailedException
	 *             CLIENTSDK_ERROR, when the file can't be written
	 */
	public static File createTempFile(String path, InputStream is) throws OperationFailedException {
		File file = new File(path);
		// The file is closed before it is returned, also when copying fails.
		try (OutputStream out = new FileOutputStream(file)) {
			copy(is, out);
		} catch (IOException e) {
			throw failure(CMSClientMessageConstants.TEMP_FILE_CREATE_FAIL);
		}
		return file;
	}

	/**
	 * Closes a stream that was only read, ignoring a failure to close it
	 * 
	 * @param is
	 *            - the stream
	 */
	public static void close(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			// nothing was written through it
		}
	}

	/**
	 * Closes the input stream on every path, which is why both public callers can promise to close
	 * it.
	 */
	private static void copy(InputStream is, OutputStream out) throws IOException {
		try (InputStream in = is) {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 only at the end, and only the bytes read are written, so the last
			// chunk may be shorter than 8192.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}

	/**
	 * Returns rather than throws, so callers write "throw failure(...)" and the compiler sees the
	 * branch end.
	 */
	private static OperationFailedException failure(String messageKey) {
		return new OperationFailedException(SDKConstants.CLIENTSDK_ERROR,
				CMSClientMessageResources.getInstance().getMessage(messageKey));
	}
}
