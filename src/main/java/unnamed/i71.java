package unnamed;

public interface i71<T> {
}
