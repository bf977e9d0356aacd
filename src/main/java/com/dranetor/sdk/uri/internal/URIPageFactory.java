/*
 * Parses paging URIs with one regex and serves two needs. pageResult runs the whole query once to
 * count its rows, then builds the URI of each page from the same query. fetchPage turns the query
 * into a SELECT TOP range for a single page. Both check the URI through read and the page size
 * through pageSize, and null options mean a page size of 10.
 */
package com.dranetor.sdk.uri.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.InfoStore;
import com.dranetor.sdk.uri.IPageResult;
import com.dranetor.sdk.uri.IStatelessPageInfo;
import com.dranetor.sdk.uri.PagingQueryOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads paging URIs: "query://{SELECT ...}" for a query's first page and "query://{SELECT
 * ...}?page=n" for its page n (from 1). A page holds as many objects as the options' page size;
 * the query must not have a TOP clause of its own.
 */
public final class URIPageFactory
{
    /**
     * Group 1 is the query from SELECT on, and group 2 is the text after SELECT. Group 4 is the
     * page number, 1 to 6 digits with no leading zero. The lookahead rejects a query whose first
     * word after SELECT is TOP.
     */
    private static final Pattern URI = Pattern.compile("query://\\{(\\s*select\\s+(?!top\\s)(.*))\\}(\\?page=([1-9][0-9]{0,5}))?",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private URIPageFactory()
    {
    }

    /** The pages of the URI's query; it runs the query to count them. */
    public static IPageResult pageResult(InfoStore store, String uri, PagingQueryOptions options) throws SDKException
    {
        final Matcher m = read(uri);
        final PagingQueryOptions opts = options == null ? new PagingQueryOptions() : options;
        final int size = pageSize(opts);
        final int count = store.query(m.group(1)).size();
        return new IPageResult()
        {
            public String getPagingURI()
            {
                return uri;
            }

            public PagingQueryOptions getPageOptions()
            {
                return opts;
            }

            public int getPageCount()
            {
                // Rounds up: 25 rows at size 10 give (25 + 9) / 10 = 3 pages, and 0 rows give 0
                // pages.
                return (count + size - 1) / size;
            }

            public String getPageURI(int pageNumber)
            {
                return "query://{" + m.group(1) + "}?page=" + pageNumber;
            }
        };
    }

    /** The page the URI names. */
    public static IStatelessPageInfo fetchPage(InfoStore store, String uri, PagingQueryOptions options) throws SDKException
    {
        Matcher m = read(uri);
        int size = pageSize(options == null ? new PagingQueryOptions() : options);
        final int page = m.group(4) == null ? 1 : Integer.parseInt(m.group(4));
        // Page 3 at size 10 becomes "SELECT TOP 21-30 " followed by the rest of the query; a URI
        // without ?page= means page 1, i.e. TOP 1-10.
        final String sql = "SELECT TOP " + ((page - 1) * size + 1) + "-" + page * size + " " + m.group(2);
        final IInfoObjects objects = store.query(sql);
        return new IStatelessPageInfo()
        {
            public int getPageNumber()
            {
                return page;
            }

            public String getPageSQL()
            {
                return sql;
            }

            public IInfoObjects getObjects()
            {
                return objects;
            }
        };
    }

    private static int pageSize(PagingQueryOptions options) throws SDKException
    {
        if (options.getPageSize() < 1)
            throw new SDKException.InvalidArg("page size " + options.getPageSize());
        return options.getPageSize();
    }

    private static Matcher read(String uri) throws SDKException
    {
        // A null URI is matched as an empty string, so it fails to match and ends in InvalidArg
        // rather than a NullPointerException.
        Matcher m = URI.matcher(uri == null ? "" : uri);
        if (!m.matches())
            throw new SDKException.InvalidArg(uri);
        return m;
    }
}
