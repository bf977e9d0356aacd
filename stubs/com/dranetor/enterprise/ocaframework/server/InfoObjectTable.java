// Stand-in for the management server: the in-memory table of info objects behind its InfoStore
// service. Every object is a property bag kept in one of three tables; the table hands out ids
// and CUIDs, commits wire objects (alone or in all-or-nothing batches), runs queries and holds the
// system objects of a fresh server and the personal objects of each user that signs on. Scheduling
// an object stores an instance of it, sending it a copy in its destination, delivering it a copy
// in the inbox of each principal it names; a deleted object goes to its deleter's folder in the
// recycle bin, from where it can be restored.
// A query that selects SI_PATH gets each object's ancestors' names; an object committed with its
// categories (SI_CORPORATE_CATEGORIES, SI_PERSONAL_CATEGORIES) is put in those categories'
// SI_DOCUMENTS and taken out of the others'; a category committed with its SI_DOCUMENTS is put in
// the category lists of the documents it names and taken out of the others'.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.WireOb3Unpacker;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ServerGroup_Ref;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuseHelper;
import com.dranetor.thirdparty.org.omg.CORBA.Any;

import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InfoObjectTable
{
    public static final String INFOOBJECTS = "CI_INFOOBJECTS";
    public static final String SYSTEMOBJECTS = "CI_SYSTEMOBJECTS";
    public static final String APPOBJECTS = "CI_APPOBJECTS";

    /** Object flags of a wire object: a new object, an object to delete. */
    public static final int NEW_OBJECT = 0x100000;
    public static final int DELETE_OBJECT = 0x400000;
    /** Object flags of a recycle-bin object to restore. */
    public static final int RESTORE_OBJECT = 0x20200000;

    /** Operations of a wire object other than a plain commit (0) or import (3). */
    private static final int SCHEDULE = 1;
    private static final int SEND = 2;
    private static final int DELIVER_TO_INBOX = 4;
    private static final int SCHEDULE_ON_SELF = 5;

    /** Results of a rights check. */
    public static final int DENIED = 1;
    public static final int GRANTED = 2;

    /** The recycle bin's root, which holds a folder per user. */
    public static final String RECYCLE_BIN_CUID = "AQbJ_w80vzFKoHvId1bZRIQ";
    private static final int RECYCLE_BIN_ID = 56;
    public static final String CLASSIFICATION_CONFIGURATION = "Information Classification Configuration";

    /** Error codes of oca_abuse. */
    public static final int ERR_UNEXPECTED = 48000;
    public static final int ERR_INVALID_QUERY = 48043;
    public static final int ERR_NOT_FOUND = 48044;
    public static final int ERR_ACCESS_DENIED = 48045;
    public static final int ERR_RETRY = 48046;
    public static final int ERR_DUPLICATE_NAME = 48167;

    /** Batch states of a commit argument. */
    private static final int NO_BATCH = 0;
    private static final int BATCH_FINAL = 1;
    private static final int BATCH_CANCEL = 2;
    private static final int BATCH_INPROG = 3;

    /** Ids below this belong to the system objects of a fresh server. */
    private static final int FIRST_ID = 100;
    private static final String PROGID_PREFIX = "CrystalEnterprise.";
    private static final String CUID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    /** A stored object. It is never changed in place: a change stores a new entry. */
    private static final class Entry
    {
        final String table;
        final PropertyBag props;

        Entry(String table, PropertyBag props)
        {
            this.table = table;
            this.props = props;
        }
    }

    private final SecureRandom m_random = new SecureRandom();
    /** The objects by id, in the order they were made. */
    private Map<Integer, Entry> m_objects = new LinkedHashMap<Integer, Entry>();
    /** The wire objects of the atomic batches in progress, by batch id. */
    private final Map<Integer, List<info_wire_ob3>> m_batches = new HashMap<Integer, List<info_wire_ob3>>();
    private int m_nextID = FIRST_ID;
    private int m_lastBatch;
    /** The users that hold every right and see every user's recycle bin. */
    private final Set<Integer> m_administrators = new HashSet<Integer>();

    public InfoObjectTable()
    {
        addSystemObject(SYSTEMOBJECTS, 19, "Users", "Folder", 0, 0);
        addSystemObject(INFOOBJECTS, 23, "Root Folder", "Folder", 0, 0);
        addSystemObject(INFOOBJECTS, 45, "Categories", "Category", 0, 0);
        addSystemObject(INFOOBJECTS, 47, "Personal Categories", "PersonalCategory", 0, 0);
        addSystemObject(INFOOBJECTS, 48, "User Folders", "Folder", 0, 0);
        addSystemObject(INFOOBJECTS, 49, "Session Folders", "Folder", 0, 0);
        addSystemObject(INFOOBJECTS, 60, "Inboxes", "Folder", 0, 0);
        // the destination objects and the trusted system; their ids are past FIRST_ID, so commits may change them
        for (String kind : new String[] { "GoogleDrive", "MicrosoftDrive", "TrustedSystem" })
        {
            addSystemObject(SYSTEMOBJECTS, m_nextID++, kind, kind, 0, 0);
        }
        addSystemObject(SYSTEMOBJECTS, RECYCLE_BIN_ID, "Recycle Bin", "Folder", 0, 0);
        m_objects.get(RECYCLE_BIN_ID).props.setProperty("SI_CUID", RECYCLE_BIN_CUID);
        // an ordinary object: the labels it holds are what the classification calls answer
        addSystemObject(APPOBJECTS, m_nextID, CLASSIFICATION_CONFIGURATION, "Configuration", 0, 0);
        m_objects.get(m_nextID++).props.setProperty("SI_LABELS", new PropertyBag());
    }

    private void addSystemObject(String table, int id, String name, String kind, int parentID, int ownerID)
    {
        PropertyBag bag = new PropertyBag();
        bag.setProperty("SI_ID", Integer.valueOf(id));
        bag.setProperty("SI_CUID", newCUID());
        bag.setProperty("SI_NAME", name);
        bag.setProperty("SI_KIND", kind);
        bag.setProperty("SI_PROGID", PROGID_PREFIX + kind);
        bag.setProperty("SI_OWNERID", Integer.valueOf(ownerID));
        bag.setProperty("SI_INSTANCE", Boolean.FALSE);
        bag.setProperty("SI_CREATION_TIME", new Date());
        bag.setProperty("SI_UPDATE_TS", new Date());
        store(m_objects, table, bag, parentID);
    }

    /**
     * The id of the user of that name, made on first sign-on with its favorites folder, inbox and
     * personal category, each owned by the user.
     */
    public synchronized int addUser(String name)
    {
        for (Entry entry : m_objects.values())
        {
            if (entry.table.equals(SYSTEMOBJECTS) && "User".equals(entry.props.getString("SI_KIND")) && name.equalsIgnoreCase(entry.props.getString("SI_NAME")))
            {
                return entry.props.getInt("SI_ID");
            }
        }
        int userID = m_nextID++;
        addSystemObject(SYSTEMOBJECTS, userID, name, "User", 19, userID);
        addSystemObject(INFOOBJECTS, m_nextID++, name, "FavoritesFolder", 48, userID);
        addSystemObject(INFOOBJECTS, m_nextID++, name, "Inbox", 60, userID);
        addSystemObject(INFOOBJECTS, m_nextID++, name, "PersonalCategory", 47, userID);
        addSystemObject(SYSTEMOBJECTS, m_nextID++, name, "Folder", RECYCLE_BIN_ID, userID);
        return userID;
    }

    public synchronized void addAdministrator(int userID)
    {
        m_administrators.add(Integer.valueOf(userID));
    }

    /** GRANTED when the user holds the right on the object: administrators hold every right. */
    public synchronized int checkRight(int rightID, int userID, int objID) throws oca_abuse
    {
        if (!m_objects.containsKey(Integer.valueOf(objID)))
        {
            throw abuse(ERR_NOT_FOUND, "no object " + objID, objID);
        }
        return m_administrators.contains(Integer.valueOf(userID)) ? GRANTED : DENIED;
    }

    /** The packed labels of the classification configuration object, or null without one. */
    public synchronized String getClassificationLabels()
    {
        for (Entry entry : m_objects.values())
        {
            if (CLASSIFICATION_CONFIGURATION.equals(entry.props.getString("SI_NAME")) && entry.props.getPropertyBag("SI_LABELS") != null)
            {
                return WireOb3Unpacker.pack(entry.props.getPropertyBag("SI_LABELS"), false);
            }
        }
        return null;
    }

    /**
     * The server group of the object: in its bag of the name bagName, the property machine holds
     * the group's id and the property choice how the group is used. None when there is no id.
     */
    public synchronized ServerGroup_Ref[] getServerGroups(int objID, String machine, String choice, String bagName) throws oca_abuse
    {
        Entry entry = m_objects.get(Integer.valueOf(objID));
        if (entry == null)
        {
            throw abuse(ERR_NOT_FOUND, "no object " + objID, objID);
        }
        PropertyBag bag = entry.props.getPropertyBag(bagName);
        if (bag == null || bag.getInt(machine) == 0)
        {
            return new ServerGroup_Ref[0];
        }
        return new ServerGroup_Ref[] { new ServerGroup_Ref(bag.getInt(machine), bag.getInt(choice)) };
    }

    /** Stores the bag under the parent, with the parent's CUID, clean. */
    private static void store(Map<Integer, Entry> objects, String table, PropertyBag bag, int parentID)
    {
        Entry parent = objects.get(parentID);
        bag.setProperty("SI_PARENTID", Integer.valueOf(parentID));
        bag.setProperty("SI_PARENT_CUID", parent == null ? "" : parent.props.getString("SI_CUID"));
        bag.clearDirty();
        objects.put(bag.getInt("SI_ID"), new Entry(table, bag));
    }

    public synchronized ObjectID_Ex[] newIDs(int count)
    {
        ObjectID_Ex[] ids = new ObjectID_Ex[count];
        for (int i = 0; i < count; i++)
        {
            ids[i] = new ObjectID_Ex(m_nextID++, newCUID());
        }
        return ids;
    }

    /** 23 random URL-safe characters. */
    public synchronized String newCUID()
    {
        StringBuilder cuid = new StringBuilder();
        for (int i = 0; i < 23; i++)
        {
            cuid.append(CUID_CHARS.charAt(m_random.nextInt(CUID_CHARS.length())));
        }
        return cuid.toString();
    }

    public List<PropertyBag> query(String text) throws oca_abuse
    {
        return query(text, 0);
    }

    /**
     * The objects the query selects for the user, each with the selected properties; 48043 for no
     * query. The recycle bin's root is seen by administrators only, the objects in the bin only
     * by a query that goes down to them with DESCENDANTS.
     */
    public synchronized List<PropertyBag> query(String text, int userID) throws oca_abuse
    {
        InfoQuery query;
        try
        {
            List<PropertyBag> all = new ArrayList<PropertyBag>();
            m_objects.values().forEach(entry -> all.add(entry.props));
            query = InfoQuery.parse(text, all);
        }
        catch (IllegalArgumentException e)
        {
            throw new oca_abuse(ERR_INVALID_QUERY, "invalid query: " + e.getMessage() + ": " + text);
        }
        query.setObjects(id -> m_objects.containsKey(id) ? m_objects.get(id).props : null);
        List<PropertyBag> found = new ArrayList<PropertyBag>();
        for (Entry entry : m_objects.values())
        {
            int id = entry.props.getInt("SI_ID");
            boolean visible = id == RECYCLE_BIN_ID ? m_administrators.contains(Integer.valueOf(userID)) : query.descends() || !inRecycleBin(m_objects, id);
            if (visible && query.readsTable(entry.table) && query.matches(entry.props))
            {
                found.add(query.selects("SI_PATH") ? withPath(entry.props) : entry.props);
            }
        }
        return query.finish(found);
    }

    /** A copy of the bag with SI_PATH: SI_NUM_FOLDERS and the ancestors' names, nearest first. */
    private PropertyBag withPath(PropertyBag bag)
    {
        PropertyBag copy = unpack(WireOb3Unpacker.pack(bag, false));
        PropertyBag path = new PropertyBag();
        int n = 0;
        for (Entry e = m_objects.get(bag.getInt("SI_PARENTID")); e != null && n < m_objects.size(); e = m_objects.get(e.props.getInt("SI_PARENTID")))
        {
            path.setProperty("SI_FOLDER_NAME" + ++n, e.props.getString("SI_NAME"));
        }
        path.setProperty("SI_NUM_FOLDERS", Integer.valueOf(n));
        copy.setProperty("SI_PATH", path);
        return copy;
    }

    /**
     * Commits the wire objects; commitArg = batchState | atomic << 2 | leniency << 3 |
     * batchID << 25. Returns the batch id for the next chunk of an atomic batch, else 0.
     */
    public synchronized int commit(int commitArg, info_wire_ob3[] objs, int userID, InfoWireObjects3Holder out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse
    {
        int state = commitArg & 3;
        boolean atomic = (commitArg & 4) != 0;
        int batchID = commitArg >>> 25;
        out.value = new info_wire_ob3[0];
        errors.value = new Any[0];
        warnings.value = new Any[0];
        List<info_wire_ob3> work = new ArrayList<info_wire_ob3>();
        if (atomic && state != NO_BATCH && batchID != 0)
        {
            List<info_wire_ob3> pending = m_batches.remove(batchID);
            if (pending == null)
            {
                throw new oca_abuse(ERR_UNEXPECTED, "no batch " + batchID);
            }
            work.addAll(pending);
        }
        for (info_wire_ob3 ob : objs)
        {
            work.add(ob);
        }
        if (atomic && state == BATCH_CANCEL)
        {
            return 0;
        }
        if (atomic && state == BATCH_INPROG)
        {
            if (batchID == 0)
            {
                do
                {
                    batchID = m_lastBatch = m_lastBatch % 127 + 1;
                }
                while (m_batches.containsKey(batchID));
            }
            m_batches.put(batchID, work);
            return batchID;
        }
        apply(work, atomic, userID, out, errors);
        return 0;
    }

    /** Applies each object; atomic: all or, on any error, none. */
    private void apply(List<info_wire_ob3> work, boolean atomic, int userID, InfoWireObjects3Holder out, SeqAnyHolder errors)
    {
        Map<Integer, Entry> target = atomic ? new LinkedHashMap<Integer, Entry>(m_objects) : m_objects;
        List<info_wire_ob3> done = new ArrayList<info_wire_ob3>();
        List<Any> errs = new ArrayList<Any>();
        PropertyBag params = null;
        PropertyBag renamed = new PropertyBag();
        for (info_wire_ob3 ob : work)
        {
            if (ob.uid == 0)
            {
                params = unpack(ob.props);
                continue;
            }
            try
            {
                done.add(applyOne(target, ob, userID, params, renamed));
            }
            catch (oca_abuse e)
            {
                Any any = new Any();
                oca_abuseHelper.insert(any, e);
                errs.add(any);
            }
        }
        if (params != null)
        {
            // the parameter object comes back last, with the objects renamed to fit
            renamed.setProperty("SI_TOTAL", Integer.valueOf(renamed.size()));
            PropertyBag reply = new PropertyBag();
            reply.setProperty("SI_ID", Integer.valueOf(0));
            reply.setProperty("SI_INFOSTORE_RENAMING_RESULTS", renamed);
            done.add(new info_wire_ob3(0, 0, 0, WireOb3Unpacker.pack(reply, false)));
        }
        if (atomic && !errs.isEmpty())
        {
            done.clear();
        }
        else if (atomic)
        {
            m_objects = target;
        }
        out.value = done.toArray(new info_wire_ob3[0]);
        errors.value = errs.toArray(new Any[0]);
    }

    /** Checks one object, then stores or deletes it; nothing changes when it is refused. */
    private info_wire_ob3 applyOne(Map<Integer, Entry> target, info_wire_ob3 ob, int userID, PropertyBag params, PropertyBag renamed) throws oca_abuse
    {
        int id = ob.uid;
        boolean isNew = (ob.flags & NEW_OBJECT) != 0;
        Entry old = target.get(id);
        if (old == null && !isNew)
        {
            throw abuse(ERR_NOT_FOUND, "no object " + id, id);
        }
        if (old != null && isNew)
        {
            throw abuse(ERR_UNEXPECTED, "object " + id + " exists already", id);
        }
        if (id < FIRST_ID)
        {
            throw abuse(ERR_ACCESS_DENIED, "object " + id + " belongs to the system", id);
        }
        if ((ob.flags & DELETE_OBJECT) != 0)
        {
            recycle(target, old.props, userID);
            return new info_wire_ob3(id, DELETE_OBJECT, ob.operation, "");
        }
        PropertyBag bag;
        Date now = new Date();
        if ((ob.flags & RESTORE_OBJECT) == RESTORE_OBJECT)
        {
            bag = unpack(WireOb3Unpacker.pack(old.props, false));
            PropertyBag previous = bag.getPropertyBag("SI_PREVIOUS");
            if (!"RecycleBin".equals(bag.getString("SI_KIND")) || previous == null)
            {
                throw abuse(ERR_NOT_FOUND, "object " + id + " is not in the recycle bin", id);
            }
            bag.setProperty("SI_KIND", previous.getString("SI_KIND"));
            bag.setProperty("SI_PROGID", previous.getString("SI_PROGID"));
            bag.setProperty("SI_PARENTID", Integer.valueOf(previous.getInt("SI_PARENTID")));
            bag.remove("SI_PREVIOUS");
        }
        else if (isNew)
        {
            bag = unpack(ob.props);
            if (bag.getString("SI_CUID") == null)
            {
                bag.setProperty("SI_CUID", newCUID());
            }
            if (bag.getItem("SI_INSTANCE") == null)
            {
                bag.setProperty("SI_INSTANCE", Boolean.FALSE);
            }
            bag.setProperty("SI_OWNERID", Integer.valueOf(userID));
            bag.setProperty("SI_CREATION_TIME", now);
        }
        else
        {
            bag = unpack(WireOb3Unpacker.pack(old.props, false));
            WireOb3Unpacker unpacker = new WireOb3Unpacker();
            unpacker.initialize(ob.props);
            bag.merge(unpacker);
        }
        bag.setProperty("SI_ID", Integer.valueOf(id));
        bag.setProperty("SI_UPDATE_TS", now);
        int parentID = bag.getInt("SI_PARENTID");
        Entry parent = target.get(parentID);
        if (parentID != 0 && (parent == null || inRecycleBin(target, parentID)))
        {
            throw abuse(ERR_NOT_FOUND, "no parent " + parentID + " for object " + id, id);
        }
        String name = bag.getString("SI_NAME");
        String pattern = params == null ? null : params.getString("SI_INFOSTORE_RENAMING_PATTERN");
        for (int n = 1; name != null && nameTaken(target, id, parentID, name); n++)
        {
            if (pattern == null)
            {
                throw abuse(ERR_DUPLICATE_NAME, "an object named '" + name + "' exists already under " + parentID, id);
            }
            String newName = MessageFormat.format(pattern, bag.getString("SI_NAME"), Integer.valueOf(n));
            if (!nameTaken(target, id, parentID, newName))
            {
                PropertyBag record = new PropertyBag();
                record.setProperty("SI_ID", Integer.valueOf(id));
                record.setProperty("SI_CUID", bag.getString("SI_CUID"));
                record.setProperty("SI_NAME", newName);
                PropertyBag previous = new PropertyBag();
                previous.setProperty("SI_NAME", name);
                record.setProperty("SI_PREVIOUS", previous);
                renamed.setProperty(String.valueOf(renamed.size() + 1), record);
                bag.setProperty("SI_NAME", newName);
                name = newName;
            }
        }
        List<Integer> copyParents = copyParents(target, bag, ob.operation, userID);
        String table = old != null ? old.table : parent != null ? parent.table : INFOOBJECTS;
        store(target, table, bag, parentID);
        for (Integer copyParent : copyParents)
        {
            PropertyBag copy = unpack(WireOb3Unpacker.pack(bag, false));
            ObjectID_Ex copyID = newIDs(1)[0];
            copy.setProperty("SI_ID", Integer.valueOf(copyID.uid));
            copy.setProperty("SI_CUID", copyID.cuid);
            copy.setProperty("SI_OWNERID", Integer.valueOf(userID));
            copy.setProperty("SI_CREATION_TIME", now);
            if (ob.operation == SCHEDULE || ob.operation == SCHEDULE_ON_SELF)
            {
                copy.setProperty("SI_INSTANCE", Boolean.TRUE);
            }
            store(target, table, copy, copyParent.intValue());
        }
        PropertyBag sent = unpack(ob.props);
        if (sent.getPropertyBag("SI_CORPORATE_CATEGORIES") != null || sent.getPropertyBag("SI_PERSONAL_CATEGORIES") != null)
        {
            Set<Integer> categories = ids(bag, "SI_CORPORATE_CATEGORIES");
            categories.addAll(ids(bag, "SI_PERSONAL_CATEGORIES"));
            linkDocument(target, id, categories);
        }
        if (sent.getPropertyBag("SI_DOCUMENTS") != null && isCategory(bag))
        {
            linkCategory(target, bag);
        }
        return new info_wire_ob3(id, 0, ob.operation, WireOb3Unpacker.pack(bag, false));
    }

    private static boolean nameTaken(Map<Integer, Entry> target, int id, int parentID, String name)
    {
        for (Entry other : target.values())
        {
            if (other.props.getInt("SI_ID") != id && other.props.getInt("SI_PARENTID") == parentID && name.equalsIgnoreCase(other.props.getString("SI_NAME")))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Where the operation puts copies of the object: a scheduled object gets its instance as a
     * child; a sent one a copy in the object that SI_SCHEDULEINFO.SI_DESTINATION names, else in
     * the sender's inbox; one delivered to inboxes a copy in the inbox of each user that
     * SI_DELIVER_TO_PRINCIPALS lists (SI_TOTAL ids under "1" to "n").
     */
    private static List<Integer> copyParents(Map<Integer, Entry> target, PropertyBag bag, int operation, int userID) throws oca_abuse
    {
        int id = bag.getInt("SI_ID");
        List<Integer> parents = new ArrayList<Integer>();
        if (operation == SCHEDULE || operation == SCHEDULE_ON_SELF)
        {
            parents.add(Integer.valueOf(id));
        }
        else if (operation == SEND)
        {
            PropertyBag schedule = bag.getPropertyBag("SI_SCHEDULEINFO");
            int destination = schedule == null ? 0 : schedule.getInt("SI_DESTINATION");
            if (destination != 0 && (!target.containsKey(Integer.valueOf(destination)) || inRecycleBin(target, destination)))
            {
                throw abuse(ERR_NOT_FOUND, "no destination " + destination + " for object " + id, id);
            }
            parents.add(Integer.valueOf(destination != 0 ? destination : inboxOf(target, userID, id)));
        }
        else if (operation == DELIVER_TO_INBOX)
        {
            PropertyBag principals = bag.getPropertyBag("SI_DELIVER_TO_PRINCIPALS");
            for (int i = 1; principals != null && i <= principals.getInt("SI_TOTAL"); i++)
            {
                parents.add(Integer.valueOf(inboxOf(target, principals.getInt(String.valueOf(i)), id)));
            }
        }
        return parents;
    }

    private static int inboxOf(Map<Integer, Entry> target, int userID, int id) throws oca_abuse
    {
        for (Entry entry : target.values())
        {
            if ("Inbox".equals(entry.props.getString("SI_KIND")) && entry.props.getInt("SI_OWNERID") == userID)
            {
                return entry.props.getInt("SI_ID");
            }
        }
        throw abuse(ERR_NOT_FOUND, "no inbox of user " + userID + " for object " + id, id);
    }

    /**
     * Moves the object, with the objects below it, into the user's folder of the recycle bin,
     * as a RecycleBin object that keeps its kind, ProgID and parent in SI_PREVIOUS. An object
     * deleted in the recycle bin, or by a user without a folder there, is gone.
     */
    private void recycle(Map<Integer, Entry> target, PropertyBag props, int userID)
    {
        int id = props.getInt("SI_ID");
        if (inRecycleBin(target, id))
        {
            deleteTree(target, id);
            return;
        }
        PropertyBag bag = unpack(WireOb3Unpacker.pack(props, false));
        PropertyBag previous = new PropertyBag();
        previous.setProperty("SI_KIND", bag.getString("SI_KIND"));
        previous.setProperty("SI_PROGID", bag.getString("SI_PROGID"));
        previous.setProperty("SI_PARENTID", Integer.valueOf(bag.getInt("SI_PARENTID")));
        bag.setProperty("SI_PREVIOUS", previous);
        bag.setProperty("SI_KIND", "RecycleBin");
        bag.setProperty("SI_PROGID", PROGID_PREFIX + "RecycleBin");
        bag.setProperty("SI_UPDATE_TS", new Date());
        for (Entry folder : target.values())
        {
            if (folder.props.getInt("SI_PARENTID") == RECYCLE_BIN_ID && folder.props.getInt("SI_OWNERID") == userID)
            {
                store(target, INFOOBJECTS, bag, folder.props.getInt("SI_ID"));
                return;
            }
        }
        deleteTree(target, id);
    }

    /** Whether the object is below the recycle bin's root. */
    private static boolean inRecycleBin(Map<Integer, Entry> target, int id)
    {
        Entry entry = target.get(Integer.valueOf(id));
        for (int steps = 0; entry != null && steps < target.size(); steps++)
        {
            int parentID = entry.props.getInt("SI_PARENTID");
            if (parentID == RECYCLE_BIN_ID)
            {
                return true;
            }
            entry = target.get(Integer.valueOf(parentID));
        }
        return false;
    }

    private static boolean isCategory(PropertyBag bag)
    {
        return "Category".equals(bag.getString("SI_KIND")) || "PersonalCategory".equals(bag.getString("SI_KIND"));
    }

    /** Lists the document in the SI_DOCUMENTS of the categories given and of no other category. */
    private void linkDocument(Map<Integer, Entry> target, int docID, Set<Integer> categories)
    {
        for (Entry entry : new ArrayList<Entry>(target.values()))
        {
            int catID = entry.props.getInt("SI_ID");
            if (isCategory(entry.props) && categories.contains(catID) != ids(entry.props, "SI_DOCUMENTS").contains(docID))
            {
                toggle(target, entry, "SI_DOCUMENTS", docID);
            }
        }
    }

    /**
     * Puts the category in the corporate or personal categories (by its kind) of each document
     * its SI_DOCUMENTS lists, and takes it out of those of every other object.
     */
    private void linkCategory(Map<Integer, Entry> target, PropertyBag category)
    {
        int catID = category.getInt("SI_ID");
        Set<Integer> docs = ids(category, "SI_DOCUMENTS");
        String array = "PersonalCategory".equals(category.getString("SI_KIND")) ? "SI_PERSONAL_CATEGORIES" : "SI_CORPORATE_CATEGORIES";
        for (Entry entry : new ArrayList<Entry>(target.values()))
        {
            if (docs.contains(entry.props.getInt("SI_ID")) != ids(entry.props, array).contains(catID))
            {
                toggle(target, entry, array, catID);
            }
        }
    }

    /** Stores the object anew with the id added to its array property, or taken out of it. */
    private void toggle(Map<Integer, Entry> target, Entry entry, String array, int id)
    {
        Set<Integer> list = ids(entry.props, array);
        if (!list.remove(id))
        {
            list.add(id);
        }
        PropertyBag bag = unpack(WireOb3Unpacker.pack(entry.props, false));
        PropertyBag items = bag.addArray(IDHelper.define(array)).getPropertyBag();
        int i = 0;
        for (Integer item : list)
        {
            items.setProperty(String.valueOf(++i), item);
        }
        items.setProperty("SI_TOTAL", Integer.valueOf(i));
        store(target, entry.table, bag, bag.getInt("SI_PARENTID"));
    }

    /** The IDs of an array property ("1".."n", SI_TOTAL n). */
    static Set<Integer> ids(PropertyBag bag, String array)
    {
        Set<Integer> ids = new HashSet<Integer>();
        PropertyBag list = bag.getPropertyBag(array);
        for (int i = 1; list != null && i <= list.getInt("SI_TOTAL"); i++)
        {
            ids.add(list.getInt(String.valueOf(i)));
        }
        return ids;
    }

    private static void deleteTree(Map<Integer, Entry> target, int id)
    {
        target.remove(id);
        List<Integer> children = new ArrayList<Integer>();
        for (Entry entry : target.values())
        {
            if (entry.props.getInt("SI_PARENTID") == id)
            {
                children.add(entry.props.getInt("SI_ID"));
            }
        }
        for (Integer child : children)
        {
            deleteTree(target, child);
        }
    }

    private static oca_abuse abuse(int code, String text, int id)
    {
        return new oca_abuse(code, text, new int[] { id });
    }

    private static PropertyBag unpack(String packed)
    {
        WireOb3Unpacker unpacker = new WireOb3Unpacker();
        unpacker.initialize(packed);
        PropertyBag bag = new PropertyBag();
        bag.unpack(unpacker);
        return bag;
    }
}
