package unnamed;

public interface RequestSink {
}
