package unnamed;

public interface ei1 {
}
