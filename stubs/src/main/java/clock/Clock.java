// Stand-in for Firebase transport Clock: a time source (type only).
package clock;

public interface Clock {
}
