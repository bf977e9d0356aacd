// Stand-in for the repackaged CORBA ORB: the system exception TRANSIENT.
package com.dranetor.thirdparty.org.omg.CORBA;

public class TRANSIENT extends SystemException
{
    private static final long serialVersionUID = 1L;

    public TRANSIENT()
    {
        this(null);
    }

    public TRANSIENT(String reason)
    {
        super(reason);
    }
}
