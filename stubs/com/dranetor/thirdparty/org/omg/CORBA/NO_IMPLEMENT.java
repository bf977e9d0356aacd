// Stand-in for the repackaged CORBA ORB: the system exception NO_IMPLEMENT.
package com.dranetor.thirdparty.org.omg.CORBA;

public class NO_IMPLEMENT extends SystemException
{
    private static final long serialVersionUID = 1L;

    public NO_IMPLEMENT()
    {
        this(null);
    }

    public NO_IMPLEMENT(String reason)
    {
        super(reason);
    }
}
