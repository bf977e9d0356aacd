package com.dranetor.enterprise.ocaframework;

/** A source of server entries. */
public interface IDirectory {

    /**
     * The servers that match the spec, each with the properties named in propIDs (a
     * comma-separated list of property names).
     */
    IPropertyBag[] find(ServerSpec spec, String uri, String propIDs, int mode) throws OCAFrameworkException;
}
