// Stand-in for the repackaged CORBA ORB: the object reference interface, with the members the SDK
// calls.
package com.dranetor.thirdparty.org.omg.CORBA;

public interface Object
{
    /** True when the object behind the reference is gone. */
    boolean _non_existent();
}
