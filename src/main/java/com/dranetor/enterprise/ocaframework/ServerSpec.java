/*
 * Holds what a caller wants from a server: four naming parts plus a cookie, group settings and an
 * additional config bag. The copy constructor gives the new spec its own group list and its own
 * config bag, so the copy can be filled with another server without touching the source. Criteria
 * text in the config bag is parsed into an AND of EQ operators.
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.parser.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Names the server a service is wanted from: its name, kind, the CMS (APS) that knows it and the
 * cluster. An empty string leaves a part open. Further settings are in the additional config.
 */
public class ServerSpec {

    private String m_name;
    private String m_kind;
    private String m_aps;
    private String m_cluster;
    private String m_cookie;
    private int m_groupMode;
    private int m_selectedServerGrpId;
    /**
     * This list is shared and immutable until the copy constructor replaces it with an ArrayList.
     */
    private List<Integer> m_groups = Collections.emptyList();
    private boolean m_ignoreExclusiveServer;
    /**
     * Each spec starts with its own empty bag.
     */
    private IPropertyBag m_additionalConfig = new FrameworkPropertyBag();

    public ServerSpec(String name, String kind, String aps, String cluster) {
        m_name = name;
        m_kind = kind;
        m_aps = aps;
        m_cluster = cluster;
    }

    /**
     * An empty cluster leaves the cluster open.
     */
    public ServerSpec(String name, String kind, String aps) {
        this(name, kind, aps, "");
    }

    public ServerSpec(ServerSpec other) {
        this(other.m_name, other.m_kind, other.m_aps, other.m_cluster);
        m_cookie = other.m_cookie;
        m_groupMode = other.m_groupMode;
        m_selectedServerGrpId = other.m_selectedServerGrpId;
        // The groups are copied into a new list and the config is copied through copyBag, so
        // changes to the copy stay in the copy.
        m_groups = new ArrayList<Integer>(other.m_groups);
        m_ignoreExclusiveServer = other.m_ignoreExclusiveServer;
        m_additionalConfig = other.m_additionalConfig.copyBag();
    }

    public String getName() {
        return m_name;
    }

    /**
     * Setting "" reopens the name, which ManagedSession.validate does to let load balancing pick
     * the server again.
     */
    public void setName(String name) {
        m_name = name;
    }

    public String getKind() {
        return m_kind;
    }

    public void setKind(String kind) {
        m_kind = kind;
    }

    public String getAPS() {
        return m_aps;
    }

    public void setAPS(String aps) {
        m_aps = aps;
    }

    public String getCluster() {
        return m_cluster;
    }

    public void setCluster(String cluster) {
        m_cluster = cluster;
    }

    public String getCookie() {
        return m_cookie;
    }

    public void setCookie(String cookie) {
        m_cookie = cookie;
    }

    public int getGroupMode() {
        return m_groupMode;
    }

    public void setGroupMode(int groupMode) {
        m_groupMode = groupMode;
    }

    /**
     * Returns the held list itself; on a spec that was not built by copying, it is the immutable
     * empty list.
     */
    public List<Integer> getGroups() {
        return m_groups;
    }

    public void setSelectedServerGrpId(int id) {
        m_selectedServerGrpId = id;
    }

    public boolean isIgnoreExclusiveServer() {
        return m_ignoreExclusiveServer;
    }

    /** Every spec here may fail over to another server of its kind. */
    public boolean isReplaceable() {
        return true;
    }

    public IPropertyBag getAdditionalConfig() {
        return m_additionalConfig;
    }

    public String getCriteria() {
        // This is null when the criteria were never set, and getOperator needs them to be set
        // because parseCriteria trims the text.
        return m_additionalConfig.getString(ServerSpecConst.AdditionalConfigParameters.SI_SERVERSPEC_CRITERIA_N);
    }

    public Operator getOperator() {
        return parseCriteria(getCriteria());
    }

    /**
     * Parses "NAME = value" terms joined by AND (any case); quotes around a value are dropped.
     * Example: "SI_NAME = 'a' AND SI_SERVER_KIND = aps".
     */
    public static Operator parseCriteria(String criteria) {
        // The text is split on "and" surrounded by whitespace, in any case: "a = 1 And b = 2"
        // gives "a = 1" and "b = 2". A value that contains " and " is split too.
        String[] terms = criteria.trim().split("(?i)\\s+and\\s+");
        Operator[] operands = new Operator[terms.length];
        for (int i = 0; i < terms.length; i++) {
            // The first '=' divides name from value, so the value may itself contain '='.
            int eq = terms[i].indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("criteria term without '=': " + terms[i]);
            }
            // Quotes are dropped only when the value both starts and ends with one: "'x'" becomes
            // x, while "'x" stays as it is.
            String value = terms[i].substring(eq + 1).trim().replaceAll("^'(.*)'$", "$1");
            operands[i] = new Operator(Operator.EQ, new Object[] { terms[i].substring(0, eq).trim(), value });
        }
        // A single term is returned as its EQ operator; two or more terms are wrapped in one AND.
        return operands.length == 1 ? operands[0] : new Operator(Operator.AND, operands);
    }

    @Override
    public String toString() {
        // Only the four naming parts are shown; the cookie, groups and config are left out.
        return "ServerSpec(name=" + m_name + ",kind=" + m_kind + ",aps=" + m_aps + ",cluster=" + m_cluster + ")";
    }
}
