/*
 * Holds one plan row as five private String fields, each null until its setter runs. The setters
 * store values as given, with no checks. The getters return operator, code, customerInfo and plan
 * unchanged.
 */
package unnamed;

/** A DTH plan row: operator, code, custinfo, plan. */
public class PlanItem {
    /**
     * Because they are declared together, all five fields share the private String type and start
     * as null.
     */
    private String id, operator, code, customerInfo, plan;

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

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
}
