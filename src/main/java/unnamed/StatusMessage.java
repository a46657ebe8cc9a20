package unnamed;

@SuppressWarnings("ALL")
public class StatusMessage extends BaseResponse {

    @mp1
    private String code;
    @mp1
    private String message;
    @mp1
    private String detail;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
