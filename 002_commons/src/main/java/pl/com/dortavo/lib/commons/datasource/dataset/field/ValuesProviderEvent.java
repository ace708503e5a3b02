/*
 * Describes a change to a ValuesProvider's values: the range of indexes it covers, and whether
 * values were added, removed or changed.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

import java.util.EventObject;

public class ValuesProviderEvent extends EventObject {

    public static enum Type {
        added, removed, changed
    }

    private static final long serialVersionUID = -2205789817369015536L;

    private final Type type;
    private final int startIndex;
    private final int endIndex;

    public Type getType() {
        return type;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * EventObject rejects a null source. The index range is stored as given, with no check that
     * start is at most end.
     */
    public ValuesProviderEvent(Object source, int startIndex, int endIndex,
            Type type) {
        super(source);
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.type = type;
    }
}
