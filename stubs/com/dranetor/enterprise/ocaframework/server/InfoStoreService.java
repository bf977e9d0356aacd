// Stand-in for the management server: its InfoStore service, one servant per caller, working on
// the server's object table for the signed-on user.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.WireOb3Unpacker;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectIDExsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectsBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ServerGroupsRefsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.UIDsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;
import com.dranetor.thirdparty.org.omg.CORBA.LocalObject;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;
import com.dranetor.thirdparty.org.omg.CORBA.StringHolder;

import java.util.Arrays;
import java.util.List;

public class InfoStoreService extends LocalObject implements InfoStoreEx4
{
    /** The most objects one reply or one iterator batch carries. */
    static final int BATCH_SIZE = 100;

    private final ORB m_orb;
    private final InfoObjectTable m_table;
    private final int m_userID;

    public InfoStoreService(ORB orb, InfoObjectTable table, int userID)
    {
        m_orb = orb;
        m_table = table;
        m_userID = userID;
    }

    public int queryEx3(int version, int flags, String query, InfoWireObjects3Holder out, InfoObjectWireIteratorEx3Holder itr) throws oca_abuse
    {
        List<PropertyBag> found = m_table.query(query, m_userID);
        info_wire_ob3[] all = new info_wire_ob3[found.size()];
        for (int i = 0; i < all.length; i++)
        {
            PropertyBag bag = found.get(i);
            all[i] = new info_wire_ob3(bag.getInt("SI_ID"), 0, 0, WireOb3Unpacker.pack(bag, false));
        }
        out.value = Arrays.copyOf(all, Math.min(all.length, BATCH_SIZE));
        itr.value = null;
        if (all.length > BATCH_SIZE)
        {
            WireIterator rest = new WireIterator(m_orb, Arrays.copyOfRange(all, BATCH_SIZE, all.length));
            m_orb.connect(rest);
            itr.value = rest;
        }
        return out.value.length;
    }

    public void prepare_commitEx3(int version, int numIDs, InfoWireObjectIDExsHolder ids) throws oca_abuse
    {
        ids.value = m_table.newIDs(numIDs);
    }

    public void getUIDsEx3(int version, int num, UIDsHolder uids) throws oca_abuse
    {
        uids.value = new String[num];
        for (int i = 0; i < num; i++)
        {
            uids.value[i] = m_table.newCUID();
        }
    }

    public void batchQuery(int version, String[] queries, InfoWireObjectsBatch3Holder out, InfoObjectWireIteratorBatch3Holder itrs) throws oca_abuse
    {
        out.value = new info_wire_ob3[queries.length][];
        itrs.value = new InfoObjectWireIteratorEx3[queries.length];
        for (int i = 0; i < queries.length; i++)
        {
            InfoWireObjects3Holder objs = new InfoWireObjects3Holder();
            InfoObjectWireIteratorEx3Holder itr = new InfoObjectWireIteratorEx3Holder();
            queryEx3(version, 0, queries[i], objs, itr);
            out.value[i] = objs.value;
            itrs.value[i] = itr.value;
        }
    }

    public int commitEx4(int version, int commitArg, info_wire_ob3[] objs, InfoWireObjects3Holder out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse
    {
        return m_table.commit(commitArg, objs, m_userID, out, errors, warnings);
    }

    /**
     * The server group that the object's bag propBagName names (see InfoObjectTable); 1 when
     * there is one, else 0 and the common pool is used.
     */
    public int getServerGroups(int version, int objId, int userId, String machine, String choice, String propBagName, ServerGroupsRefsHolder groups, BooleanHolder commonPool) throws oca_abuse
    {
        groups.value = m_table.getServerGroups(objId, machine, choice, propBagName);
        commonPool.value = groups.value.length == 0;
        return groups.value.length > 0 ? 1 : 0;
    }

    /** The labels the classification configuration object holds; 1 when there is none. */
    public int getClassificationLabels(StringHolder bag) throws oca_abuse
    {
        bag.value = m_table.getClassificationLabels();
        if (bag.value == null)
        {
            bag.value = "";
            return 1;
        }
        return 0;
    }

    /** The classification system answers when its configuration object holds labels. */
    public int testClassificationConnection(BooleanHolder status) throws oca_abuse
    {
        status.value = m_table.getClassificationLabels() != null;
        return 0;
    }

    public int checkRight(int version, int rightID, int userID, int objID) throws oca_abuse
    {
        return m_table.checkRight(rightID, userID, objID);
    }
}
