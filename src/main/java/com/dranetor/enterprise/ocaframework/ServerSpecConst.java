package com.dranetor.enterprise.ocaframework;

/** Ids of the settings a {@link ServerSpec} carries in its additional config. */
public interface ServerSpecConst {

    interface AdditionalConfigParameters {
        /** 2 marks the named server as unpreferred: another server of its kind is chosen first. */
        Integer SI_SERVERSPEC_SERVER_PREF_N = PropertyIDs.define("SI_SERVERSPEC_SERVER_PREF_N");
        /** Names of servers not to choose, separated by ';'. */
        Integer SI_SERVERSPEC_EXCLUDED_SERVERS_N = PropertyIDs.define("SI_SERVERSPEC_EXCLUDED_SERVERS_N");
        /** Criteria the chosen server must meet: "NAME = value" terms joined by AND. */
        Integer SI_SERVERSPEC_CRITERIA_N = PropertyIDs.define("SI_SERVERSPEC_CRITERIA_N");
    }
}
