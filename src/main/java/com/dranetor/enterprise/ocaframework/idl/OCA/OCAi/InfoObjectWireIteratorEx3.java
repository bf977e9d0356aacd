package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL interface InfoObjectWireIteratorEx3: the iterator over a query's result. */
public interface InfoObjectWireIteratorEx3 extends InfoObjectWireIteratorEx3Operations, com.dranetor.thirdparty.org.omg.CORBA.Object, IDLEntity
{
}
