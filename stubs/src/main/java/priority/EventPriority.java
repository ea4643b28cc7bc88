// Stand-in for Firebase transport Priority: how urgently an event is sent.
package priority;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
