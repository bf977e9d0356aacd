// Stand-in for the management server: the iterator over the rest of a query's result, handed out
// by its InfoStore service when a result is larger than one reply.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;
import com.dranetor.thirdparty.org.omg.CORBA.LocalObject;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.util.Arrays;

public class WireIterator extends LocalObject implements InfoObjectWireIteratorEx3
{
    private final ORB m_orb;
    private final info_wire_ob3[] m_rest;
    private int m_next;

    WireIterator(ORB orb, info_wire_ob3[] rest)
    {
        m_orb = orb;
        m_rest = rest;
    }

    public synchronized int getNextBatchEx3(int version, InfoWireObjects3Holder out, BooleanHolder more)
    {
        int end = Math.min(m_rest.length, m_next + InfoStoreService.BATCH_SIZE);
        out.value = Arrays.copyOfRange(m_rest, m_next, end);
        m_next = end;
        more.value = m_next < m_rest.length;
        return out.value.length;
    }

    public void free()
    {
        m_orb.disconnect(this);
    }
}
