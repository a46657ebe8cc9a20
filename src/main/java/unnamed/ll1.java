package unnamed;

public interface ll1 {
}
