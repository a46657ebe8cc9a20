/*
 * Stand-in for the UPI SDK's payment details (not served here), filled by UpiPayment.UpiPaymentBuilder.
 * Serializable: UpiPayment puts it as an Intent extra. The ids without setters are never set here.
 */
package com.bhimapp.upisdk.model;

import java.io.Serializable;

/**
 * Holds a payment's payee address, name, amount, note, mode and ids in plain fields behind getters
 * and setters; the mode can be set but never read back.
 */
public class Upi implements Serializable {
    private String vpa;
    private String name;
    private String amount;
    private String description;
    private TRANSACTION_MODE mode;
    private String txnId;
    private String txnRefId;
    private String organizationId;
    private String merchantId;
    private String merchantStoreId;
    private String merchantTerminalId;

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMode(TRANSACTION_MODE mode) {
        this.mode = mode;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getTxnRefId() {
        return txnRefId;
    }

    public void setTxnRefId(String txnRefId) {
        this.txnRefId = txnRefId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantStoreId() {
        return merchantStoreId;
    }

    public String getMerchantTerminalId() {
        return merchantTerminalId;
    }
}
