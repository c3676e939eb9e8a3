/*
 * Wraps a decoded JSON array and lazily turns each map into a typed element while it is iterated.
 * Subclasses supply createElement. Every call to next builds a new wrapper, so two passes over the
 * array give distinct objects around the same maps.
 */
package jp.co.velralio.ssdk.sample.wrapper.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Typed view over a decoded JSON array of objects. Each entry is wrapped by createElement as it is
 * iterated.
 */
public abstract class ArrayElement<T> implements Iterable<T> {
    /**
     * Held as given, with no copy.
     */
    private final List<Map<String, Object>> list;

    protected ArrayElement(List<Map<String, Object>> list) {
        this.list = list;
    }

    protected abstract T createElement(Map<String, Object> map);

    @Override
    public Iterator<T> iterator() {
        // Every call to iterator starts a fresh pass over the list. remove is not overridden, so
        // the list cannot be changed through this iterator.
        final Iterator<Map<String, Object>> it = list.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                // Each entry must be a JSON object; an entry of any other kind makes next throw
                // ClassCastException.
                return createElement(it.next());
            }
        };
    }
}
