// Stand-in for the repackaged CORBA ORB: the base of the CORBA system exceptions.
package com.dranetor.thirdparty.org.omg.CORBA;

public abstract class SystemException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    protected SystemException(String reason)
    {
        super(reason);
    }
}
