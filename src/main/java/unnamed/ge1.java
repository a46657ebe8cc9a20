package unnamed;

public interface ge1 {
}
