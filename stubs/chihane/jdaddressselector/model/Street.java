// Stand-in for the JDAddressSelector library (chihane.jdaddressselector), written from its
// callers: one picked address level; the callers read its name.
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
