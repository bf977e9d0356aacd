// Stand-in for the management server: the query language of its InfoStore service, parsed and
// evaluated over the stored property bags.
//   SELECT [TOP n | TOP n-m] (* | STATIC | field, ...) FROM table, ... [WHERE condition]
//   [ORDER BY field [ASC|DESC], ...]
// A condition combines field comparisons (=, !=, <>, <, >, <=, >=, [NOT] LIKE with % and _,
// [NOT] IN (...), IS [NOT] NULL) and DESCENDANTS("relation", "condition", depth) clauses with
// AND, OR, NOT and parentheses. Keywords and field names may
// be in any case; a field may be a dotted path into nested bags. Values compare as numbers when
// both sides read as numbers (so '12' equals 12 and false equals 0), otherwise as text ignoring
// case; text of the form yyyy-MM-dd HH:mm:ss[.SSS] (UTC) compares as a date. A missing field
// matches no comparison. children("relation condition", "parent condition") holds for the objects
// that the parents (the objects of the parent condition) list in the property of a relation the
// relation condition names by SI_NAME: Category-Document, a category's SI_DOCUMENTS.
package com.dranetor.enterprise.ocaframework.server;

import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntFunction;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class InfoQuery
{
    /** The properties every result carries, whatever the query selects. */
    private static final String[] ALWAYS = { "SI_ID", "SI_CUID", "SI_NAME", "SI_KIND", "SI_PROGID", "SI_PARENTID" };
    private static final List<String> TABLES = Arrays.asList(InfoObjectTable.INFOOBJECTS, InfoObjectTable.SYSTEMOBJECTS, InfoObjectTable.APPOBJECTS);
    /** The relations of children(...): by name, the property of the parent that lists the children. */
    private static final Map<String, String> RELATIONS = Map.of("Category-Document", "SI_DOCUMENTS");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d(\\.\\d{3})?");

    /** The selected fields, or null for all properties. */
    private List<String> m_fields;
    private int m_first = 1;
    private int m_last = Integer.MAX_VALUE;
    private final List<String> m_tables = new ArrayList<String>();
    private Predicate<PropertyBag> m_where = bag -> true;
    private Comparator<PropertyBag> m_order;

    private final List<String[]> m_tokens;
    private int m_pos;
    /** The stored objects by id, for the clauses over the object tree. */
    private IntFunction<PropertyBag> m_byID = id -> null;
    private boolean m_descends;
    /** All stored objects, which children(...) looks through. */
    private final Collection<PropertyBag> m_objects;

    private InfoQuery(String text, Collection<PropertyBag> objects)
    {
        m_tokens = tokenize(text);
        m_objects = objects;
    }

    /** The parsed query over the objects; IllegalArgumentException when the text is no query. */
    static InfoQuery parse(String text, Collection<PropertyBag> objects)
    {
        InfoQuery query = new InfoQuery(text, objects);
        query.parseQuery();
        return query;
    }

    boolean readsTable(String table)
    {
        return m_tables.contains(table);
    }

    void setObjects(IntFunction<PropertyBag> objects)
    {
        m_byID = objects;
    }

    /** Whether the condition goes down the object tree with DESCENDANTS. */
    boolean descends()
    {
        return m_descends;
    }

    /** Whether the query selects the field (or all fields). */
    boolean selects(String field)
    {
        return m_fields == null || m_fields.stream().anyMatch(field::equalsIgnoreCase);
    }

    boolean matches(PropertyBag bag)
    {
        return m_where.test(bag);
    }

    /** Orders the matching objects, keeps the TOP range and each object's selected properties. */
    List<PropertyBag> finish(List<PropertyBag> found)
    {
        if (m_order != null)
        {
            found.sort(m_order);
        }
        List<PropertyBag> result = new ArrayList<PropertyBag>();
        for (int i = m_first - 1; i < found.size() && i < m_last; i++)
        {
            result.add(project(found.get(i)));
        }
        return result;
    }

    private PropertyBag project(PropertyBag full)
    {
        if (m_fields == null)
        {
            return full;
        }
        PropertyBag bag = new PropertyBag();
        List<String> names = new ArrayList<String>(Arrays.asList(ALWAYS));
        names.addAll(m_fields);
        for (String name : names)
        {
            Property prop = find(full, name.split("\\.")[0]);
            if (prop != null)
            {
                bag.put(prop.getID(), prop);
            }
        }
        return bag;
    }

    /** The property at the dotted path, names compared ignoring case, or null. */
    static Property find(PropertyBag bag, String path)
    {
        Property found = null;
        for (String name : path.split("\\."))
        {
            if (bag == null)
            {
                return null;
            }
            found = null;
            for (Object item : bag.values())
            {
                Property prop = (Property)item;
                if (IDHelper.idToName(prop.getID()).equalsIgnoreCase(name))
                {
                    found = prop;
                    break;
                }
            }
            if (found == null)
            {
                return null;
            }
            bag = found.getPropertyBag();
        }
        return found;
    }

    private static Object value(PropertyBag bag, String path)
    {
        Property prop = find(bag, path);
        return prop == null ? null : prop.getValue();
    }

    /** Orders two values: as numbers when both read as numbers, else as text ignoring case. */
    static int compare(Object a, Object b)
    {
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null)
        {
            return Double.compare(x, y);
        }
        return a.toString().compareToIgnoreCase(b.toString());
    }

    private static Double number(Object o)
    {
        if (o instanceof Number)
        {
            return ((Number)o).doubleValue();
        }
        if (o instanceof Boolean)
        {
            return ((Boolean)o).booleanValue() ? 1.0 : 0.0;
        }
        if (o instanceof Date)
        {
            return (double)((Date)o).getTime();
        }
        if (o instanceof String && ((String)o).trim().matches("-?[0-9]+(\\.[0-9]+)?"))
        {
            return Double.valueOf(((String)o).trim());
        }
        if (o instanceof String && DATE.matcher((String)o).matches())
        {
            SimpleDateFormat format = new SimpleDateFormat(((String)o).contains(".") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try
            {
                return (double)format.parse((String)o).getTime();
            }
            catch (ParseException e)
            {
                return null;
            }
        }
        return null;
    }

    // ---- parsing ----

    private void parseQuery()
    {
        keyword("SELECT");
        if (accept("TOP"))
        {
            int n = integer();
            if (accept("-"))
            {
                m_first = n;
                m_last = integer();
            }
            else
            {
                m_last = n;
            }
        }
        if (!accept("*") && !accept("STATIC"))
        {
            m_fields = new ArrayList<String>();
            do
            {
                m_fields.add(identifier());
            }
            while (accept(","));
        }
        keyword("FROM");
        do
        {
            String table = identifier().toUpperCase();
            if (!TABLES.contains(table))
            {
                throw new IllegalArgumentException("no table " + table);
            }
            m_tables.add(table);
        }
        while (accept(","));
        if (accept("WHERE"))
        {
            m_where = or();
        }
        if (accept("ORDER"))
        {
            keyword("BY");
            do
            {
                String field = identifier();
                Comparator<PropertyBag> c = Comparator.comparing(bag -> value(bag, field), Comparator.nullsFirst(InfoQuery::compare));
                if (accept("DESC"))
                {
                    c = c.reversed();
                }
                else
                {
                    accept("ASC");
                }
                m_order = m_order == null ? c : m_order.thenComparing(c);
            }
            while (accept(","));
        }
        if (m_pos < m_tokens.size())
        {
            throw new IllegalArgumentException("unexpected '" + m_tokens.get(m_pos)[1] + "'");
        }
    }

    private Predicate<PropertyBag> or()
    {
        Predicate<PropertyBag> p = and();
        while (accept("OR"))
        {
            p = p.or(and());
        }
        return p;
    }

    private Predicate<PropertyBag> and()
    {
        Predicate<PropertyBag> p = not();
        while (accept("AND"))
        {
            p = p.and(not());
        }
        return p;
    }

    private Predicate<PropertyBag> not()
    {
        if (accept("NOT"))
        {
            return not().negate();
        }
        if (accept("("))
        {
            Predicate<PropertyBag> p = or();
            keyword(")");
            return p;
        }
        return comparison();
    }

    private Predicate<PropertyBag> comparison()
    {
        String field = identifier();
        if (peek("(") && field.equalsIgnoreCase("DESCENDANTS"))
        {
            return descendants();
        }
        if (peek("("))
        {
            return function(field);
        }
        if (accept("IS"))
        {
            boolean negated = accept("NOT");
            keyword("NULL");
            return bag -> (value(bag, field) == null) != negated;
        }
        boolean negated = accept("NOT");
        Predicate<PropertyBag> p;
        if (accept("LIKE"))
        {
            Pattern pattern = like(literal().toString());
            p = bag -> value(bag, field) != null && pattern.matcher(value(bag, field).toString()).matches();
        }
        else if (accept("IN"))
        {
            keyword("(");
            List<Object> values = new ArrayList<Object>();
            do
            {
                values.add(literal());
            }
            while (accept(","));
            keyword(")");
            p = bag -> values.stream().anyMatch(v -> value(bag, field) != null && compare(value(bag, field), v) == 0);
        }
        else if (negated)
        {
            throw new IllegalArgumentException("NOT before neither LIKE nor IN");
        }
        else
        {
            String op = m_pos < m_tokens.size() ? m_tokens.get(m_pos++)[1] : "";
            Object literal = literal();
            Predicate<Integer> test;
            switch (op)
            {
            case "=": test = c -> c == 0; break;
            case "!=": case "<>": test = c -> c != 0; break;
            case "<": test = c -> c < 0; break;
            case ">": test = c -> c > 0; break;
            case "<=": test = c -> c <= 0; break;
            case ">=": test = c -> c >= 0; break;
            default: throw new IllegalArgumentException("no comparison '" + op + "'");
            }
            return bag -> value(bag, field) != null && test.test(compare(value(bag, field), literal));
        }
        return negated ? p.negate() : p;
    }

    /**
     * DESCENDANTS("relation", "condition", depth): the objects at most depth levels below an
     * object that meets the condition, along the relation. The one relation this server keeps
     * is the folder hierarchy, SI_NAME 'Folder Hierarchy', from parent to child.
     */
    private Predicate<PropertyBag> descendants()
    {
        keyword("(");
        Predicate<PropertyBag> relation = condition(next());
        keyword(",");
        Predicate<PropertyBag> start = condition(next());
        keyword(",");
        int depth = integer();
        keyword(")");
        PropertyBag folderHierarchy = new PropertyBag();
        folderHierarchy.setProperty("SI_NAME", "Folder Hierarchy");
        if (!relation.test(folderHierarchy))
        {
            throw new IllegalArgumentException("no such relation");
        }
        m_descends = true;
        return bag -> {
            PropertyBag ancestor = bag;
            for (int level = 0; level < depth && ancestor != null && ancestor.getInt("SI_PARENTID") != 0; level++)
            {
                ancestor = m_byID.apply(ancestor.getInt("SI_PARENTID"));
                if (ancestor != null && start.test(ancestor))
                {
                    return true;
                }
            }
            return false;
        };
    }

    /** children("relation condition", "parent condition"); the children are found on first use. */
    private Predicate<PropertyBag> function(String name)
    {
        if (!name.equalsIgnoreCase("children"))
        {
            throw new IllegalArgumentException("unknown function " + name);
        }
        keyword("(");
        Predicate<PropertyBag> relation = condition(next());
        keyword(",");
        Predicate<PropertyBag> parents = condition(next());
        keyword(")");
        Set<Integer> children = new HashSet<Integer>();
        boolean[] found = { false };
        return bag -> {
            if (!found[0])
            {
                found[0] = true;
                for (Map.Entry<String, String> r : RELATIONS.entrySet())
                {
                    PropertyBag named = new PropertyBag();
                    named.setProperty("SI_NAME", r.getKey());
                    for (PropertyBag parent : m_objects)
                    {
                        if (relation.test(named) && parents.test(parent))
                        {
                            children.addAll(InfoObjectTable.ids(parent, r.getValue()));
                        }
                    }
                }
            }
            return children.contains(bag.getInt("SI_ID"));
        };
    }

    /** The condition in a quoted argument of a function. */
    private Predicate<PropertyBag> condition(String[] token)
    {
        if (!token[0].equals("s"))
        {
            throw new IllegalArgumentException("no quoted condition at '" + token[1] + "'");
        }
        InfoQuery inner = new InfoQuery(token[1], m_objects);
        Predicate<PropertyBag> p = inner.or();
        if (inner.m_pos < inner.m_tokens.size())
        {
            throw new IllegalArgumentException("unexpected '" + inner.m_tokens.get(inner.m_pos)[1] + "'");
        }
        return p;
    }

    private static Pattern like(String pattern)
    {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray())
        {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** A string, a number (with an optional minus), TRUE or FALSE. */
    private Object literal()
    {
        boolean minus = accept("-");
        String[] token = next();
        if (token[0].equals("n"))
        {
            return token[1].contains(".") ? Double.valueOf((minus ? "-" : "") + token[1]) : Long.valueOf((minus ? "-" : "") + token[1]);
        }
        if (!minus && token[0].equals("s"))
        {
            return token[1];
        }
        if (!minus && token[0].equals("i") && (token[1].equalsIgnoreCase("TRUE") || token[1].equalsIgnoreCase("FALSE")))
        {
            return Boolean.valueOf(token[1]);
        }
        throw new IllegalArgumentException("no value at '" + token[1] + "'");
    }

    private int integer()
    {
        String[] token = next();
        if (!token[0].equals("n") || token[1].contains("."))
        {
            throw new IllegalArgumentException("no whole number at '" + token[1] + "'");
        }
        return Integer.parseInt(token[1]);
    }

    private String identifier()
    {
        String[] token = next();
        if (!token[0].equals("i"))
        {
            throw new IllegalArgumentException("no name at '" + token[1] + "'");
        }
        return token[1];
    }

    private String[] next()
    {
        if (m_pos >= m_tokens.size())
        {
            throw new IllegalArgumentException("the query ends early");
        }
        return m_tokens.get(m_pos++);
    }

    private boolean peek(String word)
    {
        return m_pos < m_tokens.size() && !m_tokens.get(m_pos)[0].equals("s") && m_tokens.get(m_pos)[1].equalsIgnoreCase(word);
    }

    private boolean accept(String word)
    {
        if (peek(word))
        {
            m_pos++;
            return true;
        }
        return false;
    }

    private void keyword(String word)
    {
        if (!accept(word))
        {
            throw new IllegalArgumentException("'" + word + "' expected at token " + (m_pos + 1));
        }
    }

    /** Tokens as {kind, text}: kind i (name), n (number), s (quoted string) or p (punctuation). */
    private static List<String[]> tokenize(String text)
    {
        List<String[]> tokens = new ArrayList<String[]>();
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            int start = i;
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (Character.isLetter(c) || c == '_')
            {
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '.'))
                    i++;
                tokens.add(new String[] { "i", text.substring(start, i) });
            }
            else if (Character.isDigit(c))
            {
                while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.'))
                    i++;
                tokens.add(new String[] { "n", text.substring(start, i) });
            }
            else if (c == '\'' || c == '"')
            {
                StringBuilder s = new StringBuilder();
                for (i++; ; i++)
                {
                    if (i >= text.length())
                        throw new IllegalArgumentException("unclosed string at " + start);
                    if (text.charAt(i) == c && (i + 1 >= text.length() || text.charAt(i + 1) != c))
                        break;
                    if (text.charAt(i) == c)
                        i++;
                    s.append(text.charAt(i));
                }
                i++;
                tokens.add(new String[] { "s", s.toString() });
            }
            else
            {
                String two = text.substring(i, Math.min(i + 2, text.length()));
                String op = two.equals("!=") || two.equals("<>") || two.equals("<=") || two.equals(">=") ? two : String.valueOf(c);
                if (op.length() == 1 && "=<>(),*-".indexOf(c) < 0)
                    throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
                i += op.length();
                tokens.add(new String[] { "p", op });
            }
        }
        return tokens;
    }
}
