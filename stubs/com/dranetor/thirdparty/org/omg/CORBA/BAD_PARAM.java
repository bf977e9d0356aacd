// Stand-in for the repackaged CORBA ORB: the system exception BAD_PARAM.
package com.dranetor.thirdparty.org.omg.CORBA;

public class BAD_PARAM extends SystemException
{
    private static final long serialVersionUID = 1L;

    public BAD_PARAM()
    {
        this(null);
    }

    public BAD_PARAM(String reason)
    {
        super(reason);
    }
}
