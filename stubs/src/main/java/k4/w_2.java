// Stand-in for Firebase com.google.firebase.firestore.Query: filters, order, cursor and limit evaluated over firestore/<collection>.json.
package k4;

import android.app.Activity;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.ResultTask;
import tasks.TaskSource;

public class w_2 {
    private final String collection;
    private final List<l_2> filters = new ArrayList<>();
    private String orderField;
    private x_2 after;
    private long limit = -1;

    protected w_2(String collection) {
        this.collection = collection;
    }

    private w_2 copy() {
        w_2 query = new w_2(collection);
        query.filters.addAll(filters);
        query.orderField = orderField;
        query.after = after;
        query.limit = limit;
        return query;
    }

    // whereEqualTo(field, value), arguments as the app passes them
    public w_2 i(Object value, String field) {
        return h(new l_2(h.a(field), m4.k_2.EQUAL, value));
    }

    public w_2 whereEquals(Object value, String field) {
        return i(value, field);
    }

    // where(Filter)
    public w_2 h(l_2 filter) {
        w_2 query = copy();
        query.filters.add(filter);
        return query;
    }

    public w_2 where(l_2 filter) {
        return h(filter);
    }

    // orderBy(<field>): R8 dropped the constant argument; the stand-in orders by "id", ascending.
    public w_2 d() {
        w_2 query = copy();
        query.orderField = "id";
        return query;
    }

    public w_2 sorted() {
        return d();
    }

    public w_2 startAfter(x_2 document) {
        if (document == null) {
            throw new IllegalArgumentException("Provided snapshot must not be null.");
        }
        w_2 query = copy();
        query.after = document;
        return query;
    }

    // limit(long)
    public w_2 c(int limit) {
        return limit(limit);
    }

    public w_2 limit(long limit) {
        // Any value is taken: 0 returns no documents and a negative one removes the limit, where
        // Firestore throws IllegalArgumentException for a limit that is not positive.
        w_2 query = copy();
        query.limit = limit;
        return query;
    }

    // get(): complete when returned; listeners run on the main looper.
    public ResultTask b() {
        TaskSource source = new TaskSource();
        try {
            source.setResult(run());
        } catch (Exception e) {
            source.setException(new FirebaseFirestoreException(String.valueOf(e), e));
        }
        return source.getTask();
    }

    public ResultTask get() {
        return b();
    }

    // addSnapshotListener(executor, options, activity, listener): the data folder does not change, so
    // there is one event; none once the activity is destroyed.
    public void a(Executor executor, m4.i_2 options, Activity activity, EventListener listener) {
        QuerySnapshot snapshot = null;
        FirebaseFirestoreException error = null;
        try {
            snapshot = run();
        } catch (Exception e) {
            error = new FirebaseFirestoreException(String.valueOf(e), e);
        }
        QuerySnapshot value = snapshot;
        FirebaseFirestoreException failure = error;
        executor.execute(() -> {
            // Only a destroyed activity suppresses the event; Firestore already detaches an
            // activity-scoped listener in onStop.
            if (activity == null || !activity.isDestroyed()) {
                listener.onEvent(value, failure);
            }
        });
    }

    private QuerySnapshot run() throws Exception {
        List<x_2> matched = new ArrayList<>();
        for (x_2 document : documents()) {
            boolean keep = orderField == null || document.get(orderField) != null;
            for (l_2 filter : filters) {
                keep &= filter.matches(document);
            }
            if (keep) {
                matched.add(document);
            }
        }
        // Ordered by the order field, then by position in the file.
        Comparator<x_2> order = (a, b) -> {
            int c = orderField == null ? 0 : compare(a.get(orderField), b.get(orderField));
            // Ties and unordered queries fall back to file position; Firestore breaks them by
            // document id instead.
            return c != 0 ? c : Integer.compare(a.position, b.position);
        };
        matched.sort(order);
        if (after != null) {
            matched.removeIf(document -> order.compare(document, after) <= 0);
        }
        if (limit >= 0 && matched.size() > limit) {
            matched = new ArrayList<>(matched.subList(0, (int) limit));
        }
        return new QuerySnapshot(matched);
    }

    // Firestore's type order: booleans, numbers, strings, then the rest.
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // Two booleans, lists or maps compare as equal here and fall back to file position, where
        // Firestore orders false before true and compares arrays and maps by content.
        return Integer.compare(rank(a), rank(b));
    }

    private static int rank(Object value) {
        return value instanceof Boolean ? 0 : value instanceof Number ? 1 : value instanceof String ? 2 : 3;
    }

    // The collection's documents; a missing file is an empty collection.
    private List<x_2> documents() throws Exception {
        List<x_2> documents = new ArrayList<>();
        String text;
        try {
            text = J3.h.read("firestore/" + collection + ".json");
        } catch (NoSuchFileException e) {
            return documents;
        }
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            documents.add(new x_2(i, (Map<String, Object>) x_2.plain(array.getJSONObject(i))));
        }
        return documents;
    }
}
