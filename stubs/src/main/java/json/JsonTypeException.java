// Stand-in for Gson JsonIOException: an unchecked failure to build a JSON-bound object.
package json;

public class JsonTypeException extends RuntimeException {
    public JsonTypeException(String message) {
        super(message);
    }
}
