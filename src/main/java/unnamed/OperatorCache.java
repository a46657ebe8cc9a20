package unnamed;

import java.util.List;

/** The operator list loaded at start. */
public class OperatorCache {
    public static List<OperatorInfo> operators;
}
