// Stand-in for the repackaged CORBA ORB: the type NVList of the dynamic invocation interface, which
// the in-process ORB does not offer; object references name it in their signatures only.
package com.dranetor.thirdparty.org.omg.CORBA;

public abstract class NVList
{
}
