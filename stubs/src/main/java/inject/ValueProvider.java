// Stand-in for javax.inject Provider (second name): supplies an instance, as di.InstanceProvider.
package inject;

public interface ValueProvider extends di.InstanceProvider {
}
