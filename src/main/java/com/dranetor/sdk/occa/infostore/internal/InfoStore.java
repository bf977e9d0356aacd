package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.category.internal.Categories;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CommitMode;
import com.dranetor.sdk.occa.infostore.ICategoryPager;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.RightDescriptor;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

import java.io.Externalizable;

/**
 * Implementation of the IInfoStore interface that delegates to an internal
 * info store.
 */
public class InfoStore implements IInfoStore, IInfoStoreSecurity, Externalizable {

	@Override
	public void writeExternal(java.io.ObjectOutput output)
		throws java.io.IOException {
		// The field order here must match readExternal exactly: internal store first, then
		// security session.
		output.writeObject(m_infostore);
		output.writeObject(m_secSession);
	}

	@Override
	public void readExternal(java.io.ObjectInput input)
		throws java.io.IOException, java.lang.ClassNotFoundException {
		// Reads in the same order writeExternal wrote. Swapping the two reads would make the casts
		// fail.
		m_infostore = (IInternalInfoStore) input.readObject();
		m_secSession = (com.dranetor.sdk.occa.security.internal.ISecuritySession) input.readObject();
	}

	/**
	 * private helper method for the paging queries.
	 * modifies the searchPattern or throws an exception
	 */
	private void pagingSetup(
		int propertySet,
		com.dranetor.sdk.occa.infostore.SearchPattern searchPat,
		com.dranetor.sdk.occa.infostore.SortType sortType,
		String progid,
		String expTableName,
		boolean useTopLevel)
		throws com.dranetor.sdk.exception.SDKException {
		// You have to have one of the following:
		if (propertySet != 7
			&& propertySet != 1
			&& propertySet != 4
			&& propertySet != 2) {

			// Only the property set is validated here; sortType and expTableName are not used by
			// this check.
			throw new com.dranetor.sdk.exception.SDKException.InvalidArg();
		} else if (useTopLevel) {
			// The top-level path uses parent 0 instead of a plugin's root folder.
			modifySearchPattern(searchPat, 0);
		} else {
			// The non-top-level path fills an unset parent with the root folder of the plugin
			// named by progid.
			modifySearchPattern(searchPat, progid);

		}
	}

	/**
	 * private helper method for paging query sub classes.
	 * modifies the searchPattern
	 */
	private void modifySearchPattern(
		com.dranetor.sdk.occa.infostore.SearchPattern searchPat,
		String progid)
		throws com.dranetor.sdk.exception.SDKException {
		// If the parentID is not set yet, set the parent
		// to the root folder of the plugin;
		// if parentID is already set, we leave it
		final int parentid = searchPat.getParentID();
		// A parentID of 0 or below counts as unset. A positive value from the caller wins, and
		// then no plugin lookup happens at all.
		if (parentid <= 0) {
			int rootFolderID =
				m_infostore.getPluginMgr().getPluginInfo(progid).getRootFolderID();
			searchPat.setParentID(rootFolderID);
		}
	}

	/**
	 * private helper method for paging query sub classes.
	 * modifies the searchPattern top level.
	 */
	private void modifySearchPattern(
		com.dranetor.sdk.occa.infostore.SearchPattern searchPat,
		int topLevelId) {
		// If the parentID is not set yet, set the parent
		// to the given top level id;
		// if parentID is already set, we leave it

		final int parentid = searchPat.getParentID();
		// Same rule as the progid overload: only a parentID of 0 or below is replaced.
		if (parentid <= 0) {
			searchPat.setParentID(topLevelId);
		}
	}

	/**
	 * Returns the checkRight result for the current user on the classification configuration
	 * object. Any SDKException along the way is logged and replaced by ObjectNotFound, so callers
	 * lose the original exception type.
	 */
	private int getClassificationObjectSecurityResult()
		throws com.dranetor.sdk.exception.SDKException {
		int secResult = 0;
		try {
			int userID = 0;
			com.dranetor.sdk.occa.security.ISecurityInfoMgr securityInfo;
			com.dranetor.sdk.occa.security.ISecRightsAdmin rightsAdmin;
			RightDescriptor rd;
			String strquery;
			com.dranetor.sdk.occa.infostore.IInfoObjects objs;
			com.dranetor.sdk.occa.infostore.IInfoObject icObj;
			userID = m_secSession.getUserInfo().getUserID();
			securityInfo = m_secSession.getSecurityInfoMgr();
			rightsAdmin = securityInfo.getRightsAdmin();
			// trying to find the ID of the information classification configuration object.
			rd =
				new RightDescriptor(
					112,
					"",
					false);
			// query for the classification configuration object by its name
			strquery =
				"SELECT static FROM CI_APPOBJECTS,CI_SYSTEMOBJECTS WHERE SI_NAME='"
					+ "Information Classification Configuration"
					+ "'";
			// The object is looked up by its name. get(0) takes the first match, so this relies on
			// the query returning at least one object.
			objs = m_infostore.query(strquery);
			icObj = (com.dranetor.sdk.occa.infostore.IInfoObject) (objs.get(0));
			// The right is checked against the ID of the object found, for the current session's
			// user.
			secResult = rightsAdmin.checkRight(rd, userID, icObj.getID());
		} catch (com.dranetor.sdk.exception.SDKException e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(
					"getClassificationObjectSecurityResult failed to get the classification Configuration Infoobject, msg="
						+ e.getMessage(),
					e);
			}
			// The cause is logged only when error logging is enabled. The thrown exception carries
			// just the object name.
			throw new com.dranetor.sdk.exception.SDKException.ObjectNotFound(
				"Information Classification Configuration");
		}
		return secResult;
	}

	/**
	 * Externalizable needs a public no-argument constructor. The fields stay null until
	 * readExternal fills them.
	 */
	public InfoStore() {
	}

	/**
	 * Package-private. The internal store is built by the factory for this server and session, and
	 * the session is also kept separately for user lookups.
	 */
	InfoStore(String svr, ISecuritySession session)
		throws com.dranetor.sdk.exception.SDKException {
		m_infostore =
			(IInternalInfoStore) InternalInfoStoreFactory.getFactory().makeOCCA(
				svr,
				session);

		m_secSession = session;

	}

	/**
	  * retrieve the security environment for this object
	  * @return the security environment for this object
	  */
	@Override
	public com.dranetor.sdk.occa.security.internal.ISecuritySession getSecuritySession() {
		// Returns the session held by the internal store, not m_secSession. The cast fails if
		// m_infostore is not an InternalInfoStore.
		InternalInfoStore istore = (InternalInfoStore) m_infostore;
		return istore.getSecuritySession();
	}

	/**
	 * Get IPageResult object from a paging URI
	 * <p>
	 * <b>Note:</b>IPageResult holds data not client side copy
	 * </p>.
	 *
	 * @param uri   Paging Uri acquired from iPageResult.getPagingURI() or
	 *              manually created
	 * @param options  Additional options to control the results, can be null
	 * for the default values or getPageOptions() in the previous IPageResult
	 * @return a IPageResult object
	 * @exception SDKException.InvalidArg Invalid arguments passed in.
	 */

	@Override
	public com.dranetor.sdk.uri.IPageResult getPagingQuery(String uri, com.dranetor.sdk.uri.PagingQueryOptions options) throws com.dranetor.sdk.exception.SDKException {
		return com.dranetor.sdk.uri.internal.URIPageFactory.pageResult(this, uri, options);
	}

	@Override
	public com.dranetor.sdk.uri.IStatelessPageInfo getStatelessPageInfo(String uri, com.dranetor.sdk.uri.PagingQueryOptions options) throws com.dranetor.sdk.exception.SDKException {
		return com.dranetor.sdk.uri.internal.URIPageFactory.fetchPage(this, uri, options);
	}

	@Deprecated
	@Override
	public com.dranetor.sdk.occa.infostore.IPagingQuery getPagingQuery()
		throws com.dranetor.sdk.exception.SDKException {
		return m_infostore.getPagingQuery();
	}

	/**
	 * Save the IInfoObjects to disk and return any errors in the
	 * IInfoObjects collection.
	 * NOTE: If disk consistency is not required, NEVER CALL THIS
	 * FUNCTION INSIDE A LOOP going through all of the elements in an
	 * IInfoObjects collection.  Use this only once with all objects ready for
	 * commit.
	 * @param objects Container for all IInfoObjects that need to be saved.
	 * @see com.dranetor.sdk.occa.infostore.IInfoObject
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.ServerConnectionRefused Server cannot be found.
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 * @exception SDKException.ConsistencyCheckFailed The server could not save
	 * a link listed in the input, probably because it does not have an object
	 * ID.
	 * @exception SDKException.InvalidSchedule Cannot schedule a report.
	 * @exception SDKException.InvalidFile If one or more of the binary files
	 * being added to CMS cannot be found on disk.
	 */
	@Override
	public void commit(com.dranetor.sdk.occa.infostore.IInfoObjects objects)
		throws com.dranetor.sdk.exception.SDKException {
		// Delegates directly; rights and consistency errors come from the internal store.
		m_infostore.commit(objects);
	}

	@Override
	public void commit(
		com.dranetor.sdk.occa.infostore.IInfoObjects objects,
		boolean autocommit)
		throws com.dranetor.sdk.exception.SDKException {
		m_infostore.commit(objects, autocommit);
	}

	@Override
	public com.dranetor.sdk.occa.infostore.ICommitResult commit(com.dranetor.sdk.occa.infostore.IInfoObjects objects, boolean autocommit, CommitMode failMode) {
		// Unlike the other commit overloads, this one declares no checked exception, and failures
		// are reported through the returned result.
		return m_infostore.commit(objects, autocommit, failMode);
	}

	@Override
	public com.dranetor.sdk.occa.infostore.ICommitResult commit(com.dranetor.sdk.occa.infostore.IInfoObjects objects, boolean autocommit, CommitMode failMode, String renamePattern) {
		return m_infostore.commit(objects, autocommit, failMode, renamePattern);
	}

	@Override
	public int getBatchExpiryTimeSeconds() {
		return m_infostore.getBatchExpiryTimeSeconds();
	}

	@Override
    public void setBatchExpiryTimeSeconds(int batchExpiryTimeSeconds) {
		m_infostore.setBatchExpiryTimeSeconds(batchExpiryTimeSeconds);
	}

	/**
	 * return an empty infoobjects collection.
	 * @return an empty infoobjects collection
	 * @see com.dranetor.sdk.occa.infostore.IInfoObjects
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects newInfoObjectCollection() {
		return m_infostore.newInfoObjectCollection();
	}

	/**
	 * return an empty em_property collection.
	 * This is a generic method so that the caller can create
	 * properties which will be added to properties or
	 * complex properties.
	 * @return an empty em_property collection
	 * @see com.dranetor.sdk.occa.infostore.IInfoObjects
	 * @see com.dranetor.sdk.occa.infostore.IInfoObject
	 */
	@Override
	public com.dranetor.sdk.properties.IProperties newPropertyCollection() {
		return m_infostore.newPropertyCollection();
	}

	/**
	 * return plugin manager
	 * @return plugin manager
	 * @see com.dranetor.sdk.occa.pluginmgr.IPluginMgr
	 */
	@Override
	public com.dranetor.sdk.occa.pluginmgr.IPluginMgr getPluginMgr() {
		return m_infostore.getPluginMgr();
	}

	/**
	 * Runs a query and obtains a collection of objects back.
	 * Here are some valid examples:
	 * If you dont specify anything to retrieve, the infoobjects collection
	 * returned with objects that have only items of the IP_Necessary property
	 * set will be filed.
	 * Select SI_CUID, SI_NAME, SI_KIND from CI_APPOBJECTS where
	 * SI_INSTANCE=0
	 * Select SI_CUID, SI_ID, SI_NAME, SI_FILES.SI_NAME.SI_NAME from CI_
	 * APPOBJECTS where SI_PARENTID=21
	 * Select * from CI_INFOOBJECTS where SI_PARENTID=21
	 * Select SI_CUID, SI_NAME, SI_ID from CI_INFOOBJECTS
	 * Select SI_RUN_AS, SI_PROGID from CI_APPOBJECTS where SI_PROGID='Crystal
	 * Enterprise.C
	 * rystalReport'
	 * @param iquery The query string.
	 * If sorting by multiple keys include spaces, example: Select SI_ID,
	 * SI_NAME from CI_INFOOBJECTS Order By SI_PARENTID ASC, SI_NAME DESC
	 * @return an IInfoObject collection.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 * @exception SDKException.InvalidQuery If the query string is invalid
	 * @see com.dranetor.sdk.occa.infostore.IInfoObjects
	 * @see com.dranetor.sdk.occa.infostore.IInfoObject
	 */

	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects query(String iquery)
		throws com.dranetor.sdk.exception.SDKException {
		return m_infostore.query(iquery);
	}

	/**
	 * Calculate the server groups of a specified report object and return the
	 * grouped servers in an HashMap structure.
	 * @param objID Inout, required.
	 * @param userID Inout, required.
	 * @param machine Inout, required.
	 * @param choice Inout, required.
	 * @param propertyBag Inout, required.
	 * @param serverGroups Out, required.
	 * @param useCommonPool Out, required.
	 * @return the result of the internal info store.
	 * @exception SDKException.InvalidArg If the machine is invalid.
	 * @exception SDKException.InvalidArg If the HumanChoice is invalid.
	 * @exception SDKException.InvalidArg If the propertyBag is invalid.
	 * @exception SDKException.InvalidArg If serverGroups is invalid.
	 * @exception SDKException.InvalidArg If useCommonPool is invalid.
	 */
	@Override
	public boolean getServerGroups(
		int objID,
		int userID,
		String machine,
		String choice,
		String propertyBag,
		java.util.HashMap<Integer, Integer> serverGroups,
		com.dranetor.celib.holder.BooleanHolder useCommonPool)
		throws com.dranetor.sdk.exception.SDKException {
		boolean result = true;
		// Every string argument must be non-null and non-empty, and both output holders must be
		// non-null. objID and userID are not checked.
		if (machine != null
			&& machine.length() > 0
			&& choice != null
			&& choice.length() > 0
			&& propertyBag != null
			&& propertyBag.length() > 0
			&& serverGroups != null
			&& useCommonPool != null) {
			// serverGroups and useCommonPool are filled by the internal store. The initial true in
			// result is never returned unchanged.
			result =
				m_infostore.getServerGroups(
					objID,
					userID,
					machine,
					choice,
					propertyBag,
					serverGroups,
					useCommonPool);
		} else {
			throw new com.dranetor.sdk.exception.SDKException.InvalidArg();
		}
		return result;
	}

	/**
	* Retrieves the labels supported by the Information classification system to be used to build query,
	* or null if the user does not hold the required right on the classification configuration object.
	*
	* @return PropertyBag which contains the labels
	*
	* @exception SDKException.PropertyNotFound If the labels could not be retrieved
	*/
	@Override
	public com.dranetor.celib.properties.PropertyBag getClassificationLabels() throws com.dranetor.sdk.exception.SDKException {
		com.dranetor.celib.properties.PropertyBag result = null;
		try {
			int secResult = getClassificationObjectSecurityResult();
			// Labels are fetched only when the rights check returns GRANTED. Any other value yields null
			// rather than an exception.
			if (com.dranetor.sdk.occa.security.ISecRightsAdmin.GRANTED == secResult) {
				result = m_infostore.getClassificationLabels();
			}
		} catch (com.dranetor.sdk.exception.SDKException e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(
					"getClassificationLabels failed to get the classification Labels, msg="
						+ e.getMessage(),
					e);
			}
			// Every SDKException here, including ObjectNotFound from the rights lookup, surfaces
			// as PropertyNotFound.
			throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound("Classification Labels");
		}
		return result;
	}

	/**
	 * Tests the connection with the Information classification system.
	 *
	 * @return boolean true for connected and false for not
	 */
	@Override
	public boolean testClassificationConnection() throws com.dranetor.sdk.exception.SDKException {
		boolean result = m_infostore.testClassificationConnection();
		return result;
	}

	/**
	 * SetClassificationLabel; not implemented, always returns false.
	 * @param frsPath The path of the object in FRS
	 * @param strLabel label which will be associate with the object
	 */
	@Override
	public boolean setClassificationLabel(String frsPath, String strLabel) throws com.dranetor.sdk.exception.SDKException {
		boolean result = false;
		return result;
	}

	/**
	 * Runs a query and obtains a collection of objects back.
	 * Here are some valid examples:
	 * If you dont specify anything to retrieve, the infoobjects collection
	 * returned with objects that have only items of the IP_Necessary property
	 * set will be filed.
	 * Select SI_CUID, SI_NAME, SI_KIND from CI_APPOBJECTS where
	 * SI_INSTANCE=0
	 * Select SI_CUID, SI_ID, SI_NAME, SI_FILES.SI_NAME.SI_NAME from CI_
	 * APPOBJECTS where SI_PARENTID=21
	 * Select * from CI_INFOOBJECTS where SI_PARENTID=21
	 * Select SI_CUID, SI_NAME, SI_ID from CI_INFOOBJECTS
	 * Select SI_RUN_AS, SI_PROGID from CI_APPOBJECTS where SI_PROGID='Crystal
	 * Enterprise.C
	 * rystalReport'
	 * @param iquery Instance of ICMSQuery
	 * If sorting by multiple keys include spaces, example: Select SI_ID,
	 * SI_NAME from CI_INFOOBJECTS Order By SI_PARENTID ASC, SI_NAME DESC
	 * @return an IInfoObject collection.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 * @exception SDKException.InvalidQuery If the query string is invalid
	 * @see com.dranetor.sdk.occa.infostore.IInfoObjects
	 * @see com.dranetor.sdk.occa.infostore.IInfoObject
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects query(com.dranetor.sdk.occa.infostore.ICMSQuery iquery)
		throws com.dranetor.sdk.exception.SDKException {
		IInfoObjects result = null;
		// Only CMSQuery instances are accepted; any other ICMSQuery implementation fails this cast
		// with ClassCastException.
		CMSQuery query = (CMSQuery) iquery;
		//current position is the current page number to show,
		//page size is the page size
		//estimated number of page is the original number of page we estimated,
		//use this to do adjustment after query() call
		//isUsed is true when the estimated number of pages is not accurate yet
		int currentPos = query.getCurrentPageNumber();
		int pageSize = query.getPageSize();
		int estimatedNumPages = query.getEstimatedNumPages();
		boolean isUsed = !query.isNumPagesAccurate();

		// Paging only applies when a page number is set. With currentPos 0 or below, the query
		// runs as written and the page estimate is left alone.
		if (currentPos > 0) {
			//it means we try to go out the current range
			if (estimatedNumPages <= currentPos && isUsed) {
				//query including one more object to detect a following page
				IInfoObjects objs = m_infostore.query(query.toStringPlusNext());
				//here we get more than pagesize, means the next page is existed, set the estimated
				//page number to current pos + 1, and used to true
				//other wise, if we got objects, we are on the last page,
				//set the estimated page number to equal to current pos, and used to false
				//if nothing came back on the first page, there are no pages
				if (objs.size() > pageSize) {
					// Example with pageSize 10 and currentPos 3: 11 rows back means page 4 exists,
					// so the estimate becomes 4 and stays inexact. The extra row is dropped, so
					// the caller gets exactly 10.
					query.updateNumPages(currentPos + 1, true);
					//remove the extra object which only indicates more pages
					objs.remove(objs.size() - 1);
				} else if (objs.size() > 0) {
					// Between 1 and pageSize rows means this is the last page. The estimate is
					// fixed at currentPos and marked accurate.
					query.updateNumPages(currentPos, false);
				} else if (currentPos == 1) {
					//try to go out of number range
					query.updateNumPages(0, false);
				}
				// The extra-row query result is returned even when it is empty. An empty result
				// past page 1 leaves the estimate unchanged.
				result = objs;
			} else {
				// Reached when the page is inside the estimate, or when the estimate is already
				// accurate. No extra row is requested here.
				result = m_infostore.query(query.toString());
				//need to adjust the estimated page number here
				//if result is less than pagesize, estimated is equal current pos,
				//if the result is 0, the estimate number is not 0, means go out of
				//the range
				if (currentPos <= estimatedNumPages) {
					//if the result is 0 indicates we should do adjustment
					if (result.size() == 0) {
						// An empty page inside the estimate means the estimate was too high. It is
						// reset to 0 and kept inexact, so the next request probes again.
						query.updateNumPages(0, true);
					} else if (currentPos < estimatedNumPages &&
							   result.size() < pageSize) {
						// A short page before the estimated end means the data ends here. Example:
						// estimate 5, currentPos 2, 4 rows with pageSize 10 gives an accurate
						// count of 2.
						query.updateNumPages(currentPos, false);
					}
				} else {
					//current pos is larger than the estimated page number
					if (currentPos > estimatedNumPages) {
						// Only reachable with an accurate estimate below currentPos. A non-empty
						// page there raises the estimate to currentPos and marks it inexact again.
						if (result.size() > 0) {
							query.updateNumPages(currentPos, true);
						}
					}
				}
			}
		} else {
			result = m_infostore.query(query.toString());
		}
		//at last clean the query configuration
		QueryConfiguration config = (QueryConfiguration) query.getQueryConfig();
		// Runs on every branch, including non-paged queries, after the result has been fetched.
		config.clean();
		return result;
	}

	/**
		 * Runs multiple queries and obtains multiple collections of objects back.
		 * Here are some valid examples:
		 * If you dont specify anything to retrieve, the infoobjects collection
		 * returned with objects that have only items of the IP_Necessary property
		 * set will be filed.
		 * Select SI_CUID, SI_NAME, SI_KIND from CI_APPOBJECTS where
		 * SI_INSTANCE=0
		 * Select SI_CUID, SI_ID, SI_NAME, SI_FILES.SI_NAME.SI_NAME from CI_
		 * APPOBJECTS where SI_PARENTID=21
		 * Select * from CI_INFOOBJECTS where SI_PARENTID=21
		 * Select SI_CUID, SI_NAME, SI_ID from CI_INFOOBJECTS
		 * Select SI_RUN_AS, SI_PROGID from CI_APPOBJECTS where SI_PROGID='Crystal
		 * Enterprise.C
		 * rystalReport'
		 * @param iQueries The query strings.
		 * If sorting by multiple keys include spaces, example: Select SI_ID,
		 * SI_NAME from CI_INFOOBJECTS Order By SI_PARENTID ASC, SI_NAME DESC
		 * @return an array with IInfoObject collections.
		 * @exception SDKException.AccessViolation You have insufficient rights to
		 * perform this operation
		 * @exception SDKException.InvalidArg If one or all of the arguments are
		 * invalid.
		 * @exception SDKException.InvalidQuery If the query string is invalid
		 * @see com.dranetor.sdk.occa.infostore.IInfoObjects
		 * @see com.dranetor.sdk.occa.infostore.IInfoObject
		 */
	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects[] query(String[] iQueries)
		throws com.dranetor.sdk.exception.SDKException {
		return m_infostore.query(iQueries);
	}

	/**
	 * Schedule a list of infoobjects. This will include schedule of reports,
	 * program jobs, file stores for import.
	 * @param objects A collection of items that need to be scheduled.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 * @exception SDKException.InvalidSchedule If the Object is in an unready
	 * state
	 */
	@Override
	public void schedule(com.dranetor.sdk.occa.infostore.IInfoObjects objects)
		throws com.dranetor.sdk.exception.SDKException {
		m_infostore.schedule(objects);
	}

	/**
	 * delivers a list of infoobjects to their destination instead of
	 * scheduling them.
	 * @param objects A collection of items that need to be sent.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 */
	@Override
	public void sendTo(com.dranetor.sdk.occa.infostore.IInfoObjects objects)
		throws com.dranetor.sdk.exception.SDKException {
		m_infostore.sendTo(objects);
	}

	/**
	 * send a list of infoobjects to inbox.
	 * @param objects A collection of items that need to be sent to the inbox.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If one or all of the arguments are
	 * invalid.
	 */
	@Override
	public void deliverToInbox(com.dranetor.sdk.occa.infostore.IInfoObjects objects)
		throws com.dranetor.sdk.exception.SDKException {
		m_infostore.deliverToInbox(objects);
	}

	/**
	 * Find an array of infoobjects according to search pattern. Equivalent to a
	 * Query
	 * @param propset propertyset to retrieve.
	 * @param searchPat Search pattern to specify objects to find.
	 * @param sortType Sort the objects based on sortType.
	 * @return Find an array of infoobjects
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If propset is incorrect
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects find(
		int propset,
		com.dranetor.sdk.occa.infostore.SearchPattern searchPat,
		com.dranetor.sdk.occa.infostore.SortType sortType)
		throws com.dranetor.sdk.exception.SDKException {
		// You have to have one of the following:
		if (propset != 7
			&& propset != 1
			&& propset != 4
			&& propset != 2) {
			// Same four accepted property sets as pagingSetup. This check runs before any query
			// text is built.
			throw new com.dranetor.sdk.exception.SDKException.InvalidArg(
				"propertySet");
		}

		// Otherwise build the query:
		// Fields to retrieve
		final String fields = QuerySettings.ToFields(propset);
		// Table to query
		final String table = "CI_INFOOBJECTS, CI_SYSTEMOBJECTS, CI_APPOBJECTS";
		// Where clause
		final String whereClause = QuerySettings.generateWhereClause(searchPat);
		// Order clause
		final String orderClause = QuerySettings.getOrderClause(sortType);

		// The query spans the info, system and app object tables. Its text comes from the property
		// set, search pattern and sort order.
		QuerySettings query =
			new QuerySettings(m_infostore, table, fields, whereClause, orderClause);

		return query.executeQuery();
	}

	/**
	 * Get top level folders in the system.
	 * Shortcut method for getTopFolders(1, null, null).
	 * @return An IFolderPager.
	 * @see #getTopFolders(int, SearchPattern, SortType)
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 */
	@Override
	public IFolderPager getTopFolders() throws SDKException {
		// DEFAULT_PROPERTY_SET is 1, which is one of the property sets pagingSetup accepts.
		return getTopFolders(DEFAULT_PROPERTY_SET, null, null);
	}

	/**
	 * Get top level folders in the system.
	 * @param propertySet property set of folder to return.
	 * @param searchPat search pattern for additional query criteria. This can
	 * contain any constrains, the material constraints that this function sets
	 * are SI_KIND = 'Folder' and parentID = 0.
	 * @param sortType order that the results should be returned in.
	 * @return An IFolderPager.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If an invalid propertySet was found.
	 */
	@Override
	public IFolderPager getTopFolders(
		int propertySet,
		final SearchPattern searchPat,
		final SortType sort_type)
		throws SDKException {
		final String progId = "CrystalEnterprise.Folder";
		final String table = "CI_INFOOBJECTS";
		SearchPattern myPattern;

		// Copy deeply to avoid changing user's search pattern
		myPattern = new SearchPattern(searchPat);

		// These settings override any object kind or parent already in the caller's pattern. They
		// apply only to the copy.
		myPattern.setObjectKind("Folder");

		//set top level
		myPattern.setParentID(0);

		// Copy deeply to avoid changing user's sort criteria
		final SortType mySort = new SortType(sort_type);

		// Because parentID is already 0, the top-level rewrite in pagingSetup leaves it at 0.
		pagingSetup(propertySet, myPattern, mySort, progId, table, true);

		FolderPager pager = new FolderPager();
		// The pager gets the copied pattern and sort, so later changes by the caller do not affect
		// it.
		pager.initialize(m_infostore, table, propertySet, myPattern, mySort);
		return pager;
	}

	@Override
	public com.dranetor.sdk.plugin.desktop.folder.IFolder getMyFavoritesFolder() throws SDKException {
		com.dranetor.sdk.plugin.desktop.folder.IFolder fldr;
		//where clause SI_ID = (favoritefolder id)
		StringBuffer whereClause = new StringBuffer(50);
		// Builds a clause such as SI_ID=123 from the user's personal favorites folder ID. The
		// buffer grows past 50 characters if needed.
		whereClause.append("SI_ID=").append(
			m_secSession.getUserInfo().getPersonalObjectID(
				"FavoritesFolder"));
		QuerySettings query =
			new QuerySettings(
				m_infostore,
				"CI_INFOOBJECTS",
				"SI_ID, SI_CUID, SI_NAME, SI_PARENTID, SI_PARENT_CUID, SI_KIND, SI_INSTANCE",
				whereClause.toString());

		IInfoObjects fldrs = query.executeQuery();

		// An empty result is logged and thrown as ObjectNotFound with an empty name; otherwise the
		// first object is returned as the folder.
		if (fldrs.size() == 0) {
			LOG.error("Couldn't get my favoritefolder");
			throw new com.dranetor.sdk.exception.SDKException.ObjectNotFound("");
		}
		fldr = (com.dranetor.sdk.plugin.desktop.folder.IFolder) (fldrs.get(0));
		return fldr;
	}

	public IInternalInfoStore getInternalInfoStore() {
		return m_infostore;
	}

	/**
	  * Get current user's session folder in enterprise system.
	  * Treat returned folder as private.
	  * @return session folder id
	  */
	@Override
	public int getSessionFolderID() throws SDKException {
		return m_infostore.getSessionFolderID();
	}

	/**
	 *	Retrieves the session folder id through the restricted call of the
	 *	internal info store.
	 *	@return	session folder id
	 */
	public int getSessionFolderIDRestricted() throws SDKException {
		// Same cast as getSecuritySession: this only works when the internal store is an
		// InternalInfoStore.
		return ((InternalInfoStore) m_infostore).getSessionFolderIDRestricted();
	}

	/**
	 * Returns an "empty" category pager.  In order to view the contents of the
	 * returned category pager, you need to do a "first()" to fetch the first
	 * set of categories.
	 * Shortcut method for getTopCategories(1, null, null).
	 * @return An empty category pager which will need to be queried.
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @see #getTopCategories(int, SearchPattern, SortType)
	 */
	@Override
	public ICategoryPager getTopCategories() throws SDKException {
		// Uses the same default property set as getTopFolders().
		return getTopCategories(DEFAULT_PROPERTY_SET, null, null);
	}

	/**
	 * Returns an "empty" category pager.  In order to view the contents of the
	 * returned category pager, you need to do a "first()" to fetch the first
	 * set of categories.
	 * @param properties properties to retrieve for each category
	 * @param searchPat Search criteria for additional query options.
	 * @param sortType Order that the categoriesMust be returned in.
	 * @return An empty category pager which will need to be queried.
	 * @see #getTopCategories()
	 * @exception SDKException.AccessViolation You have insufficient rights to
	 * perform this operation
	 * @exception SDKException.InvalidArg If an invalid propertySet was found.
	 */
	@Override
	public ICategoryPager getTopCategories(
		int properties,
		final SearchPattern searchPat,
		final SortType sort_type)
		throws SDKException {
		final String progId = "CrystalEnterprise.Category";
		final String table = "CI_INFOOBJECTS";
		SearchPattern mySearch;

		// Copy deeply to avoid changing user's search criteria
		mySearch = new SearchPattern(searchPat);

		// A fixed positive parent is set first. pagingSetup therefore keeps it, and the Category
		// plugin's root folder is never looked up.
		mySearch.setParentID(45);

		mySearch.setObjectKind("Category");

		// sort_type is passed through as given; only the search pattern was copied.
		pagingSetup(properties, mySearch, sort_type, progId, table, false);

		// Create and initialize category pager
		CategoryPager pager = new CategoryPager();
		pager.initialize(m_infostore, table, properties, mySearch, sort_type);

		return pager;
	}

	@Override
	public ICategory getMyPersonalCategory()
		throws SDKException {
		ICategory category;
		Categories cats;
		cats = null;
		//where clause SI_ID = (personal category id)
		StringBuffer whereClause = new StringBuffer(50);
		whereClause.append("SI_ID=").append(
			m_secSession.getUserInfo().getPersonalObjectID(
				"PersonalCategory"));
		// The query fills this Categories collection, so the typed result can be read back with
		// getCategory.
		cats = new Categories(null);
		QuerySettings query =
			new QuerySettings(
				m_infostore,
				"CI_INFOOBJECTS",
				"SI_ID, SI_CUID, SI_NAME, SI_PARENTID, SI_PARENT_CUID, SI_KIND, SI_INSTANCE",
				whereClause.toString());

		cats = (Categories) query.executeQuery(cats);

		// Returns the first category of the result.
		category = cats.getCategory(0);
		return category;
	}

	/**
	* Gets the user's inbox folder and throws an exception if it cannot be found.
	* @return The user's inbox.
	* @exception SDKException.ObjectNotFound You don't have an inbox.
	*/
	@Override
	public IInbox getMyInbox() throws SDKException {
		IInbox fldr;
		StringBuffer whereClause = new StringBuffer();
		//select user's inbox
		whereClause.append("SI_ID=").append(
			m_secSession.getUserInfo().getPersonalObjectID(
				"Inbox"));
		// Each entry carries its own separator and the last has none. Joined, they read "SI_ID,
		// SI_CUID, ..., SI_INSTANCE, SI_INBOX_USER".
		String[] fields = { "SI_ID, ", "SI_CUID, ", "SI_NAME, ",
			"SI_PARENTID, ", "SI_PARENT_CUID, ", "SI_KIND, ", "SI_INSTANCE, ", "SI_INBOX_USER" };
		String properties = ""; //$NON-NLS-1$
		int i = 0;
		final int len = fields.length;
		for (; i < len; ++i) {
			properties += fields[i];
		}
		QuerySettings query =
			new QuerySettings(m_infostore, "CI_INFOOBJECTS", properties, whereClause.toString());
		IInfoObjects fldrs = query.executeQuery();

		// Same handling as the favorites folder: no match is logged and thrown as ObjectNotFound
		// with an empty name.
		if (fldrs.size() == 0) {
			LOG.error("Couldn't get my inbox");
			throw new com.dranetor.sdk.exception.SDKException.ObjectNotFound("");
		}
		// The first object is cast to IInbox, so the query must return an inbox object.
		fldr = (IInbox) (fldrs.get(0));
		return fldr;
	}

	/**
	 * Call to initialize streaming query support.
	 * @param strQuery  Query to stream data from.
	 * @return  The Streaming Query support object.
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.IStreamingQuery getStreamingQuery(String strQuery) throws SDKException {
		return m_infostore.getStreamingQuerySupport(strQuery);
	}

	/**
	 * Creates a CMSQuery object with the given query.
	 * @param aQuery The query for this CMSQuery object.
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.ICMSQuery createCMSQuery(String aQuery)
		throws SDKException {

		// The new query keeps a reference to this store.
		return new CMSQuery(this, aQuery);

	}

	/**
	 * Creates a CMSQuery object with the given query and an updateTopN flag.
	 * @param aQuery The query for this CMSQuery object.
	 * @param updateTopN If true, reset "TOP N" with the value of the page size
	 * if such clause exist.
	 */
	@Override
	public com.dranetor.sdk.occa.infostore.ICMSQuery createCMSQuery(String aQuery, boolean updateTopN)
		throws SDKException {

		return new CMSQuery(this, aQuery, updateTopN);

	}

	/** Retrieve the list of objects in the recycle bin subject to the filter and ordering given.

	@param recycleBinStartPos start position of the returned range
	@param recycleBinNbElements number of returned objects
	@param recycleBinOrder Order of returned objects
	@param recycleBinFilter Filter of returned objects
	*/
	@Override
	public com.dranetor.sdk.occa.infostore.IInfoObjects getRecycleBinObjects(int recycleBinStartPos, int recycleBinNbElements, com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinOrder recycleBinOrder, com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinFilter recycleBinFilter) throws com.dranetor.sdk.exception.SDKException {
		return m_infostore.getRecycleBinObjects(
			recycleBinStartPos,
			recycleBinNbElements,
			recycleBinOrder,
			recycleBinFilter);
	}

	/** Restore the objects in the list from the recycle bin
	*/
	@Override
	public com.dranetor.sdk.occa.infostore.ICommitResult restore(com.dranetor.sdk.occa.infostore.IInfoObjects recycleBinObjList) throws com.dranetor.sdk.exception.SDKException {
		return m_infostore.restore(recycleBinObjList);
	}

	private static final ILogger LOG =
		LoggerManager.getLogger(
			"com.dranetor.sdk.occa.infostore.internal.InfoStore");

	private IInternalInfoStore m_infostore;
	private ISecuritySession m_secSession;

	/**
	 * Must stay one of the property sets accepted by find and pagingSetup, or the no-argument
	 * pager methods throw InvalidArg.
	 */
	private static final int DEFAULT_PROPERTY_SET = 1;
}
