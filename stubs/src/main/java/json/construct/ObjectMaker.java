// Stand-in for Gson ObjectConstructor: makes a new instance of a bound type.
package json.construct;

public interface ObjectMaker {
    Object createEnumMap();
}
