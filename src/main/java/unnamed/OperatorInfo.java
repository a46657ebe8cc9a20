package unnamed;

/** One operator of the backend's list; enabled is the text "true" or "false". */
public class OperatorInfo {
    private String name;
    private String code;
    private String type;
    private String enabled;
    private String icon;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }
}
