/*
 * Carries a status reply's code, message and detail, extending BaseResponse. Gson fills these
 * fields from keys of the same names, and @Expose keeps them included when exposed fields are
 * required.
 */
package unnamed;

import com.google.gson.annotations.Expose;

@SuppressWarnings("ALL")
public class StatusMessage extends BaseResponse {

    @Expose
    private String code;
    @Expose
    private String message;
    @Expose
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
