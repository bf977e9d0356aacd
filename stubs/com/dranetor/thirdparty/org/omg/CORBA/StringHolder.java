// Stand-in for the repackaged CORBA ORB: the holder of a string out parameter.
package com.dranetor.thirdparty.org.omg.CORBA;

public final class StringHolder
{
    public String value;

    public StringHolder()
    {
    }

    public StringHolder(String initial)
    {
        value = initial;
    }
}
