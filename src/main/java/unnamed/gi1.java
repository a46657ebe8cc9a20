package unnamed;

public interface gi1 {
}
