package unnamed;

/**
 * Bill fields as received. Amounts and the acceptPartPay and acceptPayment flags are held as
 * strings, so callers must parse them before arithmetic or comparison.
 */
public class BillDetails extends BaseResponse {


    @mp1
    @op1("billperiod")
    public String billPeriod;

    @mp1
    @op1("billdate")
    public String billDate;

    @mp1
    @op1("billnumber")
    public String billNumber;

    @mp1
    @op1("customername")
    public String customerName;

    @mp1
    @op1("maxBillAmount")
    public String maxBillAmount;

    @mp1
    @op1("acceptPartPay")
    public String acceptPartPay;


    @mp1
    @op1("acceptPayment")
    public String acceptPayment;

    @mp1
    @op1("statusMessage")
    public String statusMessage;


    @mp1
    @op1("billAmount")
    public String billAmount;

    @mp1
    @op1("dueDate")
    public String dueDate;


    public String getBillPeriod() {
        return billPeriod;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMaxBillAmount() {
        return maxBillAmount;
    }

    public void setMaxBillAmount(String maxBillAmount) {
        this.maxBillAmount = maxBillAmount;
    }

    public String getAcceptPartPay() {
        return acceptPartPay;
    }

    public void setAcceptPartPay(String acceptPartPay) {
        this.acceptPartPay = acceptPartPay;
    }

    public String getAcceptPayment() {
        return acceptPayment;
    }

    public void setAcceptPayment(String acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

}
