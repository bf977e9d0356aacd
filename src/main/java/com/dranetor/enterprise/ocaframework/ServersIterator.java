package com.dranetor.enterprise.ocaframework;

import java.util.Iterator;

/** Iterates specs of the valid CMSs of the spec's cluster, each a copy of the spec filled with one of them. */
class ServersIterator implements Iterator {

    private final ServerSpec m_spec;
    private final APSServerHandler m_handler;
    private final Iterator m_servers;

    ServersIterator(ServerSpec spec, APSServerHandler handler) {
        m_spec = spec;
        m_handler = handler;
        m_servers = handler.queryCluster(spec, true).iterator();
    }

    public boolean hasNext() {
        return m_servers.hasNext();
    }

    public Object next() {
        ServerSpec spec = new ServerSpec(m_spec);
        m_handler.fillServerSpec((IPropertyBag)m_servers.next(), spec);
        return spec;
    }
}
