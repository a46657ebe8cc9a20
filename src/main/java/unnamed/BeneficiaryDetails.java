/*
 * Holds one beneficiary bank record that Gson maps to and from JSON. Each exposed field uses the
 * capitalised key in its SerializedName rather than its Java name, so bankIfsc travels as
 * BankIfscode. The getters and setters read and write those fields for code that builds or shows
 * the record.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {

    @Expose
    @SerializedName("BeneficiaryCode")
    private String beneficiaryCode;
    /**
     * Bound to the key BankIfscode, not to the field name, so renaming the field does not change
     * the JSON.
     */
    @Expose
    @SerializedName("BankIfscode")
    private String bankIfsc;
    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("BankAccountNumber")
    private String bankAccountNumber;
    /**
     * OrgAckNo and OrgTransRefNum are carried as plain strings and never parsed here.
     */
    @Expose
    @SerializedName("OrgAckNo")
    private String orgAckNo;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("OrgTransRefNum")
    private String orgTransRefNum;

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public String getName() {
        return name;
    }

    public String getOrgAckNo() {
        return orgAckNo;
    }

    public String getOrgTransRefNum() {
        return orgTransRefNum;
    }

    public String getStatus() {
        return status;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankBranch(String bankBranch) {
    }

    public void setRemarks(String remarks) {
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public void setRequestId(String requestId) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgAckNo(String orgAckNo) {
        this.orgAckNo = orgAckNo;
    }

    public void setOrgTransRefNum(String orgTransRefNum) {
        this.orgTransRefNum = orgTransRefNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
