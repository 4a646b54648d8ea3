/*
 * A plain mutable holder that pairs a program's name with its identifier, with no validation. Both
 * fields stay null when the no-argument constructor is used.
 */
package novj.publ.api.beans;

/** Name and identifier of a program on the device. */
public class ProgramInfoBean {
    private String name;
    private String identifier;

    public ProgramInfoBean() {
    }

    public ProgramInfoBean(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
