package app.format;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;

import java.util.Deque;

/**
 * Builds a flat map from a nested token string; each entry key is the path to its node.
 */
public abstract class TokenParser {
    /**
     * Joins the path segments with no separator.
     */
    public static final Joiner splitter = Joiner.on("");

    /**
     * Parses one node at start and returns the characters it consumed, end mark included. Keys
     * come out as the path reversed: for "ab:c,," the stack holds "ba", then "c" on top, giving
     * keys "ba" and "cba".
     */
    public static int handleString(Deque<StringBuilder> deque, String cursor, int start, ImmutableMap.Builder<String, TokenKind> listBuilder) {

        // search for token end marks
        char end = 0;
        int size = cursor.length(), current = start;
        while (current < size && ((end = cursor.charAt(current)) != '&' && end != '?'
                && end != '!' && end != ':' && end != ',')) {
            ++current;
        }

        // segment between the start and the end mark
        CharSequence granularity = cursor.subSequence(start, current);
        // the path stack holds each segment reversed
        deque.push(new StringBuilder(granularity).reverse());

        // these marks terminate an entry
        boolean target = end == '!' || end == '?' || end == ':' || end == ',';
        if (target) {

            // the joined path stack forms the entry key
            String reference = splitter.join(deque);
            // An empty joined stack gives no entry.
            if (reference.length() > 0)

                // store the entry with the kind given by its end mark
                listBuilder.put(reference, TokenKind.fromCode(end));
        }

        // skip the end mark
        ++current;

        // '?' and ',' close the current node, any other end is followed by child nodes
        if (end != '?' && end != ',') {

            // parse child nodes until one of them closes the group
            while (current < size) {

                // Children share the deque; each child pops its own segment before returning, so
                // this node's segment is back on top.
                current += handleString(deque, cursor, current, listBuilder);

                // a closing mark after the child ends this group
                if ((end = cursor.charAt(current)) == '?' || end == ',') {

                    // skip the closing mark
                    ++current;

                    break;
                }
            }
        }

        // leave the current node
        deque.pop();

        // number of characters consumed
        return current - start;
    }

    public static ImmutableMap parse(String literal) {
        ImmutableMap.Builder<String, TokenKind> entries = new ImmutableMap.Builder<>();

        // each top-level node is parsed with a fresh path stack
        int length = literal.length();
        for (int i = 0; i < length; i += handleString(Queues.newArrayDeque(), literal, i, entries)) {
        }

        // A key produced twice makes buildOrThrow throw IllegalArgumentException.
        return entries.buildOrThrow();
    }
}
