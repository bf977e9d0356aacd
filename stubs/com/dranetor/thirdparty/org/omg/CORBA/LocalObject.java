// Stand-in for the repackaged CORBA ORB: the base of in-process servants.
package com.dranetor.thirdparty.org.omg.CORBA;

public class LocalObject implements Object
{
    /** A servant exists while it is registered with the ORB. */
    public boolean _non_existent()
    {
        return !ORB.isConnected(this);
    }
}
