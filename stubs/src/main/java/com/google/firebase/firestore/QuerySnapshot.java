// Stand-in for Firebase com.google.firebase.firestore.QuerySnapshot: the documents a query matched, in order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k4.x_2;

/**
 * Holds only the document list, with no metadata or document changes as in Firestore.
 */
public final class QuerySnapshot implements Iterable<x_2> {
    private final List<x_2> documents;

    public QuerySnapshot(List<x_2> documents) {
        this.documents = documents;
    }

    public List<x_2> getDocuments() {
        return documents;
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<x_2> iterator() {
        return documents.iterator();
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        for (x_2 document : documents) {
            objects.add(document.toObject(type));
        }
        return objects;
    }
}
