// Stand-in for the repackaged CORBA ORB: the system exception BAD_OPERATION.
package com.dranetor.thirdparty.org.omg.CORBA;

public class BAD_OPERATION extends SystemException
{
    private static final long serialVersionUID = 1L;

    public BAD_OPERATION()
    {
        this(null);
    }

    public BAD_OPERATION(String reason)
    {
        super(reason);
    }
}
