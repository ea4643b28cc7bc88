// Stand-in for an unidentified library value holder: one value.
package provider;

public class Holder {
    public Object value;
}
