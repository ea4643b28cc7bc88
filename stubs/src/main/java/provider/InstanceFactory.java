// Stand-in for an unidentified library factory: creates a new instance per call.
package provider;

public interface InstanceFactory {
    Object create();
}
