// Stand-in for the repackaged CORBA ORB: the system exception UNKNOWN.
package com.dranetor.thirdparty.org.omg.CORBA;

public class UNKNOWN extends SystemException
{
    private static final long serialVersionUID = 1L;

    public UNKNOWN()
    {
        this(null);
    }

    public UNKNOWN(String reason)
    {
        super(reason);
    }
}
