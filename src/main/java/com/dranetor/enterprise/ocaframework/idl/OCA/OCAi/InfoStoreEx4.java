package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL interface InfoStoreEx4: the InfoStore service with commit. */
public interface InfoStoreEx4 extends InfoStoreEx4Operations, InfoStoreEx3, IDLEntity
{
}
