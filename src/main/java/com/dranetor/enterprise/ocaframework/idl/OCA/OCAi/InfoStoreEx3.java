package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL interface InfoStoreEx3: the InfoStore service, query and ids. */
public interface InfoStoreEx3 extends InfoStoreEx3Operations, com.dranetor.thirdparty.org.omg.CORBA.Object, IDLEntity
{
}
