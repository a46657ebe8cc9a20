package unnamed;

public interface fi1 {
    ei1 a();

    di1 b();
}
