/*
 * Turns a property bag into length-prefixed text and parses such text back into a bag. Packing is
 * static and recursive: writeBag writes each property's registry name, its flags and a typed
 * value, and it calls itself for nested bags. Reading is stateful. initialize stores the text,
 * then unpack resets the cursor m_pos and hands off to readBag. readBag moves the shared cursor
 * through readString, readUntil, peek, next and expect, which throw IllegalArgumentException on
 * truncated or mismatched text. Because the cursor is an instance field, one instance can parse
 * only one text at a time.
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.properties.IBagUnpacker;
import com.dranetor.celib.properties.IDHelper;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;

import java.util.Date;

/**
 * Packs a property bag into the text of a wire object and reads it back.
 *
 * <pre>
 * bag      := '{' property* '}'
 * property := name flags value
 * name     := length ':' characters        (the property's registry name)
 * flags    := decimal ';'
 * value    := 'N'                           null
 *           | 'S' length ':' characters     String
 *           | 'I' decimal ';'               Integer
 *           | 'L' decimal ';'               Long
 *           | 'D' decimal ';'               Double
 *           | 'B' ('0' | '1')               Boolean
 *           | 'T' decimal ';'               Date, milliseconds since 1970
 *           | bag                           nested bag
 * </pre>
 *
 * The empty text is the empty bag. Unpacked properties are clean.
 */
public class WireOb3Unpacker implements IBagUnpacker {

    /**
     * Starts empty, so calling unpack before initialize yields an empty bag, or a cleared one when
     * merge is false.
     */
    private String m_packed = "";
    /**
     * Index of the next unread character of m_packed; unpack sets it back to 0 on every call.
     */
    private int m_pos;

    public void initialize(String packed) {
        // Null is read as the empty text, which means the empty bag.
        m_packed = packed == null ? "" : packed;
    }

    public void unpack(PropertyBag bag, boolean merge) {
        // The bag is cleared even when the text is empty; with merge, each read property is set
        // over any existing one through setProperty.
        if (!merge) {
            bag.clear();
        }
        // The empty text needs no braces, while "{}" also gives an empty bag.
        if (m_packed.isEmpty()) {
            return;
        }
        m_pos = 0;
        readBag(bag);
        // The text must hold exactly one bag. For "{}x", readBag stops at m_pos 2 but the length
        // is 3, so this throws, after readBag has already set any properties it read.
        if (m_pos != m_packed.length()) {
            throw new IllegalArgumentException("packed bag has trailing text at " + m_pos);
        }
    }

    /** The bag as text; with dirtyOnly, only its dirty properties (a dirty container whole). */
    public static String pack(PropertyBag bag, boolean dirtyOnly) {
        StringBuilder buf = new StringBuilder();
        writeBag(buf, bag, dirtyOnly);
        return buf.toString();
    }

    private static void writeBag(StringBuilder buf, PropertyBag bag, boolean dirtyOnly) {
        buf.append('{');
        for (Object item : bag.values()) {
            Property prop = (Property) item;
            // Clean properties are skipped only at this level; a nested bag is always written
            // whole, because false is passed at the recursive call.
            if (dirtyOnly && !prop.isDirty()) {
                continue;
            }
            writeString(buf, IDHelper.idToName(prop.getID()));
            buf.append(prop.getFlags()).append(';');
            Object value = prop.getValue();
            if (value == null) {
                buf.append('N');
            } else if (value instanceof PropertyBag) {
                writeBag(buf, (PropertyBag) value, false);
            } else if (value instanceof String) {
                buf.append('S');
                // For example, "ab" is written as "S2:ab". The length prefix lets a string contain
                // ':', ';' or '}' without escaping.
                writeString(buf, (String) value);
            } else if (value instanceof Integer) {
                buf.append('I').append(value).append(';');
            } else if (value instanceof Long) {
                buf.append('L').append(value).append(';');
            } else if (value instanceof Double) {
                // Double.toString output such as "1.5" or "NaN" is read back by Double.valueOf.
                buf.append('D').append(value).append(';');
            } else if (value instanceof Boolean) {
                buf.append('B').append(((Boolean) value).booleanValue() ? '1' : '0');
            } else if (value instanceof Date) {
                buf.append('T').append(((Date) value).getTime()).append(';');
            } else {
                // A value of any other type aborts the whole pack.
                throw new IllegalArgumentException("cannot pack " + prop + " of " + value.getClass().getName());
            }
        }
        buf.append('}');
    }

    private static void writeString(StringBuilder buf, String s) {
        // The length counts UTF-16 chars, the same unit that substring uses when reading.
        buf.append(s.length()).append(':').append(s);
    }

    private void readBag(PropertyBag bag) {
        expect('{');
        // peek throws if the text ends before the closing brace.
        while (peek() != '}') {
            Integer id = IDHelper.define(readString());
            // A malformed number raises NumberFormatException, which is itself an
            // IllegalArgumentException.
            int flags = Integer.parseInt(readUntil(';'));
            Object value;
            char type = peek();
            // The '{' is left in place for the recursive readBag to consume with expect.
            if (type == '{') {
                PropertyBag nested = bag.makeBag();
                readBag(nested);
                value = nested;
            } else {
                // Skips the type letter before reading the payload; the error below reports m_pos
                // - 1 to point back at it.
                m_pos++;
                switch (type) {
                case 'N': value = null; break;
                case 'S': value = readString(); break;
                case 'I': value = Integer.valueOf(readUntil(';')); break;
                case 'L': value = Long.valueOf(readUntil(';')); break;
                case 'D': value = Double.valueOf(readUntil(';')); break;
                // Reads exactly one character, and anything other than '1' gives false.
                case 'B': value = Boolean.valueOf(next() == '1'); break;
                case 'T': value = new Date(Long.parseLong(readUntil(';'))); break;
                default: throw new IllegalArgumentException("unknown value type '" + type + "' at " + (m_pos - 1));
                }
            }
            Property prop = bag.setProperty(id, value);
            prop.setFlags(flags);
            // Comes after setProperty and setFlags, so that every unpacked property ends clean.
            prop.setDirty(false);
        }
        expect('}');
    }

    private String readString() {
        // For "3:abc", this reads "3", m_pos lands on 'a', and the next three chars are taken.
        int length = Integer.parseInt(readUntil(':'));
        if (m_pos + length > m_packed.length()) {
            throw new IllegalArgumentException("packed bag ends inside a string at " + m_pos);
        }
        String s = m_packed.substring(m_pos, m_pos + length);
        m_pos += length;
        return s;
    }

    private String readUntil(char end) {
        // Returns the text up to but excluding end, and moves past end. At "12;" it returns "12"
        // with m_pos after the ';'.
        int stop = m_packed.indexOf(end, m_pos);
        if (stop < 0) {
            throw new IllegalArgumentException("packed bag lacks '" + end + "' after " + m_pos);
        }
        String s = m_packed.substring(m_pos, stop);
        m_pos = stop + 1;
        return s;
    }

    private char peek() {
        if (m_pos >= m_packed.length()) {
            throw new IllegalArgumentException("packed bag ends early");
        }
        return m_packed.charAt(m_pos);
    }

    private char next() {
        char c = peek();
        m_pos++;
        return c;
    }

    private void expect(char c) {
        // next has already advanced, so the message uses m_pos - 1 for the offending char.
        if (next() != c) {
            throw new IllegalArgumentException("packed bag lacks '" + c + "' at " + (m_pos - 1));
        }
    }
}
