// Stand-in for the repackaged CORBA ORB: the marker of types generated from IDL.
package com.dranetor.thirdparty.org.omg.CORBA.portable;

public interface IDLEntity extends java.io.Serializable
{
}
