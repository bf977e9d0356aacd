package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL interface InfoObjectWireIterator_XRL4: the iterator over a query's result on the confidential channel. */
public interface InfoObjectWireIterator_XRL4 extends InfoObjectWireIterator_XRL4Operations, InfoObjectWireIteratorEx3, IDLEntity
{
}
