// Stand-in for the repackaged CORBA ORB: the holder of a boolean out parameter.
package com.dranetor.thirdparty.org.omg.CORBA;

public final class BooleanHolder
{
    public boolean value;

    public BooleanHolder()
    {
    }

    public BooleanHolder(boolean initial)
    {
        value = initial;
    }
}
