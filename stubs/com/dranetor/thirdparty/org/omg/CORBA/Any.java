// Stand-in for the repackaged CORBA ORB: a value of any IDL type. In process, it holds the value
// itself.
package com.dranetor.thirdparty.org.omg.CORBA;

import java.io.Serializable;

public class Any implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Serializable m_value;

    public void insert_Value(Serializable value)
    {
        m_value = value;
    }

    /** The value inserted last; BAD_OPERATION when nothing was inserted. */
    public Serializable extract_Value()
    {
        if (m_value == null)
        {
            throw new BAD_OPERATION("the Any holds no value");
        }
        return m_value;
    }
}
