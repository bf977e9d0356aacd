/*
 * Gives callers one place to get property identifiers: each public field copies the same-named
 * value from PropertyIDs when the class is first initialized, and two static methods forward name
 * lookup and definition to PropertyIDs. Nothing here computes an identifier; every value and every
 * lookup result comes from PropertyIDs. Reading any field triggers initialization of this class,
 * which in turn reads PropertyIDs, so PropertyIDs must be on the classpath and initialize without
 * error or the first access fails. The class holds no mutable state: every field is final and
 * refers to an immutable Integer.
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Only static members carry data; the public constructor builds an instance with no fields of its
 * own. Every identifier here is a boxed Integer, not an int literal, so it is not a compile-time
 * constant expression. As a result these fields cannot be used as case labels in a switch, and
 * callers read them at run time rather than having their values inlined into their own class
 * files. Compare identifiers with equals or after unboxing, never with ==.
 */
public class CePropertyID {
   /**
    * Each field follows one pattern: its initializer reads the PropertyIDs field of exactly the
    * same name. Adding an identifier here needs a matching field in PropertyIDs, or this class
    * will not compile. The order of declarations has no effect on the values, because no
    * initializer reads another field of this class.
    */
   public static final Integer SI_AGGREGATE_COUNT = PropertyIDs.SI_AGGREGATE_COUNT;
   /**
    * SI_ALERTS, SI_NUM_ALERTS, SI_ALERT0, SI_ALERT_NAME and SI_ALERT_MESSAGE are five separate
    * fields, each copied from its own PropertyIDs entry. Nothing in this class ties one to another
    * or derives one from another, so pick the exact field the calling code needs rather than
    * inferring from the names.
    */
   public static final Integer SI_ALERTS = PropertyIDs.SI_ALERTS;
   public static final Integer SI_ALIAS_AUTOADD = PropertyIDs.SI_ALIAS_AUTOADD;
   public static final Integer SI_ALIAS_TARGETID = PropertyIDs.SI_ALIAS_TARGETID;
   public static final Integer SI_ALIAS_TARGETPROGID = PropertyIDs.SI_ALIAS_TARGETPROGID;
   public static final Integer SI_ALIASES = PropertyIDs.SI_ALIASES;
   public static final Integer SI_ANCESTOR = PropertyIDs.SI_ANCESTOR;
   /**
    * Field names are kept exactly as PropertyIDs spells them, including the bare abbreviations and
    * run-together words found further down. Renaming one here without renaming its source breaks
    * compilation, and renaming both breaks any caller compiled against the old name.
    */
   public static final Integer SI_APS_ADMIN_PWD = PropertyIDs.SI_APS_ADMIN_PWD;
   public static final Integer SI_APS_LOAD = PropertyIDs.SI_APS_LOAD;
   /**
    * SI_APSNAME here and SI_APS_NAME further down are distinct fields, each read from its own
    * PropertyIDs field. This class never compares them or assumes they are equal, so code that
    * handles one should not assume the other is covered.
    */
   public static final Integer SI_APSNAME = PropertyIDs.SI_APSNAME;
   public static final Integer SI_AUTHEN_METHOD = PropertyIDs.SI_AUTHEN_METHOD;
   public static final Integer SI_CHANGEPASSWORD = PropertyIDs.SI_CHANGEPASSWORD;
   public static final Integer SI_CHILDREN = PropertyIDs.SI_CHILDREN;
   public static final Integer SI_CREATION_TIME = PropertyIDs.SI_CREATION_TIME;
   public static final Integer SI_DATE = PropertyIDs.SI_DATE;
   public static final Integer SI_DESCRIPTION = PropertyIDs.SI_DESCRIPTION;
   public static final Integer SI_KEYWORD = PropertyIDs.SI_KEYWORD;
   public static final Integer SI_SFTP_FINGERPRINT = PropertyIDs.SI_SFTP_FINGERPRINT;
   public static final Integer SI_ENABLE_SSL = PropertyIDs.SI_ENABLE_SSL;
   public static final Integer SI_DEST_SCHEDULEOPTIONS = PropertyIDs.SI_DEST_SCHEDULEOPTIONS;
   /**
    * The long run of password and account fields that follows pairs names with and without an
    * ENFORCE_ prefix. Examples are SI_ENFORCE_MAX_PASSWORD_AGE next to SI_MAX_PASSWORD_AGE, and
    * SI_ENFORCE_MIN_PASSWORD_LENGTH next to SI_MIN_PASSWORD_LENGTH. Each member of a pair is its
    * own field with its own source, so a change that touches one must be made deliberately for the
    * other as well.
    */
   public static final Integer SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS = PropertyIDs.SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS;
   public static final Integer SI_DISABLED = PropertyIDs.SI_DISABLED;
   public static final Integer SI_ENDTIME = PropertyIDs.SI_ENDTIME;
   /**
    * Pairs with SI_MAX_PASSWORD_AGE below; the two are read from different PropertyIDs fields.
    */
   public static final Integer SI_ENFORCE_MAX_PASSWORD_AGE = PropertyIDs.SI_ENFORCE_MAX_PASSWORD_AGE;
   /**
    * Pairs with SI_MIN_PASSWORD_LENGTH below. Note there is no ENFORCE_ form of
    * SI_MAX_PASSWORD_LENGTH in this class.
    */
   public static final Integer SI_ENFORCE_MIN_PASSWORD_LENGTH = PropertyIDs.SI_ENFORCE_MIN_PASSWORD_LENGTH;
   /**
    * Pairs with SI_REENABLE_ACCOUNT_TIME further down, which is copied from a separate PropertyIDs
    * field.
    */
   public static final Integer SI_ENFORCE_REENABLE_ACCOUNT_TIME = PropertyIDs.SI_ENFORCE_REENABLE_ACCOUNT_TIME;
   /**
    * Pairs with SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS further down; both are kept as independent
    * fields.
    */
   public static final Integer SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS = PropertyIDs.SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS;
   /**
    * Pairs with SI_PASSWORD_RESTRICTED_SEQUENCES further down.
    */
   public static final Integer SI_ENFORCE_PASSWORD_RESTRICTED_SEQUENCES = PropertyIDs.SI_ENFORCE_PASSWORD_RESTRICTED_SEQUENCES;
   /**
    * Pairs with SI_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD further down. The INITIAL variant on
    * the next line has its own pair as well.
    */
   public static final Integer SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD = PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD;
   public static final Integer SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD = PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD;
   public static final Integer SI_EXPIRY_DATE = PropertyIDs.SI_EXPIRY_DATE;
   public static final Integer SI_FAILED_LOGIN_COUNTER_RESET_TIME = PropertyIDs.SI_FAILED_LOGIN_COUNTER_RESET_TIME;
   public static final Integer SI_FAILEDLOGONCOUNT = PropertyIDs.SI_FAILEDLOGONCOUNT;
   public static final Integer SI_FEATURES = PropertyIDs.SI_FEATURES;
   public static final Integer SI_FILES = PropertyIDs.SI_FILES;
   public static final Integer SI_FLAGS = PropertyIDs.SI_FLAGS;
   public static final Integer SI_FORCE_MIXED_CASE = PropertyIDs.SI_FORCE_MIXED_CASE;
   public static final Integer SI_FORCE_NUMBER = PropertyIDs.SI_FORCE_NUMBER;
   public static final Integer SI_FORCE_SPECIAL_CASE = PropertyIDs.SI_FORCE_SPECIAL_CASE;
   public static final Integer SI_FORCE_PASSWORD_CHANGE = PropertyIDs.SI_FORCE_PASSWORD_CHANGE;
   public static final Integer SI_FRIENDLY_NAME = PropertyIDs.SI_FRIENDLY_NAME;
   public static final Integer SI_GROUP_MEMBERS = PropertyIDs.SI_GROUP_MEMBERS;
   public static final Integer SI_HASTHUMBNAIL = PropertyIDs.SI_HASTHUMBNAIL;
   public static final Integer SI_HIDDEN_OBJECT = PropertyIDs.SI_HIDDEN_OBJECT;
   /**
    * SI_ID, SI_GUID, SI_CUID and SI_RUID are four separate identifiers. SI_PARENTID,
    * SI_PARENT_GUID and SI_PARENT_CUID further down mirror three of them. There is no parent form
    * of SI_RUID in this class, so code that walks parents by identifier kind has only those three
    * to use.
    */
   public static final Integer SI_ID = PropertyIDs.SI_ID;
   public static final Integer SI_GUID = PropertyIDs.SI_GUID;
   public static final Integer SI_CUID = PropertyIDs.SI_CUID;
   public static final Integer SI_RUID = PropertyIDs.SI_RUID;
   public static final Integer SI_INSTANCE = PropertyIDs.SI_INSTANCE;
   public static final Integer SI_LANGUAGE = PropertyIDs.SI_LANGUAGE;
   /**
    * SI_LAST_ACCESS, SI_LASTLOGONTIME and SI_LAST_RUN_TIME differ in underscore style only as
    * PropertyIDs spells them. Use the exact spelling, since similar-looking names here do not
    * share a value by construction.
    */
   public static final Integer SI_LAST_ACCESS = PropertyIDs.SI_LAST_ACCESS;
   public static final Integer SI_LASTLOGONTIME = PropertyIDs.SI_LASTLOGONTIME;
   public static final Integer SI_LAST_RUN_TIME = PropertyIDs.SI_LAST_RUN_TIME;
   public static final Integer SI_LAST_SUCCESSFUL_INSTANCE_ID = PropertyIDs.SI_LAST_SUCCESSFUL_INSTANCE_ID;
   public static final Integer SI_LICENSE_COUNT = PropertyIDs.SI_LICENSE_COUNT;
   public static final Integer SI_LICENSE_KEY = PropertyIDs.SI_LICENSE_KEY;
   public static final Integer SI_LICENSE_TYPE = PropertyIDs.SI_LICENSE_TYPE;
   public static final Integer SI_LOGON_ALIAS = PropertyIDs.SI_LOGON_ALIAS;
   public static final Integer SI_MACHINE = PropertyIDs.SI_MACHINE;
   /**
    * The R21_PROC fields come in two forms, SI_MACHINE_R21_PROC and SI_MACHINE_R21_PROC_CHOICE.
    * These sit beside SI_MACHINE and SI_MACHINECHOICE, giving four distinct identifiers in all.
    */
   public static final Integer SI_MACHINE_R21_PROC = PropertyIDs.SI_MACHINE_R21_PROC;
   public static final Integer SI_MACHINECHOICE = PropertyIDs.SI_MACHINECHOICE;
   public static final Integer SI_MACHINE_R21_PROC_CHOICE = PropertyIDs.SI_MACHINE_R21_PROC_CHOICE;
   public static final Integer SI_MAX_NUMBER_OF_ATTEMPTS = PropertyIDs.SI_MAX_NUMBER_OF_ATTEMPTS;
   public static final Integer SI_MAX_PASSWORD_AGE = PropertyIDs.SI_MAX_PASSWORD_AGE;
   public static final Integer SI_MIN_PASSWORD_LENGTH = PropertyIDs.SI_MIN_PASSWORD_LENGTH;
   public static final Integer SI_MAX_PASSWORD_LENGTH = PropertyIDs.SI_MAX_PASSWORD_LENGTH;
   public static final Integer SI_PASSWORD_RESTRICTED_SEQUENCES = PropertyIDs.SI_PASSWORD_RESTRICTED_SEQUENCES;
   public static final Integer SI_LAST_PASSWORD_CHANGED_BY = PropertyIDs.SI_LAST_PASSWORD_CHANGED_BY;
   public static final Integer SI_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD = PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD;
   public static final Integer SI_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD = PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD;
   public static final Integer SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES = PropertyIDs.SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES;
   /**
    * SI_NAME, SI_FRIENDLY_NAME, SI_SHORTNAME, SI_UNIQUE_NAME and SI_USERNAME are all separate
    * fields. A caller that collects name-like properties has to list each one it wants explicitly;
    * none implies the others.
    */
   public static final Integer SI_NAME = PropertyIDs.SI_NAME;
   public static final Integer SI_NAMEDUSER = PropertyIDs.SI_NAMEDUSER;
   public static final Integer SI_NEW_JOB_ID = PropertyIDs.SI_NEW_JOB_ID;
   public static final Integer SI_NEXTRUNTIME = PropertyIDs.SI_NEXTRUNTIME;
   public static final Integer SI_NTSERVICE_NAME = PropertyIDs.SI_NTSERVICE_NAME;
   public static final Integer SI_OWNER = PropertyIDs.SI_OWNER;
   public static final Integer SI_OWNERID = PropertyIDs.SI_OWNERID;
   public static final Integer SI_PARENT_FOLDER = PropertyIDs.SI_PARENT_FOLDER;
   /**
    * Parent-side counterparts of SI_ID, SI_GUID and SI_CUID above. SI_PARENT_FOLDER on the
    * previous line is a further separate identifier.
    */
   public static final Integer SI_PARENTID = PropertyIDs.SI_PARENTID;
   public static final Integer SI_PARENT_GUID = PropertyIDs.SI_PARENT_GUID;
   public static final Integer SI_PARENT_CUID = PropertyIDs.SI_PARENT_CUID;
   public static final Integer SI_PASSWORDEXPIRE = PropertyIDs.SI_PASSWORDEXPIRE;
   public static final Integer SI_PATH = PropertyIDs.SI_PATH;
   public static final Integer SI_PLUGIN_CLASSID = PropertyIDs.SI_PLUGIN_CLASSID;
   public static final Integer SI_PLUGIN_DLLNAME = PropertyIDs.SI_PLUGIN_DLLNAME;
   public static final Integer SI_PLUGIN_OBJECT = PropertyIDs.SI_PLUGIN_OBJECT;
   public static final Integer SI_PLUGIN_PINFILE = PropertyIDs.SI_PLUGIN_PINFILE;
   public static final Integer SI_PLUGIN_PROCESSINGDLL = PropertyIDs.SI_PLUGIN_PROCESSINGDLL;
   public static final Integer SI_PLUGIN_RIGHTS = PropertyIDs.SI_PLUGIN_RIGHTS;
   public static final Integer SI_PLUGIN_SETUPCMD = PropertyIDs.SI_PLUGIN_SETUPCMD;
   public static final Integer SI_PLUGIN_SETUPFILE = PropertyIDs.SI_PLUGIN_SETUPFILE;
   /**
    * The name is kept exactly as the PropertyIDs field is spelled; changing the spelling here
    * alone stops the class compiling.
    */
   public static final Integer SI_PLUGIN_UNINSTANNFILE = PropertyIDs.SI_PLUGIN_UNINSTANNFILE;
   public static final Integer SI_PLUGIN_VERSION = PropertyIDs.SI_PLUGIN_VERSION;
   public static final Integer SI_PRODUCT_LEVEL = PropertyIDs.SI_PRODUCT_LEVEL;
   public static final Integer SI_PRODUCT_NAME = PropertyIDs.SI_PRODUCT_NAME;
   public static final Integer SI_PRODUCT_VERSION = PropertyIDs.SI_PRODUCT_VERSION;
   public static final Integer SI_PROGID = PropertyIDs.SI_PROGID;
   public static final Integer SI_PROGID_MACHINE = PropertyIDs.SI_PROGID_MACHINE;
   public static final Integer SI_RECURRING = PropertyIDs.SI_RECURRING;
   public static final Integer SI_REENABLE_ACCOUNT_TIME = PropertyIDs.SI_REENABLE_ACCOUNT_TIME;
   public static final Integer SI_REFERRAL_PWD = PropertyIDs.SI_REFERRAL_PWD;
   public static final Integer SI_REGISTER_TO_APS = PropertyIDs.SI_REGISTER_TO_APS;
   public static final Integer SI_RUNNABLE_OBJECT = PropertyIDs.SI_RUNNABLE_OBJECT;
   public static final Integer SI_SCHEDULE_STATUS = PropertyIDs.SI_SCHEDULE_STATUS;
   public static final Integer SI_SERVER_DESCRIPTOR = PropertyIDs.SI_SERVER_DESCRIPTOR;
   public static final Integer SI_SERVER_ID = PropertyIDs.SI_SERVER_ID;
   public static final Integer SI_SERVER_IOR = PropertyIDs.SI_SERVER_IOR;
   public static final Integer SI_SERVER_IS_ALIVE = PropertyIDs.SI_SERVER_IS_ALIVE;
   public static final Integer SI_SERVER_KIND = PropertyIDs.SI_SERVER_KIND;
   public static final Integer SI_SERVER_NAME = PropertyIDs.SI_SERVER_NAME;
   public static final Integer SI_STARTTIME = PropertyIDs.SI_STARTTIME;
   public static final Integer SI_STATUS_CHECK_TS = PropertyIDs.SI_STATUS_CHECK_TS;
   public static final Integer SI_STATUSINFO = PropertyIDs.SI_STATUSINFO;
   public static final Integer SI_SUBGROUPS = PropertyIDs.SI_SUBGROUPS;
   public static final Integer SI_SYSTEM_OBJECT = PropertyIDs.SI_SYSTEM_OBJECT;
   public static final Integer SI_APPLICATION_OBJECT = PropertyIDs.SI_APPLICATION_OBJECT;
   public static final Integer SI_SYSTEM_RIGHTS = PropertyIDs.SI_SYSTEM_RIGHTS;
   public static final Integer SI_TIMESTAMP = PropertyIDs.SI_TIMESTAMP;
   public static final Integer SI_TURNONTHUMBNAIL = PropertyIDs.SI_TURNONTHUMBNAIL;
   public static final Integer SI_TYPE = PropertyIDs.SI_TYPE;
   public static final Integer SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS = PropertyIDs.SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS;
   public static final Integer SI_UPDATE_TS = PropertyIDs.SI_UPDATE_TS;
   public static final Integer SI_USERFULLNAME = PropertyIDs.SI_USERFULLNAME;
   public static final Integer SI_USERGROUPS = PropertyIDs.SI_USERGROUPS;
   public static final Integer SI_USERGROUP_HAS_ENT_CHILDREN = PropertyIDs.SI_USERGROUP_HAS_ENT_CHILDREN;
   public static final Integer SI_SERVERGROUP_HAS_CHILDREN = PropertyIDs.SI_SERVERGROUP_HAS_CHILDREN;
   /**
    * SI_USERID, SI_USERNAME, SI_SESSION_USER and SI_USERFULLNAME are unrelated fields as far as
    * this class is concerned. Each is simply copied from PropertyIDs.
    */
   public static final Integer SI_USERID = PropertyIDs.SI_USERID;
   public static final Integer SI_USESAVEDDATA = PropertyIDs.SI_USESAVEDDATA;
   public static final Integer SI_DBNEEDLOGON = PropertyIDs.SI_DBNEEDLOGON;
   public static final Integer SI_DEPENDS_ON_CIV = PropertyIDs.SI_DEPENDS_ON_CIV;
   /**
    * SI_FORMAT_INFO and the plural SI_FORMAT_INFOS further down are separate fields with separate
    * sources. A one-letter difference in the name is enough to select a different identifier.
    */
   public static final Integer SI_FORMAT_INFO = PropertyIDs.SI_FORMAT_INFO;
   public static final Integer SI_GROUP_FORMULA = PropertyIDs.SI_GROUP_FORMULA;
   public static final Integer SI_LOGON_INFO = PropertyIDs.SI_LOGON_INFO;
   public static final Integer SI_MODIFY_FORMULA = PropertyIDs.SI_MODIFY_FORMULA;
   public static final Integer SI_NUM_GROUPS = PropertyIDs.SI_NUM_GROUPS;
   public static final Integer SI_PRINTER_INFO = PropertyIDs.SI_PRINTER_INFO;
   public static final Integer SI_PROCESSING_EXTENSIONS = PropertyIDs.SI_PROCESSING_EXTENSIONS;
   public static final Integer SI_PROMPTS = PropertyIDs.SI_PROMPTS;
   public static final Integer SI_RECORD_FORMULA = PropertyIDs.SI_RECORD_FORMULA;
   public static final Integer SI_ROW_LEVEL_SECURITY = PropertyIDs.SI_ROW_LEVEL_SECURITY;
   public static final Integer SI_SESSION_NEEDINFO = PropertyIDs.SI_SESSION_NEEDINFO;
   public static final Integer SI_SESSION_PASSWORD = PropertyIDs.SI_SESSION_PASSWORD;
   public static final Integer SI_SESSION_USER = PropertyIDs.SI_SESSION_USER;
   public static final Integer SI_USES_FILE_DB = PropertyIDs.SI_USES_FILE_DB;
   /**
    * Counterpart of SI_APSNAME above. Both exist side by side and are copied independently.
    */
   public static final Integer SI_APS_NAME = PropertyIDs.SI_APS_NAME;
   public static final Integer SI_APS_STARTIME = PropertyIDs.SI_APS_STARTIME;
   public static final Integer SI_DEPENDANTS = PropertyIDs.SI_DEPENDANTS;
   public static final Integer SI_DEPENDENCIES = PropertyIDs.SI_DEPENDENCIES;
   /**
    * SI_DESTINATION, SI_DESTINATIONS, SI_DISTRIBUTEDDESTINATIONS, SI_DEST_FORMATS and
    * SI_DESTINATION_FORMATS are each distinct. Choose by exact name; this class does not alias one
    * to another.
    */
   public static final Integer SI_DESTINATION = PropertyIDs.SI_DESTINATION;
   public static final Integer SI_MACHINE_USED = PropertyIDs.SI_MACHINE_USED;
   public static final Integer SI_OBJID = PropertyIDs.SI_OBJID;
   public static final Integer SI_OUTCOME = PropertyIDs.SI_OUTCOME;
   public static final Integer SI_PROGID_SCHEDULE = PropertyIDs.SI_PROGID_SCHEDULE;
   public static final Integer SI_PROGRESS = PropertyIDs.SI_PROGRESS;
   public static final Integer SI_RETRIES_ALLOWED = PropertyIDs.SI_RETRIES_ALLOWED;
   public static final Integer SI_RETRIES_ATTEMPTED = PropertyIDs.SI_RETRIES_ATTEMPTED;
   public static final Integer SI_RETRY_INTERVAL = PropertyIDs.SI_RETRY_INTERVAL;
   public static final Integer SI_RUN_ON_TEMPLATE = PropertyIDs.SI_RUN_ON_TEMPLATE;
   public static final Integer SI_SCHEDULE_FLAGS = PropertyIDs.SI_SCHEDULE_FLAGS;
   public static final Integer SI_SCHED_NOW = PropertyIDs.SI_SCHED_NOW;
   /**
    * The five SI_SCHEDULE_INTERVAL_ fields are independent identifiers; nothing here groups them
    * into a structure. Code that reads or writes an interval must name each field it needs.
    */
   public static final Integer SI_SCHEDULE_INTERVAL_NDAYS = PropertyIDs.SI_SCHEDULE_INTERVAL_NDAYS;
   public static final Integer SI_SCHEDULE_INTERVAL_HOURS = PropertyIDs.SI_SCHEDULE_INTERVAL_HOURS;
   public static final Integer SI_SCHEDULE_INTERVAL_MINUTES = PropertyIDs.SI_SCHEDULE_INTERVAL_MINUTES;
   public static final Integer SI_SCHEDULE_INTERVAL_MONTHS = PropertyIDs.SI_SCHEDULE_INTERVAL_MONTHS;
   public static final Integer SI_SCHEDULE_INTERVAL_NTHDAY = PropertyIDs.SI_SCHEDULE_INTERVAL_NTHDAY;
   public static final Integer SI_SCHEDULE_TYPE = PropertyIDs.SI_SCHEDULE_TYPE;
   public static final Integer SI_SUBMITTER = PropertyIDs.SI_SUBMITTER;
   public static final Integer SI_SUBMITTERID = PropertyIDs.SI_SUBMITTERID;
   public static final Integer SI_TIMEZONE_ID = PropertyIDs.SI_TIMEZONE_ID;
   public static final Integer SI_CLUSTER_MEMBERS = PropertyIDs.SI_CLUSTER_MEMBERS;
   public static final Integer SI_CLUSTER_NAME = PropertyIDs.SI_CLUSTER_NAME;
   public static final Integer SI_NUM_FOLDERS = PropertyIDs.SI_NUM_FOLDERS;
   /**
    * Only index 0 of the numbered folder fields appears here: SI_FOLDER_NAME0, SI_FOLDER_ID0 and
    * SI_FOLDER_OBTYPE0, next to SI_NUM_FOLDERS. Identifiers for any other index are not fields of
    * this class.
    */
   public static final Integer SI_FOLDER_NAME0 = PropertyIDs.SI_FOLDER_NAME0;
   public static final Integer SI_FOLDER_ID0 = PropertyIDs.SI_FOLDER_ID0;
   public static final Integer SI_FOLDER_OBTYPE0 = PropertyIDs.SI_FOLDER_OBTYPE0;
   public static final Integer SI_NUM_ALERTS = PropertyIDs.SI_NUM_ALERTS;
   /**
    * Like the folder fields above, only the 0-suffixed alert identifier is a field here. SI_ALERTS
    * and SI_NUM_ALERTS are separate from it.
    */
   public static final Integer SI_ALERT0 = PropertyIDs.SI_ALERT0;
   public static final Integer SI_ALERT_NAME = PropertyIDs.SI_ALERT_NAME;
   public static final Integer SI_ALERT_MESSAGE = PropertyIDs.SI_ALERT_MESSAGE;
   public static final Integer SI_SYSTEM_INFO = PropertyIDs.SI_SYSTEM_INFO;
   public static final Integer SI_CAN_CREATE_GROUPS = PropertyIDs.SI_CAN_CREATE_GROUPS;
   public static final Integer SI_CAN_CREATE_USERS = PropertyIDs.SI_CAN_CREATE_USERS;
   public static final Integer SI_CAN_CREATE_NEWUSERS = PropertyIDs.SI_CAN_CREATE_NEWUSERS;
   public static final Integer SI_CAN_SCHEDULE_TO_DEST = PropertyIDs.SI_CAN_SCHEDULE_TO_DEST;
   public static final Integer SI_IS_VALID_PRODUCT = PropertyIDs.SI_IS_VALID_PRODUCT;
   public static final Integer SI_PRODUCT_DESCRIPTION = PropertyIDs.SI_PRODUCT_DESCRIPTION;
   public static final Integer SI_CAN_PRINT_REPORTS = PropertyIDs.SI_CAN_PRINT_REPORTS;
   public static final Integer SI_RAS_KEYCODE_PRESENT = PropertyIDs.SI_RAS_KEYCODE_PRESENT;
   public static final Integer SI_PREMIUM_KEYCODE_PRESENT = PropertyIDs.SI_PREMIUM_KEYCODE_PRESENT;
   public static final Integer SI_PRO_KEYCODE_PRESENT = PropertyIDs.SI_PRO_KEYCODE_PRESENT;
   public static final Integer SI_STD_KEYCODE_PRESENT = PropertyIDs.SI_STD_KEYCODE_PRESENT;
   public static final Integer SI_OEM_KEYCODE_PRESENT = PropertyIDs.SI_OEM_KEYCODE_PRESENT;
   public static final Integer SI_CAN_USE_METADATA = PropertyIDs.SI_CAN_USE_METADATA;
   public static final Integer SI_AVAIL = PropertyIDs.SI_AVAIL;
   public static final Integer SI_DEFAULT_DOMAIN = PropertyIDs.SI_DEFAULT_DOMAIN;
   public static final Integer SI_MAPPED_GROUPS = PropertyIDs.SI_MAPPED_GROUPS;
   public static final Integer SI_HOST_AND_PORT = PropertyIDs.SI_HOST_AND_PORT;
   public static final Integer SI_BASE_DN = PropertyIDs.SI_BASE_DN;
   public static final Integer SI_REFERRAL_DN = PropertyIDs.SI_REFERRAL_DN;
   public static final Integer SI_APS_ADMIN_DN = PropertyIDs.SI_APS_ADMIN_DN;
   public static final Integer SI_MAX_REFERRAL_HOPS = PropertyIDs.SI_MAX_REFERRAL_HOPS;
   public static final Integer SI_AUTH_TYPE = PropertyIDs.SI_AUTH_TYPE;
   public static final Integer SI_CERTIFICATE_DB_PATH = PropertyIDs.SI_CERTIFICATE_DB_PATH;
   public static final Integer SI_KEY_DB_PATH = PropertyIDs.SI_KEY_DB_PATH;
   public static final Integer SI_SEC_MOD_PATH = PropertyIDs.SI_SEC_MOD_PATH;
   public static final Integer SI_USER_ATTR = PropertyIDs.SI_USER_ATTR;
   public static final Integer SI_STATIC_GROUP_ATTR = PropertyIDs.SI_STATIC_GROUP_ATTR;
   public static final Integer SI_DYNAMIC_GROUP_ATTR = PropertyIDs.SI_DYNAMIC_GROUP_ATTR;
   public static final Integer SI_STATIC_GROUP_MEMBER_ATTR = PropertyIDs.SI_STATIC_GROUP_MEMBER_ATTR;
   public static final Integer SI_DYNAMIC_GROUP_URL_ATTR = PropertyIDs.SI_DYNAMIC_GROUP_URL_ATTR;
   public static final Integer SI_DEFAULT_USER_SEARCH_ATTR = PropertyIDs.SI_DEFAULT_USER_SEARCH_ATTR;
   public static final Integer SI_DEFAULT_GROUP_SEARCH_ATTR = PropertyIDs.SI_DEFAULT_GROUP_SEARCH_ATTR;
   public static final Integer SI_USER_DESC_ATTR = PropertyIDs.SI_USER_DESC_ATTR;
   public static final Integer SI_GROUP_DESC_ATTR = PropertyIDs.SI_GROUP_DESC_ATTR;
   public static final Integer SI_OBJECT_CLASS_ATTR = PropertyIDs.SI_OBJECT_CLASS_ATTR;
   public static final Integer SI_USER_NAME_ATTR = PropertyIDs.SI_USER_NAME_ATTR;
   public static final Integer SI_ALIAS_AUTOCREATE = PropertyIDs.SI_ALIAS_AUTOCREATE;
   public static final Integer SI_INSTANCE_OBJECT = PropertyIDs.SI_INSTANCE_OBJECT;
   public static final Integer SI_REPOSITORY_USER = PropertyIDs.SI_REPOSITORY_USER;
   public static final Integer SI_REPOSITORY_PWD = PropertyIDs.SI_REPOSITORY_PWD;
   /**
    * SI_TABLEPREFIXES, SI_TABLEPREFIX and SI_MAPPED_TABLEPREFIX are three separate fields despite
    * sharing a stem.
    */
   public static final Integer SI_TABLEPREFIXES = PropertyIDs.SI_TABLEPREFIXES;
   public static final Integer SI_TABLEPREFIX = PropertyIDs.SI_TABLEPREFIX;
   public static final Integer SI_MAPPED_TABLEPREFIX = PropertyIDs.SI_MAPPED_TABLEPREFIX;
   public static final Integer SI_USEMAPPED = PropertyIDs.SI_USEMAPPED;
   public static final Integer SI_IMPORT_USERS = PropertyIDs.SI_IMPORT_USERS;
   /**
    * SI_CREATE_NAMEDUSERS is distinct from SI_NAMEDUSER near the top and from
    * SI_CAN_CREATE_NEWUSERS; each reads its own PropertyIDs field.
    */
   public static final Integer SI_CREATE_NAMEDUSERS = PropertyIDs.SI_CREATE_NAMEDUSERS;
   public static final Integer SI_COMPONENT = PropertyIDs.SI_COMPONENT;
   public static final Integer SI_FAIL_ON_A_COMPONENT = PropertyIDs.SI_FAIL_ON_A_COMPONENT;
   public static final Integer SI_SHARE_SETTINGS = PropertyIDs.SI_SHARE_SETTINGS;
   public static final Integer SI_SHARE_INTERVAL = PropertyIDs.SI_SHARE_INTERVAL;
   public static final Integer SI_RFSH_HITS_DB = PropertyIDs.SI_RFSH_HITS_DB;
   public static final Integer SI_SHARING = PropertyIDs.SI_SHARING;
   public static final Integer SI_REFRESH_OPTIONS = PropertyIDs.SI_REFRESH_OPTIONS;
   public static final Integer SI_EMAIL_ADDRESS = PropertyIDs.SI_EMAIL_ADDRESS;
   public static final Integer SI_USERNAME = PropertyIDs.SI_USERNAME;
   public static final Integer SI_DOCUMENTS = PropertyIDs.SI_DOCUMENTS;
   public static final Integer SI_CORPORATE_CATEGORIES = PropertyIDs.SI_CORPORATE_CATEGORIES;
   public static final Integer SI_PERSONAL_CATEGORIES = PropertyIDs.SI_PERSONAL_CATEGORIES;
   public static final Integer SI_CONNECTION = PropertyIDs.SI_CONNECTION;
   /**
    * Most of the query-limit fields come as a LIMIT_ flag beside a matching _VALUE field, for
    * example SI_LIMIT_EXECUTIONTIME and SI_EXECUTIONTIME_VALUE. The two in each pair are separate
    * identifiers, so a caller setting a limit addresses both by name.
    */
   public static final Integer SI_LIMIT_RESULTSETSIZE = PropertyIDs.SI_LIMIT_RESULTSETSIZE;
   public static final Integer SI_RESULTSETSIZE_VALUE = PropertyIDs.SI_RESULTSETSIZE_VALUE;
   public static final Integer SI_LIMIT_EXECUTIONTIME = PropertyIDs.SI_LIMIT_EXECUTIONTIME;
   public static final Integer SI_EXECUTIONTIME_VALUE = PropertyIDs.SI_EXECUTIONTIME_VALUE;
   public static final Integer SI_LIMIT_COSTESTIMATION = PropertyIDs.SI_LIMIT_COSTESTIMATION;
   public static final Integer SI_COSTESTIMATION_VALUE = PropertyIDs.SI_COSTESTIMATION_VALUE;
   public static final Integer SI_LIMIT_LONGTEXTOBJECTSSIZE = PropertyIDs.SI_LIMIT_LONGTEXTOBJECTSSIZE;
   public static final Integer SI_LONGTEXTOBJECTSSIZE_VALUE = PropertyIDs.SI_LONGTEXTOBJECTSSIZE_VALUE;
   public static final Integer SI_ALLOW_SUBQUERIES = PropertyIDs.SI_ALLOW_SUBQUERIES;
   public static final Integer SI_ALLOW_UNIONINTERSECTMINUS = PropertyIDs.SI_ALLOW_UNIONINTERSECTMINUS;
   public static final Integer SI_ALLOW_COMPLEXOPERANDS = PropertyIDs.SI_ALLOW_COMPLEXOPERANDS;
   public static final Integer SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT = PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT;
   public static final Integer SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE = PropertyIDs.SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE;
   public static final Integer SI_ALLOW_MULTICONTEXTSELECTION = PropertyIDs.SI_ALLOW_MULTICONTEXTSELECTION;
   public static final Integer SI_PREVENT_CARTESIAN_PRODUCT = PropertyIDs.SI_PREVENT_CARTESIAN_PRODUCT;
   public static final Integer SI_OBJECTS = PropertyIDs.SI_OBJECTS;
   public static final Integer SI_ROWS = PropertyIDs.SI_ROWS;
   public static final Integer SI_TABLEMAPPINGS = PropertyIDs.SI_TABLEMAPPINGS;
   public static final Integer SI_UNIVERSE = PropertyIDs.SI_UNIVERSE;
   public static final Integer SI_WEBI = PropertyIDs.SI_WEBI;
   public static final Integer SI_SHORTNAME = PropertyIDs.SI_SHORTNAME;
   public static final Integer SI_KIND = PropertyIDs.SI_KIND;
   public static final Integer SI_PRECACHE_HTML = PropertyIDs.SI_PRECACHE_HTML;
   public static final Integer SI_PRECACHE_PDF = PropertyIDs.SI_PRECACHE_PDF;
   public static final Integer SI_PRECACHE_XLS = PropertyIDs.SI_PRECACHE_XLS;
   public static final Integer SI_REFRESH = PropertyIDs.SI_REFRESH;
   public static final Integer SI_PRECACHE_OUTPUTS = PropertyIDs.SI_PRECACHE_OUTPUTS;
   public static final Integer SI_OUTPUT_TYPE = PropertyIDs.SI_OUTPUT_TYPE;
   public static final Integer SI_LOCALES = PropertyIDs.SI_LOCALES;
   public static final Integer SI_CONTENT_LOCALE = PropertyIDs.SI_CONTENT_LOCALE;
   public static final Integer SI_DERIVEDUNIVERSE = PropertyIDs.SI_DERIVEDUNIVERSE;
   public static final Integer SI_COREUNIVERSE = PropertyIDs.SI_COREUNIVERSE;
   public static final Integer SI_DATACONNECTION = PropertyIDs.SI_DATACONNECTION;
   public static final Integer SI_AUTHOR = PropertyIDs.SI_AUTHOR;
   public static final Integer SI_HASSAVEDDATA = PropertyIDs.SI_HASSAVEDDATA;
   public static final Integer SI_KERBEROS_ENABLED = PropertyIDs.SI_KERBEROS_ENABLED;
   public static final Integer SI_CACHE_SECCONTEXT = PropertyIDs.SI_CACHE_SECCONTEXT;
   public static final Integer SI_CLEANUP = PropertyIDs.SI_CLEANUP;
   public static final Integer SI_COMMUNICATION_PROTOCOL = PropertyIDs.SI_COMMUNICATION_PROTOCOL;
   public static final Integer SI_ENABLE_SCHEDULE = PropertyIDs.SI_ENABLE_SCHEDULE;
   public static final Integer SI_ENABLE_DASHBOARD_MANAGER = PropertyIDs.SI_ENABLE_DASHBOARD_MANAGER;
   public static final Integer SI_ENABLE_BCAP = PropertyIDs.SI_ENABLE_BCAP;
   public static final Integer SI_MULTIPASS = PropertyIDs.SI_MULTIPASS;
   public static final Integer SI_MARKED_AS_READ = PropertyIDs.SI_MARKED_AS_READ;
   public static final Integer SI_SENDABLE = PropertyIDs.SI_SENDABLE;
   public static final Integer SI_BUSINESSVIEWS = PropertyIDs.SI_BUSINESSVIEWS;
   public static final Integer SI_USE_OLD_PROMPTSTYLE = PropertyIDs.SI_USE_OLD_PROMPTSTYLE;
   public static final Integer SI_LOCAL_FILEPATH = PropertyIDs.SI_LOCAL_FILEPATH;
   public static final Integer SI_PROFILE_VALUES = PropertyIDs.SI_PROFILE_VALUES;
   public static final Integer SI_PROFILE_TARGETS = PropertyIDs.SI_PROFILE_TARGETS;
   public static final Integer SI_PRINCIPALS = PropertyIDs.SI_PRINCIPALS;
   public static final Integer SI_EXCLUDED_PRINCIPALS = PropertyIDs.SI_EXCLUDED_PRINCIPALS;
   public static final Integer SI_OPERATOR = PropertyIDs.SI_OPERATOR;
   public static final Integer SI_PRINCIPAL_PROFILES = PropertyIDs.SI_PRINCIPAL_PROFILES;
   public static final Integer SI_FORMATS = PropertyIDs.SI_FORMATS;
   public static final Integer SI_DESTINATIONS = PropertyIDs.SI_DESTINATIONS;
   public static final Integer SI_DISTRIBUTEDDESTINATIONS = PropertyIDs.SI_DISTRIBUTEDDESTINATIONS;
   public static final Integer SI_PUBLICATION_DOCUMENTS = PropertyIDs.SI_PUBLICATION_DOCUMENTS;
   public static final Integer SI_CLASS = PropertyIDs.SI_CLASS;
   public static final Integer SI_VARIABLE = PropertyIDs.SI_VARIABLE;
   public static final Integer SI_ML_UNIVERSE_CUID = PropertyIDs.SI_ML_UNIVERSE_CUID;
   public static final Integer SI_ML_VARIABLE_ID = PropertyIDs.SI_ML_VARIABLE_ID;
   public static final Integer SI_PUBLICATION_PROFILES = PropertyIDs.SI_PUBLICATION_PROFILES;
   public static final Integer SI_PROFILE_PRINCIPALS = PropertyIDs.SI_PROFILE_PRINCIPALS;
   public static final Integer SI_DELIVER_PER_USER = PropertyIDs.SI_DELIVER_PER_USER;
   public static final Integer SI_PROFILE_PUBLICATIONS = PropertyIDs.SI_PROFILE_PUBLICATIONS;
   /**
    * SI_TEST_MODE and SI_TESTMODE, declared near the end, are two separate fields copied from two
    * PropertyIDs fields. Check which spelling the calling code expects before using either.
    */
   public static final Integer SI_TEST_MODE = PropertyIDs.SI_TEST_MODE;
   public static final Integer SI_PUBLICATION_EVENT_HANDLERS = PropertyIDs.SI_PUBLICATION_EVENT_HANDLERS;
   public static final Integer SI_PUBLICATION_EVENT_PLUGINCLASS = PropertyIDs.SI_PUBLICATION_EVENT_PLUGINCLASS;
   public static final Integer SI_PUBLICATION_EVENT_METHODNAME = PropertyIDs.SI_PUBLICATION_EVENT_METHODNAME;
   public static final Integer SI_PUBLICATION_EVENT_METHODPARAMS = PropertyIDs.SI_PUBLICATION_EVENT_METHODPARAMS;
   public static final Integer SI_GLOBAL_DELIVERY_RULE_DOC_OBJECT_ID = PropertyIDs.SI_GLOBAL_DELIVERY_RULE_DOC_OBJECT_ID;
   public static final Integer SI_GLOBAL_DELIVERY_RULE_EXPRESSION = PropertyIDs.SI_GLOBAL_DELIVERY_RULE_EXPRESSION;
   public static final Integer SI_PUBLICATION_DOCUMENTPROFILE_TARGETS = PropertyIDs.SI_PUBLICATION_DOCUMENTPROFILE_TARGETS;
   public static final Integer SI_VARIABLE_MAPPINGS = PropertyIDs.SI_VARIABLE_MAPPINGS;
   public static final Integer SI_DYNAMIC_PROFILE_VARIABLE_MAPPINGS = PropertyIDs.SI_DYNAMIC_PROFILE_VARIABLE_MAPPINGS;
   public static final Integer SI_BOE_PROFILE_VARIABLE_MAPPINGS = PropertyIDs.SI_BOE_PROFILE_VARIABLE_MAPPINGS;
   public static final Integer SI_PROVIDER_COLUMN = PropertyIDs.SI_PROVIDER_COLUMN;
   public static final Integer SI_PROVIDER_COLUMNS = PropertyIDs.SI_PROVIDER_COLUMNS;
   public static final Integer SI_INDEX = PropertyIDs.SI_INDEX;
   public static final Integer SI_DELIVER_IF_ALERT_IS_TRUE = PropertyIDs.SI_DELIVER_IF_ALERT_IS_TRUE;
   public static final Integer SI_SHOW_ALL_DATA_FOR_NULL_PROFILE_VALUES = PropertyIDs.SI_SHOW_ALL_DATA_FOR_NULL_PROFILE_VALUES;
   public static final Integer SI_SCOPE_BATCH_SIZE = PropertyIDs.SI_SCOPE_BATCH_SIZE;
   public static final Integer SI_PROFILE_CREXPRESSION = PropertyIDs.SI_PROFILE_CREXPRESSION;
   public static final Integer SI_PROFILE_FCEXPRESSION = PropertyIDs.SI_PROFILE_FCEXPRESSION;
   public static final Integer SI_PROFILE_WEBIEXPRESSION = PropertyIDs.SI_PROFILE_WEBIEXPRESSION;
   public static final Integer SI_PROFILE_WEBIINTERNALEXPRESSION = PropertyIDs.SI_PROFILE_WEBIINTERNALEXPRESSION;
   public static final Integer SI_ON_READ_RECIPIENTS = PropertyIDs.SI_ON_READ_RECIPIENTS;
   public static final Integer SI_ON_POST_PROCESS_PERSONALIZED_DOCS = PropertyIDs.SI_ON_POST_PROCESS_PERSONALIZED_DOCS;
   public static final Integer SI_ON_AFTER_DELIVER_SCOPE_BATCH = PropertyIDs.SI_ON_AFTER_DELIVER_SCOPE_BATCH;
   public static final Integer SI_IS_PUBLICATION_JOB = PropertyIDs.SI_IS_PUBLICATION_JOB;
   public static final Integer SI_IS_PUBLICATION_GLOBAL_DELIVERY_RULE_JOB = PropertyIDs.SI_IS_PUBLICATION_GLOBAL_DELIVERY_RULE_JOB;
   public static final Integer SI_SCOPE_ID = PropertyIDs.SI_SCOPE_ID;
   public static final Integer SI_MULTIPASSBURSTING = PropertyIDs.SI_MULTIPASSBURSTING;
   public static final Integer SI_SOURCE_DOC_ID = PropertyIDs.SI_SOURCE_DOC_ID;
   public static final Integer SI_SOURCE_DOC_CUID = PropertyIDs.SI_SOURCE_DOC_CUID;
   public static final Integer SI_DELIVERY_SKIPPED = PropertyIDs.SI_DELIVERY_SKIPPED;
   public static final Integer SI_DELIVERY_RULE_RESULTS = PropertyIDs.SI_DELIVERY_RULE_RESULTS;
   public static final Integer SI_PUBLICATION_KEEP_SAVED_DATA = PropertyIDs.SI_PUBLICATION_KEEP_SAVED_DATA;
   /**
    * Plural companion of SI_FORMAT_INFO; see the note there.
    */
   public static final Integer SI_FORMAT_INFOS = PropertyIDs.SI_FORMAT_INFOS;
   public static final Integer SI_DESTINATION_FORMATS = PropertyIDs.SI_DESTINATION_FORMATS;
   public static final Integer SI_FORMAT_NAME = PropertyIDs.SI_FORMAT_NAME;
   public static final Integer SI_DESTINATION_PLUGIN_FORMATS = PropertyIDs.SI_DESTINATION_PLUGIN_FORMATS;
   public static final Integer SI_DESTINATION_STATIC_DOCUMENTS = PropertyIDs.SI_DESTINATION_STATIC_DOCUMENTS;
   public static final Integer SI_DEFAULT_DESTINATION_PLUGIN_FORMATS = PropertyIDs.SI_DEFAULT_DESTINATION_PLUGIN_FORMATS;
   public static final Integer SI_IS_PUBLICATION_LOG_FILE = PropertyIDs.SI_IS_PUBLICATION_LOG_FILE;
   public static final Integer SI_PUBLICATION_RECIPIENT_LIMIT = PropertyIDs.SI_PUBLICATION_RECIPIENT_LIMIT;
   public static final Integer SI_HAS_REACHED_PUBLICATION_RECIPIENT_LIMIT = PropertyIDs.SI_HAS_REACHED_PUBLICATION_RECIPIENT_LIMIT;
   public static final Integer SI_CLEANUP_SCOPEBATCH = PropertyIDs.SI_CLEANUP_SCOPEBATCH;
   public static final Integer SI_LAST_LOG_UPLOAD_POSITION = PropertyIDs.SI_LAST_LOG_UPLOAD_POSITION;
   public static final Integer SI_PUBLICATION_LAST_STATE = PropertyIDs.SI_PUBLICATION_LAST_STATE;
   public static final Integer SI_PUBLICATION_LAST_STATE_DISTRIBUTION = PropertyIDs.SI_PUBLICATION_LAST_STATE_DISTRIBUTION;
   public static final Integer SI_PUBLICATION_LAST_STATE_SECURITY = PropertyIDs.SI_PUBLICATION_LAST_STATE_SECURITY;
   public static final Integer SI_PUBLICATION_LAST_STATE_PROFILERESOLUTION = PropertyIDs.SI_PUBLICATION_LAST_STATE_PROFILERESOLUTION;
   public static final Integer SI_PUBLICATION_STARTED_RECIPIENT_IDS = PropertyIDs.SI_PUBLICATION_STARTED_RECIPIENT_IDS;
   public static final Integer SI_LASTCREATEDDYNAMICRECIPIENTSSCOPEBATCHID = PropertyIDs.SI_LASTCREATEDDYNAMICRECIPIENTSSCOPEBATCHID;
   public static final Integer SI_PUBLICATION_LOG_FILE_ID = PropertyIDs.SI_PUBLICATION_LOG_FILE_ID;
   public static final Integer SI_SCOPEBATCH_SCOPES = PropertyIDs.SI_SCOPEBATCH_SCOPES;
   public static final Integer SI_SCOPEBATCH_SCOPE_PRINCIPALS = PropertyIDs.SI_SCOPEBATCH_SCOPE_PRINCIPALS;
   public static final Integer SI_SCOPEBATCH_SCOPE_PROFILEVALUES = PropertyIDs.SI_SCOPEBATCH_SCOPE_PROFILEVALUES;
   public static final Integer SI_SCOPEBATCH_SCOPE_PROFILEVALUE_VALUE = PropertyIDs.SI_SCOPEBATCH_SCOPE_PROFILEVALUE_VALUE;
   public static final Integer SI_IS_DYNAMICRECIPIENTS_SCOPES = PropertyIDs.SI_IS_DYNAMICRECIPIENTS_SCOPES;
   public static final Integer SI_SCOPEBATCH_SCOPE_RECIPIENTINFOS = PropertyIDs.SI_SCOPEBATCH_SCOPE_RECIPIENTINFOS;
   public static final Integer SI_SCOPEBATCH_SCOPE_RECIPIENTVALUESSET = PropertyIDs.SI_SCOPEBATCH_SCOPE_RECIPIENTVALUESSET;
   public static final Integer SI_REGENERATE_ARTIFACTS = PropertyIDs.SI_REGENERATE_ARTIFACTS;
   public static final Integer SI_ARTIFACTS_SCOPEBATCH = PropertyIDs.SI_ARTIFACTS_SCOPEBATCH;
   /**
    * The ARTIFACTS fields come in mirrored pairs such as SI_ARTIFACTS_SCOPEBATCH and
    * SI_SCOPEBATCH_ARTIFACTS. Each direction is its own identifier, so code handling one direction
    * needs the other field named separately.
    */
   public static final Integer SI_SCOPEBATCH_ARTIFACTS = PropertyIDs.SI_SCOPEBATCH_ARTIFACTS;
   public static final Integer SI_ARTIFACTS_SCOPEBATCHDOC = PropertyIDs.SI_ARTIFACTS_SCOPEBATCHDOC;
   public static final Integer SI_SCOPEBATCHDOC_ARTIFACTS = PropertyIDs.SI_SCOPEBATCHDOC_ARTIFACTS;
   public static final Integer SI_ARTIFACTS_SOURCEDOC = PropertyIDs.SI_ARTIFACTS_SOURCEDOC;
   public static final Integer SI_SOURCEDOC_ARTIFACTS = PropertyIDs.SI_SOURCEDOC_ARTIFACTS;
   public static final Integer SI_PRINCIPALRERUN_PUBLICATIONS = PropertyIDs.SI_PRINCIPALRERUN_PUBLICATIONS;
   public static final Integer SI_FORMATINFO_DOCKIND = PropertyIDs.SI_FORMATINFO_DOCKIND;
   public static final Integer SI_FORMATINFO_DOCID = PropertyIDs.SI_FORMATINFO_DOCID;
   public static final Integer SI_SOURCE_DOC_KIND = PropertyIDs.SI_SOURCE_DOC_KIND;
   public static final Integer SI_SOURCE_DOC_OBJECTS = PropertyIDs.SI_SOURCE_DOC_OBJECTS;
   public static final Integer SI_SOURCEDOC_PROC_INFO = PropertyIDs.SI_SOURCEDOC_PROC_INFO;
   /**
    * SI_DEST_FORMATS is separate from SI_DESTINATION_FORMATS, SI_DESTINATION_PLUGIN_FORMATS and
    * SI_DEFAULT_DESTINATION_PLUGIN_FORMATS nearby.
    */
   public static final Integer SI_DEST_FORMATS = PropertyIDs.SI_DEST_FORMATS;
   public static final Integer SI_IS_PLUGIN_ARTIFACT = PropertyIDs.SI_IS_PLUGIN_ARTIFACT;
   public static final Integer SI_DISTRIBUTION_MODE = PropertyIDs.SI_DISTRIBUTION_MODE;
   public static final Integer SI_DESTINATION_PROGIDS = PropertyIDs.SI_DESTINATION_PROGIDS;
   public static final Integer SI_PROCESSINFO_PER_DOC = PropertyIDs.SI_PROCESSINFO_PER_DOC;
   public static final Integer SI_PUBLICATION_DOCUMENTS_ORDER = PropertyIDs.SI_PUBLICATION_DOCUMENTS_ORDER;
   public static final Integer SI_DELIVER_EMPTY_DOCUMENT = PropertyIDs.SI_DELIVER_EMPTY_DOCUMENT;
   public static final Integer SI_DELIVERY_RULE_EXPRESSION = PropertyIDs.SI_DELIVERY_RULE_EXPRESSION;
   public static final Integer SI_DELIVERY_RULE_OPTIONS = PropertyIDs.SI_DELIVERY_RULE_OPTIONS;
   public static final Integer SI_DYNAMIC_RECIPIENTS = PropertyIDs.SI_DYNAMIC_RECIPIENTS;
   public static final Integer SI_EXCLUDED_DYNAMIC_RECIPIENTS = PropertyIDs.SI_EXCLUDED_DYNAMIC_RECIPIENTS;
   public static final Integer SI_DYNAMIC_RECIPIENTS_PROFILE_VALUES = PropertyIDs.SI_DYNAMIC_RECIPIENTS_PROFILE_VALUES;
   public static final Integer SI_DYNAMIC_RECIPIENTS_PROFILE_VALUE_MAPPINGS = PropertyIDs.SI_DYNAMIC_RECIPIENTS_PROFILE_VALUE_MAPPINGS;
   public static final Integer SI_PRINCIPALS_RERUN = PropertyIDs.SI_PRINCIPALS_RERUN;
   /**
    * SI_DYNAMIC_RECIPIENTS_RERUN and SI_DYNAMIC_RECIPIENTS_RERUN_ALL on the next line are
    * distinct. SI_PRINCIPALS_RERUN and SI_PRINCIPALRERUN_PUBLICATIONS elsewhere are further
    * separate identifiers.
    */
   public static final Integer SI_DYNAMIC_RECIPIENTS_RERUN = PropertyIDs.SI_DYNAMIC_RECIPIENTS_RERUN;
   public static final Integer SI_DYNAMIC_RECIPIENTS_RERUN_ALL = PropertyIDs.SI_DYNAMIC_RECIPIENTS_RERUN_ALL;
   public static final Integer SI_PERDOC_DYNAMIC_RECIPIENTS_PROFILE_MAPPINGS = PropertyIDs.SI_PERDOC_DYNAMIC_RECIPIENTS_PROFILE_MAPPINGS;
   public static final Integer SI_ARTIFACT_PARENT_ID = PropertyIDs.SI_ARTIFACT_PARENT_ID;
   public static final Integer SI_WARNING_MESSAGE = PropertyIDs.SI_WARNING_MESSAGE;
   public static final Integer SI_FORMAT_XLS_SHOW_GROUP_OUTLINES = PropertyIDs.SI_FORMAT_XLS_SHOW_GROUP_OUTLINES;
   public static final Integer SI_FORMAT_CREATE_BOOKMARKS_FROM_GROUPTREE = PropertyIDs.SI_FORMAT_CREATE_BOOKMARKS_FROM_GROUPTREE;
   public static final Integer SI_FORMAT_FIELD_DELIMITER = PropertyIDs.SI_FORMAT_FIELD_DELIMITER;
   public static final Integer SI_FORMAT_EXPORT_MODE = PropertyIDs.SI_FORMAT_EXPORT_MODE;
   public static final Integer SI_FORMAT_REPORT_SECTIONS_OPTION = PropertyIDs.SI_FORMAT_REPORT_SECTIONS_OPTION;
   public static final Integer SI_FORMAT_GROUP_SECTIONS_OPTION = PropertyIDs.SI_FORMAT_GROUP_SECTIONS_OPTION;
   public static final Integer SI_ENABLE_MYINFOVIEW_DASHBOARD = PropertyIDs.SI_ENABLE_MYINFOVIEW_DASHBOARD;
   public static final Integer SI_CONNECTION_PARAMETERS = PropertyIDs.SI_CONNECTION_PARAMETERS;
   public static final Integer SI_CAPTION = PropertyIDs.SI_CAPTION;
   public static final Integer SI_UNIQUE_NAME = PropertyIDs.SI_UNIQUE_NAME;
   public static final Integer SI_NETWORK_LAYER = PropertyIDs.SI_NETWORK_LAYER;
   public static final Integer SI_EXPECTED_RUN_STATE = PropertyIDs.SI_EXPECTED_RUN_STATE;
   public static final Integer SI_FILEPATH = PropertyIDs.SI_FILEPATH;
   public static final Integer SI_EXECFLAGS = PropertyIDs.SI_EXECFLAGS;
   public static final Integer SI_MODELCUID_SET = PropertyIDs.SI_MODELCUID_SET;
   public static final Integer SI_CUID2DELTA_MAP = PropertyIDs.SI_CUID2DELTA_MAP;
   public static final Integer SI_RIGHT = PropertyIDs.SI_RIGHT;
   public static final Integer SI_PID = PropertyIDs.SI_PID;
   public static final Integer SI_ML_DESCRIPTION = PropertyIDs.SI_ML_DESCRIPTION;
   public static final Integer SI_ML_DISPLAY_NAME = PropertyIDs.SI_ML_DISPLAY_NAME;
   public static final Integer SI_BIND_SPEC = PropertyIDs.SI_BIND_SPEC;
   public static final Integer SI_WEBI_APPLICATION_PROPERTIES = PropertyIDs.SI_WEBI_APPLICATION_PROPERTIES;
   public static final Integer SI_WEBI_PROPERTY_ID = PropertyIDs.SI_WEBI_PROPERTY_ID;
   public static final Integer SI_WEBI_PROPERTY_VALUE = PropertyIDs.SI_WEBI_PROPERTY_VALUE;
   public static final Integer SI_XSLT_INFO = PropertyIDs.SI_XSLT_INFO;
   public static final Integer SI_FILEEXTENSION = PropertyIDs.SI_FILEEXTENSION;
   public static final Integer SI_XMLEXPORTFORMATTYPE = PropertyIDs.SI_XMLEXPORTFORMATTYPE;
   public static final Integer SI_CONTENT = PropertyIDs.SI_CONTENT;
   public static final Integer SI_FORMAT_XML_ISGENERICXML = PropertyIDs.SI_FORMAT_XML_ISGENERICXML;
   public static final Integer SI_FORMAT_XML_ISGENERICXML_DATAORIENTED = PropertyIDs.SI_FORMAT_XML_ISGENERICXML_DATAORIENTED;
   public static final Integer SI_FORMAT_XML_SELECTED_XSLTNAME = PropertyIDs.SI_FORMAT_XML_SELECTED_XSLTNAME;
   /**
    * A block of 29 consecutive fields shares the SI_HIT_ prefix, running through
    * SI_HIT_PARTIAL_INSTANCES. Like every other field they are plain copies, and the shared prefix
    * creates no grouping that code can iterate over. A caller wanting all of them must list them.
    */
   public static final Integer SI_HIT_DOCS = PropertyIDs.SI_HIT_DOCS;
   public static final Integer SI_HIT_CATEGORIES = PropertyIDs.SI_HIT_CATEGORIES;
   public static final Integer SI_HIT_SUGGESTIONS = PropertyIDs.SI_HIT_SUGGESTIONS;
   public static final Integer SI_HIT_QUERIES = PropertyIDs.SI_HIT_QUERIES;
   public static final Integer SI_HIT_INSTANCES = PropertyIDs.SI_HIT_INSTANCES;
   public static final Integer SI_HIT_TITLE_DECORATED = PropertyIDs.SI_HIT_TITLE_DECORATED;
   public static final Integer SI_HIT_DESCRIPTION_DECORATED = PropertyIDs.SI_HIT_DESCRIPTION_DECORATED;
   public static final Integer SI_HIT_KEYWORD_DECORATED = PropertyIDs.SI_HIT_KEYWORD_DECORATED;
   public static final Integer SI_HIT_TYPE = PropertyIDs.SI_HIT_TYPE;
   public static final Integer SI_HIT_PAGE = PropertyIDs.SI_HIT_PAGE;
   public static final Integer SI_HIT_RNAME = PropertyIDs.SI_HIT_RNAME;
   public static final Integer SI_HIT_RID = PropertyIDs.SI_HIT_RID;
   public static final Integer SI_HIT_SCORE = PropertyIDs.SI_HIT_SCORE;
   public static final Integer SI_HIT_LINKS = PropertyIDs.SI_HIT_LINKS;
   public static final Integer SI_HIT_NOTES = PropertyIDs.SI_HIT_NOTES;
   public static final Integer SI_HIT_TEXT = PropertyIDs.SI_HIT_TEXT;
   public static final Integer SI_HIT_PROMPTS = PropertyIDs.SI_HIT_PROMPTS;
   public static final Integer SI_HIT_TERM = PropertyIDs.SI_HIT_TERM;
   public static final Integer SI_HIT_DOCCOUNT = PropertyIDs.SI_HIT_DOCCOUNT;
   public static final Integer SI_HIT_GROUPID = PropertyIDs.SI_HIT_GROUPID;
   public static final Integer SI_HIT_VALUES = PropertyIDs.SI_HIT_VALUES;
   public static final Integer SI_HIT_OBJECTS = PropertyIDs.SI_HIT_OBJECTS;
   public static final Integer SI_HIT_FILTERS = PropertyIDs.SI_HIT_FILTERS;
   public static final Integer SI_HIT_OBJECT = PropertyIDs.SI_HIT_OBJECT;
   public static final Integer SI_HIT_QUERY = PropertyIDs.SI_HIT_QUERY;
   public static final Integer SI_HIT_HITCOUNT = PropertyIDs.SI_HIT_HITCOUNT;
   public static final Integer SI_HIT_GROUP_PATH = PropertyIDs.SI_HIT_GROUP_PATH;
   public static final Integer SI_HIT_GROUP_NAME = PropertyIDs.SI_HIT_GROUP_NAME;
   public static final Integer SI_HIT_PARTIAL_INSTANCES = PropertyIDs.SI_HIT_PARTIAL_INSTANCES;
   /**
    * SI_ENABLED_AUDIT_EVENTS, SI_SUPPORTED_AUDIT_EVENTS, SI_ENABLE_AUDIT and
    * SI_IS_ANY_EVENT_SELECTED further down are separate identifiers.
    */
   public static final Integer SI_ENABLED_AUDIT_EVENTS = PropertyIDs.SI_ENABLED_AUDIT_EVENTS;
   public static final Integer SI_SUPPORTED_AUDIT_EVENTS = PropertyIDs.SI_SUPPORTED_AUDIT_EVENTS;
   public static final Integer SI_EVENT_ID = PropertyIDs.SI_EVENT_ID;
   public static final Integer SI_ENABLE_AUDIT = PropertyIDs.SI_ENABLE_AUDIT;
   public static final Integer SI_REPLICATION_CONFLICT_DETECTED = PropertyIDs.SI_REPLICATION_CONFLICT_DETECTED;
   public static final Integer SI_SECPLUGIN_COMMIT_ACTION = PropertyIDs.SI_SECPLUGIN_COMMIT_ACTION;
   public static final Integer SI_NEXT_GRAPH_UPDATE_TIME = PropertyIDs.SI_NEXT_GRAPH_UPDATE_TIME;
   public static final Integer SI_AUTOSAVE_ORIGINAL_DOCID = PropertyIDs.SI_AUTOSAVE_ORIGINAL_DOCID;
   public static final Integer SI_OUTPUT_FILES_PER_DOC = PropertyIDs.SI_OUTPUT_FILES_PER_DOC;
   public static final Integer SI_MAIL_BCC = PropertyIDs.SI_MAIL_BCC;
   public static final Integer SI_TENANT_LIMIT = PropertyIDs.SI_TENANT_LIMIT;
   public static final Integer SI_ALERT_STARTTIME = PropertyIDs.SI_ALERT_STARTTIME;
   public static final Integer SI_ALERT_ENDTIME = PropertyIDs.SI_ALERT_ENDTIME;
   public static final Integer SI_NOTIFY_EMAIL = PropertyIDs.SI_NOTIFY_EMAIL;
   public static final Integer SI_NOTIFICATIONEVENT_ID = PropertyIDs.SI_NOTIFICATIONEVENT_ID;
   public static final Integer SI_SCHEDULING_SERVERGROUPS = PropertyIDs.SI_SCHEDULING_SERVERGROUPS;
   public static final Integer SI_MONITOR_JOB_COUNT_EXPIRED_JOBS = PropertyIDs.SI_MONITOR_JOB_COUNT_EXPIRED_JOBS;
   public static final Integer SI_MONITOR_JOB_COUNT_WARNING_JOBS = PropertyIDs.SI_MONITOR_JOB_COUNT_WARNING_JOBS;
   /**
    * DBUSER and DBPASS are the only fields without the SI_ prefix. They follow the same rule as
    * the rest: each copies the PropertyIDs field of the same name.
    */
   public static final Integer DBUSER = PropertyIDs.DBUSER;
   public static final Integer DBPASS = PropertyIDs.DBPASS;
   public static final Integer SI_DATASOURCE_REFERENCES = PropertyIDs.SI_DATASOURCE_REFERENCES;
   public static final Integer SI_DATASOURCE_REFERENCE_USERS = PropertyIDs.SI_DATASOURCE_REFERENCE_USERS;
   public static final Integer SI_MAIL_MESSAGE_FORMAT = PropertyIDs.SI_MAIL_MESSAGE_FORMAT;
   public static final Integer SI_MAIL_REPLY_TO = PropertyIDs.SI_MAIL_REPLY_TO;
   public static final Integer SI_OAUTH_ATTRIBUTES = PropertyIDs.SI_OAUTH_ATTRIBUTES;
   public static final Integer SI_OAUTH_CONFIG_CUID = PropertyIDs.SI_OAUTH_CONFIG_CUID;
   public static final Integer SI_DRIVE_DIR_ID = PropertyIDs.SI_DRIVE_DIR_ID;
   public static final Integer SI_DRIVE_DIR_PATH = PropertyIDs.SI_DRIVE_DIR_PATH;
   public static final Integer SI_IS_ANY_EVENT_SELECTED = PropertyIDs.SI_IS_ANY_EVENT_SELECTED;
   public static final Integer SI_AUDIT_DB_CONNECTION_AUTH_TYPE = PropertyIDs.SI_AUDIT_DB_CONNECTION_AUTH_TYPE;
   public static final Integer SI_GRANTTYPE = PropertyIDs.SI_GRANTTYPE;
   /**
    * Second of the two test-mode spellings; see SI_TEST_MODE.
    */
   public static final Integer SI_TESTMODE = PropertyIDs.SI_TESTMODE;
   public static final Integer SI_SUPPORT_LEVEL = PropertyIDs.SI_SUPPORT_LEVEL;
   /**
    * SI_MAPPED_GROUPS_DN is separate from SI_MAPPED_GROUPS declared earlier.
    */
   public static final Integer SI_MAPPED_GROUPS_DN = PropertyIDs.SI_MAPPED_GROUPS_DN;
   /**
    * This is the last field. Because all initializers run in textual order during class
    * initialization, an exception thrown while reading any PropertyIDs field aborts
    * initialization. In that case, later accesses to this class fail with NoClassDefFoundError.
    */
   public static final Integer SI_SMTP_AUTH_REF_ID = PropertyIDs.SI_SMTP_AUTH_REF_ID;

   /**
    * Construction is allowed but gives nothing beyond what the static members offer. An instance
    * carries no state, and every member is reached through the class name.
    */
   public CePropertyID() {
   }

   /**
    * Forwards the identifier unchanged to PropertyIDs.idToName and returns its result as is. The
    * name produced, and the handling of an unknown or null id, depend entirely on PropertyIDs.
    * This class adds no checking or caching.
    */
   public static String idToName(Integer id) {
      return PropertyIDs.idToName(id);
   }

   /**
    * Passes the name straight to PropertyIDs.define and returns whatever Integer it yields. An
    * identifier obtained this way is not added as a field here. Compare it with equals, not ==:
    * two Integer objects holding the same value outside the -128..127 cache range can be different
    * objects, so == may report false where equals reports true.
    */
   public static Integer define(String name) {
      return PropertyIDs.define(name);
   }
}
