package unnamed;

public interface ci1 {
}
