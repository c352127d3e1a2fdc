package com.brinera.interop.lib;

/**
 * No such resource exceptionException informs a user that the resource does not
 * exists
 */
public class ResourceNotFoundException extends Exception
{
    /**
     * no such resourceException
     * 
     * @param resource
     *            resource name
     */
    ResourceNotFoundException(String resource)
    {
        // The message is the resource name followed by " could not be found", for example
        // "Sales-1_0 could not be found".
        super(resource + " could not be found");
    }
}
