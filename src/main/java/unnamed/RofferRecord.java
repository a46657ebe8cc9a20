/*
 * Holds one plan row as five private String fields, each null until its setter runs. The setters
 * store values as given. The getters return operator, code, simple and roffer unchanged.
 */
package unnamed;

/** A mobile plan row: operator, code, simple, roffer. */
public class RofferRecord {
    /**
     * All five fields share one declaration, so each is a private String that starts as null.
     */
    private String id, operator, code, simple, roffer;

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSimple() {
        return simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public String getRoffer() {
        return roffer;
    }

    public void setRoffer(String roffer) {
        this.roffer = roffer;
    }
}
