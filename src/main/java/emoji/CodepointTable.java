package emoji;

import java.util.HashMap;
import java.util.Map;

/**
 * A trie over codepoint sequences; the node where an entry's sequence ends holds the entry.
 */
public final class CodepointTable {
    public final Map<Integer, CodepointTable> children;
    public CodepointEntry entry;

    public CodepointTable(int capacity) {
        children = new HashMap<>(capacity);
    }

    /** Puts entry under its codepoints from start to end, both included. */
    public void put(CodepointEntry entry, int start, int end) {
        CodepointTable child = children.computeIfAbsent(entry.codepointAt(start), codepoint -> new CodepointTable(1));
        if (end > start) {
            child.put(entry, start + 1, end);
        } else {
            child.entry = entry;
        }
    }

    public CodepointTable get(int codepoint) {
        return children.get(codepoint);
    }
}
