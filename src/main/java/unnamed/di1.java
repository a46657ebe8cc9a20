package unnamed;

public interface di1 {
}
