package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL interface InfoStore_XRL4: the InfoStore service with the confidential channel. */
public interface InfoStore_XRL4 extends InfoStore_XRL4Operations, InfoStoreEx4, IDLEntity
{
}
