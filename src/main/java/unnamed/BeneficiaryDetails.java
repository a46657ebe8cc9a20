package unnamed;

/**
 * Beneficiary record. Each field's annotation string does not always match the field name; for
 * example bankIfsc is paired with "BankIfscode". Keep those strings as they are when renaming
 * fields.
 */
public class BeneficiaryDetails {

    @mp1
    @op1("BeneficiaryCode")
    private String beneficiaryCode;
    @mp1
    @op1("BankIfscode")
    private String bankIfsc;
    @mp1
    @op1("BankName")
    private String bankName;
    @mp1
    @op1("Name")
    private String name;
    @mp1
    @op1("BankAccountNumber")
    private String bankAccountNumber;
    @mp1
    @op1("OrgAckNo")
    private String orgAckNo;
    @mp1
    @op1("Status")
    private String status;
    @mp1
    @op1("OrgTransRefNum")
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
