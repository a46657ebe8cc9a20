/*
 * Stand-in for the UPI SDK's create-order request (not served here): the fields UpiPayments reads and sends.
 * UpiPayments.toParamMap sends every getter's value, keyed by the name after "get".
 */
package com.bhimapp.upisdk.model;

public class OrderUpiRequest {
    private final String domainName;
    private final String apiToken;
    private final String amt;
    private String type;
    private String format;

    public OrderUpiRequest(String domainName, String apiToken, String amt, String type, String format) {
        this.domainName = domainName;
        this.apiToken = apiToken;
        this.amt = amt;
        this.type = type;
        this.format = format;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getAmt() {
        return amt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
