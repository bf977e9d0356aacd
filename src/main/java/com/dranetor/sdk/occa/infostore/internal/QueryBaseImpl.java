/*
 * Builds paged queries over an info store and steps through their results one page at a time.
 * initialize stores the tables, field list, search pattern and sort, and getPage turns them into a
 * where clause and an order-by clause that always ends in SI_ID. It runs them through
 * QuerySettings and checks the rows against the current PageIndex held by the shared PagingState.
 * Page indices are built from start and end items, and each later page is reached by a where
 * clause that resumes at its start item's sort values. The public paging calls delegate to
 * PagingState through static body methods that count nesting on LoggingContextAspect's flow
 * counter, and only a call made outside that flow is wrapped in a trace scope. An initialize call
 * must come first, since it creates the PagingState every paging call reads.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.conversion.DateConversion;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.CePropertyID;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IPagingQueryBase;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.sap.tracelog.Scope;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * IPagingQueryBase implementation whose protected fields hold one query's settings and paging
 * position. It is unusable until one of the initialize methods has run, because
 * m_loadedPagingState is only created there.
 */
@Deprecated
public class QueryBaseImpl implements IPagingQueryBase {

	/**
	 * Store that every query runs against; getPage also casts it to InternalInfoStore to get a
	 * security session when it returns an empty result.
	 */
	protected IInternalInfoStore m_infoStore;
	/**
	 * Table list for each query; the full initialize rejects an empty value, while the short one
	 * sets it to DEFAULT_TABLE.
	 */
	protected String m_tables;
	/**
	 * Field list derived by QuerySettings.ToFields from the property set number passed to the full
	 * initialize.
	 */
	protected String m_fields;
	/**
	 * Page size; setItemsPerPage keeps it above zero, and a value of 1 changes how
	 * populatePageIndices reads its item list.
	 */
	protected int m_itemsPerPage;
	/**
	 * Pages per range, kept above zero by setPagesPerRange.
	 */
	protected int m_pagesPerRange;
	protected boolean m_count;
	/**
	 * Stays null if only the short initialize has run on a new object, and getWhereClause then
	 * yields an empty string.
	 */
	protected SearchPattern m_searchPattern;
	/**
	 * Stays null if only the short initialize has run on a new object, and the order then falls
	 * back to SI_ID alone.
	 */
	protected SortType m_sortBy;

	/**
	 * Paging cursor built in initialize with a back reference to this query; every public paging
	 * call and getPage go through it, so calling them before initialize fails on a null field.
	 */
	protected PagingState m_loadedPagingState;
	private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl");

	protected static final String DEFAULT_TABLE = "";
	protected static final String DEFAULT_FIELDS = "";
	/**
	 * Returned by getCurrPageNumber and the range page getters when the paging state reports no
	 * current page or range.
	 */
	protected static final int INVALID_PAGE_NUMBER = -1;
	/**
	 * Default page size: getPage asks for 1000 rows, or 1001 when no next page is known yet.
	 */
	protected static final int DEFAULT_ITEMS_PER_PAGE = 1000;
	protected static final int DEFAULT_PAGES_PER_RANGE = 1;
	/**
	 * Reload attempts getPage makes after a page fails validation; with 2, one page can be queried
	 * up to three times before InvalidPagingIndex is thrown.
	 */
	protected static final int MAX_RELOAD_RETRY = 2;

    /**
     * Separator used both between order-by field names and before the appended SI_ID.
     */
    protected static final String FIELD_DELIM = ",";

    /**
     * Package-private so that only code in this package creates instances, which must then call an
     * initialize method.
     */
    QueryBaseImpl() {
    }

	/**
	 * Full setup. Only property set values 7, 1, 4 and 2 pass, and any other throws InvalidArg;
	 * m_infoStore is assigned before that check, so even a rejected call replaces the store.
	 */
	public void initialize(IInternalInfoStore infostore, String tables, int propSet, SearchPattern pattern, SortType sortBy) throws SDKException {
		m_infoStore = infostore;
		if( propSet != 7 &&
			propSet != 1 && 
			propSet != 4 && 
			propSet != 2)
			throw new SDKException.InvalidArg();
		// An empty table list throws InvalidArg here, after the store has already been set.
		m_tables = tables;
		if (m_tables.length() == 0) 
			throw new SDKException.InvalidArg();

		// Property set number becomes the field list used in every later QuerySettings call.
		m_fields = QuerySettings.ToFields(propSet);
		// Pattern and sort are held as new objects built from the arguments, and later changes go
		// through these fields.
		m_searchPattern = new SearchPattern(pattern);
		m_sortBy = new SortType(sortBy);
		// Page size and range are reset to their defaults, so a second initialize undoes earlier
		// setItemsPerPage and setPagesPerRange calls.
		m_itemsPerPage = DEFAULT_ITEMS_PER_PAGE;
		m_pagesPerRange = DEFAULT_PAGES_PER_RANGE;

		// A new PagingState replaces any earlier one, so the paging position starts fresh with
		// this query as its owner.
		m_loadedPagingState = new PagingState(this);
	}
	/**
	 * Short setup with default table and fields; it leaves the search pattern and sort as they
	 * were, which is null on a new object.
	 */
	public void initialize(IInternalInfoStore store) {
		m_infoStore = store;

		m_tables = DEFAULT_TABLE;
		m_fields = DEFAULT_FIELDS;
		m_itemsPerPage = DEFAULT_ITEMS_PER_PAGE;
		m_pagesPerRange = DEFAULT_PAGES_PER_RANGE;

		m_loadedPagingState = new PagingState(this);
	}

	/**
	 * Joins the order-by property names with commas, in sort order. Since getOrderByInfos always
	 * appends SI_ID, one sort property named P gives "P,SI_ID" and no sort gives "SI_ID".
	 */
	public String getOrderByFields() {
		String orderByFields = "";
		List sortByInfos = getOrderByInfos();
		int size = sortByInfos.size();
		for ( int i = 0; i < size; i++ ) {
			SortByInfo sort = (SortByInfo) sortByInfos.get(i);
			if (orderByFields.length() > 0 ) {
				orderByFields += FIELD_DELIM;
			}
			orderByFields += sort.getPropertyName();
		}
		return orderByFields;
	}
	/**
	 * Builds the ORDER BY text from the sort, then adds SI_ID as a final tiebreak so that rows
	 * with equal sort values still have one fixed order. An empty sort gives "SI_ID", and a sort
	 * clause C gives "C,SI_ID".
	 */
	public String getOrderByClause() {
		// get sort clause
		String sortClause = "";
		if (m_sortBy != null ) {
			sortClause = QuerySettings.getOrderClause( m_sortBy );
		}
		// add SI_ID to order by clause
		if (sortClause.length() == 0) {
			sortClause += "SI_ID";
		}
		else {
			sortClause += FIELD_DELIM;
			sortClause += "SI_ID";
		}
		return sortClause;
	}
    /**
     * Returns an empty string rather than null when there is no pattern, and callers test its
     * length to decide whether to add a clause.
     */
    public String getWhereClause() {
		if (m_searchPattern == null) 
			return "";
		return QuerySettings.generateWhereClause(m_searchPattern);
    }

	/**
	 * Appends one PageIndex per page to pageIndices, reading items as start and end pairs: index
	 * 2i is page i's first item and 2i+1 its last. When itemsPerPage is 1 each item is a page of
	 * its own. Only the very first page of an empty list gets an index without a filter, and every
	 * other page gets the start item's sort values so that getImposePagingFilter can resume from
	 * it.
	 */
	public void populatePageIndices(IInfoObjects items, List pageIndices) throws SDKException {

		LOG.assertTrue(items != null, "Items must be present");
		
		int count = items.size();
		LOG.assertTrue(count > 0, "Items must be present");

		// number of pages in items
		LOG.assertTrue(m_itemsPerPage != 0, "m_itemsPerPage cannot be zero");
		// Pairs are counted rounding up: 4 items give 2 pages, and 5 items give 2 + 1 = 3, the
		// last holding only a start item. With a page size of 1, 5 items give 5 pages.
		int numPages = count/ 2;	// each page index takes a start and an end item
		if (m_itemsPerPage == 1) {
			numPages = count;
		}
		else {
			if ( count % 2 > 0 )
				numPages++;
		}

		LOG.assertTrue( numPages != 0, "Results must have at least one page" );

		// page through list of items, creating page-indices
        for ( int i = 0 ; i < numPages; i++ ) {

			// get page start and optional page end item IDs
			IInfoObject startItem;
			// For a pair layout, page i starts at index 2i (0, 2, 4 for pages 0, 1, 2); with a
			// page size of 1 the page number is the index itself.
			if (m_itemsPerPage != 1) {
				startItem = (IInfoObject)items.get(2*i);	// stored at 0, 2, 4, etc
			}
			else {
				startItem = (IInfoObject)items.get(i);
			}
			int startID = startItem.getID();

			IInfoObject endItem = null;
			// An end item exists only when a partner follows and the page size isn't 1. With 5
			// items and i = 2, 2*2+1 = 5 is not below 5, so the last page has no end ID.
			if (2*i+1 < count) {
				if (m_itemsPerPage != 1) {
					endItem = (IInfoObject)items.get(2*i+1);	// stored at 1, 3, 5, etc
				}
			}

			// build page-index (with or without a filter)
            if (i==0 && pageIndices.size() == 0) {
				// the first page index needs no filter
				PageIndex pindex;
				// No end ID is recorded for a lone last item or for a page size of 1.
				if ( endItem != null )
					pindex = new PageIndex( startID, endItem.getID() );
				else
					pindex = new PageIndex( startID );

				pageIndices.add(pindex);
		    } else {
				// later page indices are filtered by the start item's sort values
				List filter = populatePageIndexFilter(startItem);
		        // The filter holds one value per order-by entry, so it has at least one value, the
		        // SI_ID entry.
		        int filterSize = filter.size();
		        LOG.assertTrue(filterSize > 0, "Start page-index filter must have at least one value");
		        
				// last filter value is id
		        String filterStartID = (String) filter.get(filterSize - 1);
		        // The last filter value comes from the SI_ID entry that getOrderByInfos always
		        // appends, so it must equal the start ID as text, e.g. "42" for item 42.
		        LOG.assertTrue(filterStartID.equals("" + startID), "Last value in start page index filter must be item ID");

				PageIndex pindex;
				if ( endItem != null )
					pindex = new PageIndex(startID, endItem.getID(), filter );
				else
					pindex = new PageIndex( startID, filter );

				pageIndices.add(pindex);
            }
        }
    }


	/**
	 * Reads the item's value for each order-by entry, in the same order getImposePagingFilter
	 * walks them. Date properties become query date strings through DateConversion, and others use
	 * their value's toString. The list therefore always ends with the item's SI_ID.
	 */
	public List populatePageIndexFilter( IInfoObject item ) throws SDKException {

		LOG.assertTrue(item != null, "Items must be present");
		
		List pageIndexFilter = new ArrayList();
		List orderByInfos = getOrderByInfos();

		int size = orderByInfos.size();
		for ( int i = 0; i < size; i++ ) {
            SortByInfo pSortByInfo = (SortByInfo) orderByInfos.get(i);
            String propStr = "";
            // Date values go through DateConversion.convertToQueryString to become query date
            // strings, while other types just use their value's toString.
            if (pSortByInfo.isDate()) {
                propStr = getPropDate( item, pSortByInfo.getPropertyName());
            } else {
                propStr = getPropStr( item, pSortByInfo.getPropertyName());
            }
            pageIndexFilter.add( propStr );
        }
		return pageIndexFilter;
	}

    /**
     * Builds a where clause that starts at the row whose sort values are in pageIndexFilter. For
     * sort field A with values "abc" and ID 42 and comparison operator op, the result is "(A op
     * 'abc' OR (A='abc' AND SI_ID op 42))", with "=" after op on the ID when lastInclusive is
     * true. Each added field nests one more "AND (... OR (...=...)" level.
     */
    public String getImposePagingFilter(List pageIndexFilter, boolean lastInclusive) {
		LOG.assertTrue(pageIndexFilter != null && pageIndexFilter.size() > 0, 
			"Page index filter must be present");

		// start building the new where clause
        String currentWhereClause = getWhereClause();
        String newWhereClause = "";
        // An existing search condition is placed in front and joined to the paging condition with
        // "AND".
        if (currentWhereClause.length() != 0) { // test if has a where clause
            newWhereClause += currentWhereClause;
            newWhereClause += "AND";
        }
        // make multiple compound and-or segments from items of page indexes
        newWhereClause += "(";
        // One closing bracket is queued for every opening bracket written, so the final append
        // balances them; two sort fields plus SI_ID open and close four.
        String closingBrackets = ")";
        List orderByInfos = getOrderByInfos();
        int size = orderByInfos.size();
		LOG.assertTrue(size != 0, "Orderby info must be present");

		// any filter field, except last field
        for ( int i = 0; i < size - 1; i++ ) {
            SortByInfo pOrderByInfo = (SortByInfo) orderByInfos.get(i);
            if (i > 0) {
                newWhereClause += " AND (";
                closingBrackets += ")";
            }

            String filterValue = (String) pageIndexFilter.get(i);
            // An empty value is read as an empty string for string fields and as "0" for the rest,
            // so the comparison still has an operand.
            if (filterValue.length() == 0) {
                filterValue = pOrderByInfo.isString()? "" : "0";
            }
            // Sort values are quoted, with inner single quotes doubled by valueEscape.
            String orderByValue = "'";	// escape value
            orderByValue += valueEscape(filterValue);
            orderByValue += "'";

            newWhereClause += pOrderByInfo.getPropertyName();
            newWhereClause += pOrderByInfo.compOp();
            newWhereClause += orderByValue;
            newWhereClause += " OR (";
            closingBrackets += ")";
            newWhereClause += pOrderByInfo.getPropertyName();
            newWhereClause += "=";
            newWhereClause += orderByValue;
        }

        // last item ID clause
        int idIndex = size - 1;
        // the last orderby must be SI_ID
        SortByInfo pOrderByInfo = (SortByInfo) orderByInfos.get(idIndex);
        // The ID comparison relies on SI_ID being last, which getOrderByInfos ensures by appending
        // it.
        LOG.assertTrue(pOrderByInfo.getPropertyName().compareToIgnoreCase("SI_ID") == 0, 
			"Last orderby info must be SI_ID");

		// " AND " joins the ID test to the last equality test only when sort fields come before
		// it; with no sort the clause is just "(SI_ID op 42)".
		if ( idIndex > 0 ) {
            newWhereClause += " AND ";
        }
        newWhereClause += pOrderByInfo.getPropertyName();
        newWhereClause += pOrderByInfo.compOp();
		// With lastInclusive, "=" follows the operator so the start item itself is included;
		// getPage passes true so a page begins at its recorded start item.
		if ( lastInclusive ) {
			newWhereClause += "=";
		}
		// The ID value is appended as is, without quotes.
		newWhereClause += pageIndexFilter.get(idIndex);
        newWhereClause += closingBrackets;
        return newWhereClause;
    }

	public IInternalInfoStore getInfoStore() {
		return m_infoStore; 
	} 
	public String getTables() {
		return m_tables; 
	}

	// query retrieval properties
	public int getItemsPerPage() {
		// Raising the flow counter for the call's duration lets any counted call made inside see a
		// valid flow; decrementing in finally keeps the count balanced even if the body throws.
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			return m_itemsPerPage;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}
	/**
	 * Zero or negative sizes throw InvalidArg and leave the old size; the paging state isn't
	 * touched here.
	 */
	public void setItemsPerPage(int lNum) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			if (lNum <= 0) {
				throw new SDKException.InvalidArg();
			}
			m_itemsPerPage = lNum;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}
	public int getPagesPerRange() {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			return m_pagesPerRange;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}
	/**
	 * Same check as setItemsPerPage: values at or below zero throw InvalidArg.
	 */
	public void setPagesPerRange(int lNum) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			if (lNum <= 0) {
				throw new SDKException.InvalidArg();
			}
			m_pagesPerRange = lNum;
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
	}


	// paging range interfaces; outside a logging context flow they run inside a trace scope
	public int getCurrPageNumber() throws SDKException {
		// Every public paging call follows this pattern: the flow counter is valid while a counted
		// method is already running on this thread. An outermost call goes through the Advice
		// method, which opens a trace scope around the Body, and a nested call runs the Body
		// directly, so only one scope is opened per outer call.
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			// The advice returns a boxed Integer and Conversions.intValue unwraps it for the int
			// return.
			return Conversions.intValue(getCurrPageNumberAdvice(this, LoggingContextAspect.aspectOf(), null, getCurrPageNumberJoinPoint));
		}
		return getCurrPageNumberBody(this);
	}
	public void setCurrPageNumber(int val) throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			// The advice already ran the body, so returning here keeps it from running twice.
			setCurrPageNumberAdvice(this, val, LoggingContextAspect.aspectOf(), null, setCurrPageNumberJoinPoint);
			return;
		}
		setCurrPageNumberBody(this, val);
	}
	public boolean hasPrevPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			// The advice hands back a boxed Boolean, which Conversions.booleanValue unwraps.
			return Conversions.booleanValue(hasPrevPageAdvice(this, LoggingContextAspect.aspectOf(), null, hasPrevPageJoinPoint));
		}
		return hasPrevPageBody(this);
	}
	public boolean hasNextPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			return Conversions.booleanValue(hasNextPageAdvice(this, LoggingContextAspect.aspectOf(), null, hasNextPageJoinPoint));
		}
		return hasNextPageBody(this);
	}
	public boolean hasPrevRange() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			return Conversions.booleanValue(hasPrevRangeAdvice(this, LoggingContextAspect.aspectOf(), null, hasPrevRangeJoinPoint));
		}
		return hasPrevRangeBody(this);
	}
	public boolean hasNextRange() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			return Conversions.booleanValue(hasNextRangeAdvice(this, LoggingContextAspect.aspectOf(), null, hasNextRangeJoinPoint));
		}
		return hasNextRangeBody(this);
	}
	public int getRangeFirstPageNumber() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			return Conversions.intValue(getRangeFirstPageNumberAdvice(this, LoggingContextAspect.aspectOf(), null, getRangeFirstPageNumberJoinPoint));
		}
		return getRangeFirstPageNumberBody(this);
	}
	public int getRangeLastPageNumber() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			return Conversions.intValue(getRangeLastPageNumberAdvice(this, LoggingContextAspect.aspectOf(), null, getRangeLastPageNumberJoinPoint));
		}
		return getRangeLastPageNumberBody(this);
	}

	// paging range operations; a failed move throws InvalidOperation
	public void moveToFirstPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			// Move operations use the same routing; failures surface as InvalidOperation from the
			// Body methods.
			moveToFirstPageAdvice(this, LoggingContextAspect.aspectOf(), null, moveToFirstPageJoinPoint);
			return;
		}
		moveToFirstPageBody(this);
	}
	public void moveToLastPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			moveToLastPageAdvice(this, LoggingContextAspect.aspectOf(), null, moveToLastPageJoinPoint);
			return;
		}
		moveToLastPageBody(this);
	}
	public void moveToPreviousPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			moveToPreviousPageAdvice(this, LoggingContextAspect.aspectOf(), null, moveToPreviousPageJoinPoint);
			return;
		}
		moveToPreviousPageBody(this);
	}
	public void moveToNextPage() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			moveToNextPageAdvice(this, LoggingContextAspect.aspectOf(), null, moveToNextPageJoinPoint);
			return;
		}
		moveToNextPageBody(this);
	}
	public void moveToPreviousRange() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			moveToPreviousRangeAdvice(this, LoggingContextAspect.aspectOf(), null, moveToPreviousRangeJoinPoint);
			return;
		}
		moveToPreviousRangeBody(this);
	}
	public void moveToNextRange() throws SDKException {
		if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
			moveToNextRangeAdvice(this, LoggingContextAspect.aspectOf(), null, moveToNextRangeJoinPoint);
			return;
		}
		moveToNextRangeBody(this);
	}


    /**
     * Runs the query for the current page and returns it only if it matches the current PageIndex.
     * On a mismatch it resets the paging state, keeps the page number and tries again, throwing
     * InvalidPagingIndex after MAX_RELOAD_RETRY reloads. If no current page can be established, or
     * a reloaded page comes back empty, it returns outObjs initialized with the store's security
     * session.
     */
    IInfoObjects getPage(AbstractInfoObjects outObjs) throws SDKException {
		LOG.assertTrue(m_loadedPagingState != null, "Pagging state must exist.");

		int retries = 0;
		boolean emptyPage = false;

		// The loop ends when the paging state can't settle a current page or when a mismatched
		// result was empty.
		while (!emptyPage && m_loadedPagingState.ensureCurrPage()) {
            String whereClause = new String();
            PageIndex currPageIndex = m_loadedPagingState.getCurrPageIndex();

			// get "imposed" where clause for the current page
            if (m_loadedPagingState.getCurrPageNumber() > 1) {
                // Pages after the first resume from the stored start item's sort values, including
                // the start item itself; page 1 uses the plain search condition.
                whereClause = getImposePagingFilter(currPageIndex.getQueryFilter(), true);
            } else {
                 whereClause = getWhereClause();
            }
			String orderClause = getOrderByClause();

			// With no known next page, one extra row is requested: 1000 becomes 1001, and a
			// returned 1001st row shows that another page exists.
			int numToRetrieve = m_itemsPerPage;
			// without a known next page, ask for one extra item
			if (!m_loadedPagingState.hasNextPage()) {
			 	numToRetrieve++;
			}

			// retrieve the current page at the correct count/offset range
			QuerySettings querySettings = new QuerySettings(m_infoStore,
				m_tables, m_fields, whereClause, orderClause, numToRetrieve);
			if (querySettings == null) {
				throw new SDKException.Unexpected();
			}
			IInfoObjects results = querySettings.executeQuery( outObjs );

			// if the current page results match the current page-index, we're done
            if ( currPageIndex.isValid(results, m_itemsPerPage) ) {
                // A valid result is returned at once, and nothing below runs for it.
                return results;
            }

			// if the current page results do NOT match the current page-index,
			// attempt to reload the page indices from the current page and try again
			if (retries >= MAX_RELOAD_RETRY) {
				// Three mismatches in a row reach this point: retries goes 0 to 1 to 2, and the
				// third mismatch finds it at MAX_RELOAD_RETRY.
				LOG.error("Could not reload valid page indices after " + MAX_RELOAD_RETRY);
				throw new SDKException.InvalidPagingIndex();
			}
			retries++;

			// The current page number is saved before reset and put back after it, so the next
			// pass rebuilds the page indices toward the same page.
			int currPageNumber = m_loadedPagingState.getCurrPageNumber();
			m_loadedPagingState.reset();
			m_loadedPagingState.setCurrPageNumber(currPageNumber);
			// An empty mismatched page ends the loop and falls through to the empty result below.
			if ( results.size() == 0 ) {
				emptyPage = true;
			}
		}

		// create empty info objects
		outObjs.initialize
			(((InternalInfoStore) m_infoStore).getSecuritySession(), m_infoStore );
		// m_infoStore must be an InternalInfoStore for the cast above to succeed.
		return outObjs;
    }

	/**
	 * The order-by list is the sort's dimensions in order, followed by SI_ID with the same flag
	 * that ascending sort entries get. The list is never empty, and the filter, clause and field
	 * builders all depend on SI_ID being last.
	 */
	private List getOrderByInfos() {

		List sortByInfos = new ArrayList();
		if  (m_sortBy != null) {
			getSortByInfos(m_sortBy, sortByInfos);
		}
		// appending a default "by id" to terminate sort fields
		SortByInfo sortByInfo = new SortByInfo("SI_ID", true);
		sortByInfos.add(sortByInfo);
		return sortByInfos;
    }
    /**
     * Converts each sort dimension into a SortByInfo and appends it; a null list returns false and
     * a non-null list returns true once every dimension has been added.
     */
    private boolean getSortByInfos( SortType sortType, List sortByInfos ) {

		if (sortByInfos == null) {
			return false;
		}
	
		Iterator iter = sortType.iterator();
		while ( iter.hasNext() ) {
			SortDimension tempDimension = (SortDimension)iter.next();
			// The numeric property id is turned into its name through CePropertyID.idToName for
			// use in query text.
			int prop = tempDimension.getPropertyId();
			int direction = tempDimension.getDirection();
	
			// Ascending maps to true, the same flag the trailing SI_ID entry is given.
			SortByInfo item = new SortByInfo( CePropertyID.idToName(new Integer(prop)), 
				direction == ISortDimension.ASCENDING);
			sortByInfos.add(item);
		}
		return true;
    }
    /**
     * Doubles each single quote so the value can sit inside a quoted literal: O'Neil becomes
     * O''Neil; other characters pass unchanged, and an empty string stays empty.
     */
    private String valueEscape(String valueStr) {
		CharacterIterator iter = new StringCharacterIterator(valueStr);
		String newstr = "";
		char ch = iter.first();
		while (ch != CharacterIterator.DONE) {
			if (ch == '\'') {
				newstr += "''";
			}
			else {
				newstr += ch;
			}
			ch = iter.next();
		}
		return newstr;
    }
    /**
     * Reads a date property as a query string; the item's properties must be a PropertyBag or the
     * cast fails.
     */
    private String getPropDate( IInfoObject item, String propertyName ) {

		LOG.assertTrue(item != null, "item should be present.");
		IProperties props = item.properties();
		Date date = ((PropertyBag)props).getDate(propertyName);
		return DateConversion.convertToQueryString(date, null);
	}
    /**
     * Returns the property's value as text through toString, used for every order-by entry that
     * isn't a date.
     */
    private String getPropStr( IInfoObject item, String propertyName ) {

		LOG.assertTrue(item != null, "item should be present.");
        IProperties props = item.properties();
        IProperty prop = props.getProperty(propertyName);
        return prop.getValue().toString();
    }

    // Aspect-ed methods
    private static final int getCurrPageNumberBody(QueryBaseImpl self) throws SDKException {
		// Bodies take the query as a parameter and raise the flow counter while they run, so
		// public calls they make through the paging state skip the trace advice.
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// When no current page can be established the result is INVALID_PAGE_NUMBER (-1)
			// rather than an exception.
			boolean ret = self.m_loadedPagingState.ensureCurrPage();
			if (!ret) {
				return INVALID_PAGE_NUMBER;
			}
			else {
				return self.m_loadedPagingState.getCurrPageNumber();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void setCurrPageNumberBody(QueryBaseImpl self, int val) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Page numbers start at 1; zero or below throws InvalidArg before the paging state is
			// touched.
			if (val <= 0) {
				throw new SDKException.InvalidArg();
			}
			self.m_loadedPagingState.setCurrPageNumber(val);
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final boolean hasPrevPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// With no current page there is no previous page, so the answer is false.
			boolean ret = self.m_loadedPagingState.ensureCurrPage();
			if (!ret) {
				return false;
			}
			else {
				return self.m_loadedPagingState.hasPrevPage();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final boolean hasNextPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// With no current page the answer is false, the same as at the end of the results.
			boolean ret = self.m_loadedPagingState.ensureCurrPage();
			if (!ret) {
				return false;
			}
			else {
				return self.m_loadedPagingState.hasNextPage();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final boolean hasPrevRangeBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Range questions first ensure a current range; without one there is no previous
			// range.
			boolean ret = self.m_loadedPagingState.ensureCurrRange();
			if (!ret) {
				return false;
			}
			else {
				return self.m_loadedPagingState.hasPrevRange();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final boolean hasNextRangeBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Without a current range, hasNextRange answers false.
			boolean ret = self.m_loadedPagingState.ensureCurrRange();
			if (!ret) {
				return false;
			}
			else {
				return self.m_loadedPagingState.hasNextRange();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final int getRangeFirstPageNumberBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Without a current range the first page number is INVALID_PAGE_NUMBER (-1).
			boolean ret = self.m_loadedPagingState.ensureCurrRange();
			if (!ret) {
				return INVALID_PAGE_NUMBER;
			}
			else {
				return self.m_loadedPagingState.getRangeFirstPageNumber();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final int getRangeLastPageNumberBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// Without a current range the last page number is INVALID_PAGE_NUMBER (-1).
			boolean ret = self.m_loadedPagingState.ensureCurrRange();
			if (!ret) {
				return INVALID_PAGE_NUMBER;
			}
			else {
				return self.m_loadedPagingState.getRangeLastPageNumber();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToFirstPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A move the paging state refuses becomes InvalidOperation; the counter is still
			// decremented in finally.
			boolean ret = self.m_loadedPagingState.moveFirstPage();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToLastPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A refused move to the last page throws InvalidOperation.
			boolean ret = self.m_loadedPagingState.moveLastPage();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToPreviousPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A refused move back, such as one from the first page if the paging state refuses it,
			// throws InvalidOperation.
			boolean ret = self.m_loadedPagingState.movePreviousPage();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToNextPageBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A refused forward move throws InvalidOperation.
			boolean ret = self.m_loadedPagingState.moveNextPage();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToPreviousRangeBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A refused move to the previous range throws InvalidOperation.
			boolean ret = self.m_loadedPagingState.movePreviousRange();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

    private static final void moveToNextRangeBody(QueryBaseImpl self) throws SDKException {
		LoggingContextAspect.ajc$cflowCounter$0.inc();
		try {
			// A refused move to the next range throws InvalidOperation.
			boolean ret = self.m_loadedPagingState.moveNextRange();
			if (!ret) {
				throw new SDKException.InvalidOperation();
			}
		} finally {
			LoggingContextAspect.ajc$cflowCounter$0.dec();
		}
    }

	// advice: runs the method body inside a trace scope named after the simple class and method name
	private static JoinPoint.StaticPart getCurrPageNumberJoinPoint;

	/**
	 * Opens a trace scope named after the class and method in the join point, runs the body, and
	 * pops the scope in finally so it closes on exceptions too. The int result is boxed with
	 * Conversions.intObject for the caller to unbox.
	 */
	private static final Object getCurrPageNumberAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        // Package prefix is stripped: "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl"
        // becomes "QueryBaseImpl", while a name without a dot is used whole.
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        // The holder goes to push and comes back to pop, carrying push's flag between the two
        // calls.
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.intObject(getCurrPageNumberBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	/**
	 * Static part for setCurrPageNumber, set by initJoinPoints at class load.
	 */
	private static JoinPoint.StaticPart setCurrPageNumberJoinPoint;

	/**
	 * Same scope handling as the int advice, but the body returns nothing, so this returns null
	 * and the caller ignores it.
	 */
	private static final Object setCurrPageNumberAdvice(QueryBaseImpl self, int val, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            setCurrPageNumberBody(self, val);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart hasPrevPageJoinPoint;

	/**
	 * Boolean variant: the body's result is boxed with Conversions.booleanObject inside the scope.
	 */
	private static final Object hasPrevPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.booleanObject(hasPrevPageBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart hasNextPageJoinPoint;

	private static final Object hasNextPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.booleanObject(hasNextPageBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart hasPrevRangeJoinPoint;

	private static final Object hasPrevRangeAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.booleanObject(hasPrevRangeBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart hasNextRangeJoinPoint;

	private static final Object hasNextRangeAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.booleanObject(hasNextRangeBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart getRangeFirstPageNumberJoinPoint;

	private static final Object getRangeFirstPageNumberAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.intObject(getRangeFirstPageNumberBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart getRangeLastPageNumberJoinPoint;

	private static final Object getRangeLastPageNumberAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        Object result;
        try
        {
            result = Conversions.intObject(getRangeLastPageNumberBody(self));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return result;
    }

	private static JoinPoint.StaticPart moveToFirstPageJoinPoint;

	/**
	 * Void move advice: the body runs inside the scope, and an InvalidOperation it throws passes
	 * through after pop.
	 */
	private static final Object moveToFirstPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToFirstPageBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart moveToLastPageJoinPoint;

	private static final Object moveToLastPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToLastPageBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart moveToPreviousPageJoinPoint;

	private static final Object moveToPreviousPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToPreviousPageBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart moveToNextPageJoinPoint;

	private static final Object moveToNextPageAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToNextPageBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart moveToPreviousRangeJoinPoint;

	private static final Object moveToPreviousRangeAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToPreviousRangeBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	private static JoinPoint.StaticPart moveToNextRangeJoinPoint;

	private static final Object moveToNextRangeAdvice(QueryBaseImpl self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint) throws SDKException
    {
        String className = joinPoint.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
        {
            lastIndex++;
            className = className.substring(lastIndex);
        }
        String methodName = joinPoint.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            moveToNextRangeBody(self);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
        return null;
    }

	/**
	 * Fills every JoinPoint.StaticPart field with a method-execution signature naming the public
	 * method, its parameter, its exception and its return type, which the advice reads for the
	 * trace scope names.
	 */
	private static void initJoinPoints()
    {
        // The factory is bound to this class, and each signature below names it as the declaring
        // type, so the advice trims them all to "QueryBaseImpl".
        Factory factory = new Factory("QueryBaseImpl.java", QueryBaseImpl.class);
        getCurrPageNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrPageNumber", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "int"), 302);
        setCurrPageNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCurrPageNumber", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "int", "val", "com.dranetor.sdk.exception.SDKException", "void"), 311);
        moveToPreviousPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToPreviousPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 378);
        moveToNextPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToNextPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 384);
        moveToPreviousRangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToPreviousRange", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 390);
        moveToNextRangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToNextRange", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 396);
        hasPrevPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasPrevPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "boolean"), 318);
        hasNextPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasNextPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "boolean"), 326);
        hasPrevRangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasPrevRange", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "boolean"), 334);
        hasNextRangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasNextRange", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "boolean"), 342);
        getRangeFirstPageNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRangeFirstPageNumber", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "int"), 350);
        getRangeLastPageNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRangeLastPageNumber", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "int"), 358);
        moveToFirstPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToFirstPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 366);
        moveToLastPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "moveToLastPage", "com.dranetor.sdk.occa.infostore.internal.QueryBaseImpl", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 372);
    }

	/**
	 * Runs once at class load, before any instance method can pass a join point field to an advice
	 * method.
	 */
	static 
    {
        initJoinPoints();
    }

}
