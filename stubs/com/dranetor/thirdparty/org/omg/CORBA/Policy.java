// Stand-in for the repackaged CORBA ORB: the interface Policy; the in-process ORB hands out none, and
// object references name it in their signatures only.
package com.dranetor.thirdparty.org.omg.CORBA;

public interface Policy
{
}
