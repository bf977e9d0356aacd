// Stand-in for the repackaged CORBA ORB: the system exception COMM_FAILURE.
package com.dranetor.thirdparty.org.omg.CORBA;

public class COMM_FAILURE extends SystemException
{
    private static final long serialVersionUID = 1L;

    public COMM_FAILURE()
    {
        this(null);
    }

    public COMM_FAILURE(String reason)
    {
        super(reason);
    }
}
