// Stand-in for javax.inject Provider: supplies an instance.
package di;

public interface InstanceProvider {
    Object get();
}
