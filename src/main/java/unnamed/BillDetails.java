/*
 * Gson model for a bill lookup reply, adding bill fields to those of BaseResponse. Each field
 * pairs @Expose with @SerializedName, so it is filled from the JSON key named in the annotation;
 * @Expose only takes effect when Gson is built to exclude fields without it. Every value,
 * including amounts, dates and the payment flags, is kept as a String, so callers parse them
 * themselves. The getters and setters only read and write the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetails extends BaseResponse {


    @Expose
    @SerializedName("billperiod")
    public String billPeriod;

    @Expose
    @SerializedName("billdate")
    public String billDate;

    @Expose
    @SerializedName("billnumber")
    public String billNumber;

    @Expose
    @SerializedName("customername")
    public String customerName;

    /**
     * The JSON key names switch from all-lowercase to camelCase here, and Gson matches them
     * exactly, so each annotation must keep the server's casing.
     */
    @Expose
    @SerializedName("maxBillAmount")
    public String maxBillAmount;

    /**
     * The part-payment and payment flags arrive as text rather than booleans, so comparisons must
     * use the server's exact string values.
     */
    @Expose
    @SerializedName("acceptPartPay")
    public String acceptPartPay;


    @Expose
    @SerializedName("acceptPayment")
    public String acceptPayment;

    @Expose
    @SerializedName("statusMessage")
    public String statusMessage;


    /**
     * Amounts are Strings, so arithmetic on billAmount or maxBillAmount needs parsing first, which
     * fails on an empty or non-numeric value.
     */
    @Expose
    @SerializedName("billAmount")
    public String billAmount;

    @Expose
    @SerializedName("dueDate")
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
