package com.brinera.interop.lib;

public class ResourceProperty
{
    private String _localName;

    /**
     * Creates a new ResourceProperty having the specified
     * name in the specified namespace.
     * 
     * @param namespace
     *            The namespace of the resource. Note: not yet used
     * @param localname
     *            The local name of the resource. Cannot be
     *            null and must not contain the ':' character.
     */
    public ResourceProperty(String namespace, String localname)
    {
        // A null localname fails here with NullPointerException before the colon test. The
        // namespace is never stored.
        if (localname.indexOf(":") >= 0)
        {
            throw new IllegalArgumentException(
                    "The propery name should not contain the : character");
        }
        _localName = localname;
    }

    /**
     * 
     * Create a new ResourceProperty, given the localName, by deferring to the constructor with two parameters.
     */
    public ResourceProperty(String localname)
    {
    	// Passes a null namespace; the colon rule still applies.
    	this(null, localname);
    }

    public String getLocalName()
    {
        return _localName;
    }
}
