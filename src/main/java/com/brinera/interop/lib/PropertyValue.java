package com.brinera.interop.lib;

/**
 * A name/value pair; the name carries ResourceProperty's rules (non-null, no ':'), while the value
 * is not checked and may be null.
 */
public class PropertyValue extends ResourceProperty
{
    private String _value;

    /**
     * Creates a PropertyValue having the specified name and
     * value within the given namespace.
     * 
     * @param namespace
     *            The namespace of the property. Not used.
     * @param localname
     *            The local name of the property. Cannot be null
     *            and must not contain the ':' character.
     * @param value
     *            The value of the property.
     */
    public PropertyValue(String namespace, String localname, String value)
    {
        super(namespace, localname);
        // The namespace is handed to ResourceProperty and never stored.
        _value = value;
    }

    /**
     * Creates a PropertyValue having the specified name and
     * value. Equivalent to PropertyValue( null, name, value
     * ).
     * 
     * @param name
     *            The local name of the property. Cannot be
     *            null.
     * @param value
     *            The value of the property.
     */
    public PropertyValue(String name, String value)
    {
        // The ':' check in ResourceProperty still applies through this constructor.
        super(name);
        _value = value;
    }

    public String getValue()
    {
        return _value;
    }
}
